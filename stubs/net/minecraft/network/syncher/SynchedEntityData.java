// Stand-in for the host: an entity's synced values. In the one stand-in world server and client read the same store.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
        this.values = values;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // Ids come from one global counter, unlike Minecraft, which numbers them within each
        // entity class hierarchy.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) values.get(check(key));
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        // Stores without marking the value dirty or notifying the entity, as Minecraft does on a
        // change.
        values.put(check(key), value);
    }

    private EntityDataAccessor<?> check(EntityDataAccessor<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalStateException("Synced data " + key.id() + " was never defined");
        }
        return key;
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public Builder(Entity entity) {
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
