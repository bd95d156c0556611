/*
 * Test support that loads the mod through Start.loadMod at most once per JVM and builds scenes for
 * the tests. Standard error is routed through a tee before loading, so everything written there
 * reaches both the console and LOG. The spawn, tamed and hold helpers depend on that load, because
 * they read the registries the mod fills, so a test class calls load in its setup before using
 * them.
 */
package net.lorlelio.maverick;

import example.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModEntities;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Loads the mod once per test JVM through the example's loader, and sets up scenes for the tests. */
public final class Host {
    /** Everything the mod logged since the JVM's first load call. */
    public static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * Set only after loadMod returns normally, so a load that throws leaves it false.
     */
    private static boolean loaded;

    private Host() {
    }

    /**
     * Synchronized so two test classes starting together cannot both load the mod. The first
     * call's arguments decide the loader and side, and later calls with other arguments change
     * nothing.
     */
    public static synchronized void load(boolean neoforge, boolean client) {
        if (!loaded) {
            // The tee goes in before loading so that output written during the load is captured
            // too.
            PrintStream err = System.err;
            System.setErr(new PrintStream(new TeeStream(err), true));
            try {
                Start.loadMod(neoforge, client);
            } catch (ReflectiveOperationException e) {
                // Rethrown unchecked so that callers, usually @BeforeAll methods, need no throws
                // clause.
                throw new IllegalStateException(e);
            }
            loaded = true;
        }
    }

    /** The usual load: Fabric, both entrypoints. */
    public static void load() {
        load(false, true);
    }

    public static Item item(String path) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("maverick", path));
    }

    public static MaverickEntity spawn(ServerLevel level, double x, double z) {
        MaverickEntity maverick = ModEntities.MAVERICK.get().create(level);
        // Puts it at height 0 with zero yaw and pitch, before it enters the level.
        maverick.moveTo(x, 0, z, 0f, 0f);
        level.addFreshEntity(maverick);
        return maverick;
    }

    public static MaverickEntity tamed(ServerLevel level, Player owner, double x, double z) {
        MaverickEntity maverick = spawn(level, x, z);
        // Tames it to the given owner, which is what the HUD and the owner-only interactions in
        // the tests look for.
        maverick.tame(owner);
        return maverick;
    }

    public static ItemStack hold(Player player, ItemLike item, int count) {
        // Replaces whatever the main hand held, and returns the stack so a test can check how much
        // of it was used up.
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream out;

        TeeStream(PrintStream out) {
            this.out = out;
        }

        @Override
        public void write(int b) {
            // Each byte goes to the original stream first and then into LOG.
            out.write(b);
            LOG.write(b);
        }
    }
}
