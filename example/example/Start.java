package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.neoforge.MaverickNeoForge;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Does the host's part on the stand-in host: loads the mod through its entrypoints, creates the
 * world, lets a player join, spawns a Maverick with the mod's spawn egg, runs game ticks and one
 * HUD frame, and prints what happened. Run with {@code neoforge} to load through NeoForge.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        boolean neoforge = args.length > 0 && args[0].equals("neoforge");
        loadMod(neoforge, true);
        System.out.println("Loaded through " + (neoforge ? "NeoForge" : "Fabric") + " on the client; items: "
                + BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("maverick")).toList());

        ServerLevel level = newWorld();
        ServerPlayer player = join(level, "Alex");
        System.out.println("Alex joined and was given " + player.getInventory().items.get(0).getHoverName().getString());

        ItemStack egg = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("maverick:maverick_spawn_egg")));
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        egg.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(3, -1, 0)));
        MaverickEntity maverick = level.getEntitiesOfClass(MaverickEntity.class, new AABB(-50, -50, -50, 50, 50, 50)).get(0);
        System.out.println("The spawn egg spawned " + maverick.getName().getString() + " at " + maverick.position()
                + " with " + maverick.getHealth() + "/" + maverick.getMaxHealth() + " health");

        tick(level, 100);
        System.out.println("After 100 ticks it stands at " + maverick.position() + ", tamed: " + maverick.isTame());

        GuiGraphics frame = frame();
        System.out.println("One HUD frame drew " + frame.draws.size() + " elements (the panel shows only an owned Maverick)");
    }

    /**
     * Loads the mod as its loader would: the main and client entrypoints of fabric.mod.json, or
     * MaverickNeoForge with a real event bus. A client load sets the client dist first.
     */
    public static void loadMod(boolean neoforge, boolean client) throws ReflectiveOperationException {
        if (client) {
            FMLEnvironment.dist = Dist.CLIENT;
        }
        if (neoforge) {
            new MaverickNeoForge(BusBuilder.builder().build());
            return;
        }
        JsonObject entrypoints = ResourceManager.readJson("fabric.mod.json").getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((net.fabricmc.api.ModInitializer) create(main)).onInitialize();
        }
        if (client) {
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                ((net.fabricmc.api.ClientModInitializer) create(entry)).onInitializeClient();
            }
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** A new world; on the client it becomes the world the client sees. */
    public static ServerLevel newWorld() {
        ServerLevel level = new ServerLevel();
        if (Platform.getEnvironment() == Env.CLIENT) {
            Minecraft.getInstance().level = level;
            Minecraft.getInstance().player = null;
        }
        return level;
    }

    /** A player joins the world; the first one on the client is the client's own player. */
    public static ServerPlayer join(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        if (Platform.getEnvironment() == Env.CLIENT && Minecraft.getInstance().player == null) {
            Minecraft.getInstance().player = player;
        }
        level.addNewPlayer(player);
        return player;
    }

    /** Game ticks: the world, then the client. */
    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            if (Platform.getEnvironment() == Env.CLIENT) {
                Minecraft.getInstance().tick();
            }
        }
    }

    /** One HUD frame on a 427x240 GUI. */
    public static GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics(427, 240);
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, 1f);
        return graphics;
    }
}
