// Stand-in for the host: Patchouli's books, read from data/<mod>/patchouli_books/<book>/book.json of each loaded mod.
package vazkii.patchouli.common.book;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class BookRegistry {
    public static final BookRegistry INSTANCE = new BookRegistry();

    public final Map<ResourceLocation, Book> books = new LinkedHashMap<>();

    private BookRegistry() {
        for (String mod : ResourceManager.modIds()) {
            for (String name : ResourceManager.list("data/" + mod + "/patchouli_books")) {
                String file = "data/" + mod + "/patchouli_books/" + name + "/book.json";
                if (ResourceManager.exists(file)) {
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(mod, name);
                    books.put(id, new Book(id, ResourceManager.readJson(file).getAsJsonObject()));
                }
            }
        }
    }
}
