package net.lorlelio.maverick.event;

import dev.architectury.event.events.common.PlayerEvent;

import net.lorlelio.maverick.util.MaverickDebug;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.common.book.BookRegistry;

/**
 * Entrega el libro guia la primera vez que el jugador entra al mundo.
 * El tag queda en el jugador, asi que lo recibe solo una vez.
 */
public final class MaverickGuideDelivery {

    public static final ResourceLocation BOOK_ID = MaverickIds.of("maverick", "guide");

    private static final String GIVEN_TAG = "maverick.guide_given";

    private MaverickGuideDelivery() {
    }

    public static void register() {
        // Runs on the server at each login, so the check below happens on every join.
        PlayerEvent.PLAYER_JOIN.register((ServerPlayer player) -> {
            /*
             * En debug se vuelca el estado del registro de libros de Patchouli:
             * si el libro guia esta registrado y que libros hay cargados.
             */
            if (MaverickDebug.ENABLED) {
                MaverickDebug.log("guide book registered = {} | books = {}",
                        BookRegistry.INSTANCE.books.containsKey(BOOK_ID),
                        BookRegistry.INSTANCE.books.keySet());
            }

            // Tags are saved with the player, so this check still holds after a relog or a
            // restart.
            if (player.getTags().contains(GIVEN_TAG)) {
                return;
            }

            // The tag is set before the book is handed over, so any later join never delivers it
            // again, whatever happens below.
            player.addTag(GIVEN_TAG);

            ItemStack book = PatchouliAPI.get().getBookStack(BOOK_ID);

            // A full inventory refuses the stack; it is then dropped into the world instead of
            // being lost.
            if (!player.getInventory().add(book)) {
                player.drop(book, false);
            }
        });
    }
}
