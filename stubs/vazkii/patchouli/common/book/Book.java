// Stand-in for the host: one Patchouli book. Showing a page of Patchouli's own types draws its text;
// any other page builds its template's custom components as Patchouli would and renders them.
package vazkii.patchouli.common.book;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import vazkii.patchouli.api.ICustomComponent;
import vazkii.patchouli.api.IVariable;

public class Book {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(IVariable.class, (JsonDeserializer<IVariable>) (json, type, context) -> IVariable.wrap(json)).create();

    public final ResourceLocation id;
    public final String name;

    public Book(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.name = json.get("name").getAsString();
    }

    /** Host: draws page {@code pageNum} of entry {@code entry} (a path under en_us/entries). */
    public void showPage(String entry, int pageNum, GuiGraphics graphics) throws ReflectiveOperationException {
        // This stub reads only en_us, while Patchouli reads the current language's folder and
        // falls back to en_us.
        String root = "assets/" + id.getNamespace() + "/patchouli_books/" + id.getPath() + "/en_us/";
        JsonObject page = ResourceManager.readJson(root + "entries/" + entry + ".json").getAsJsonObject()
                .getAsJsonArray("pages").get(pageNum).getAsJsonObject();
        ResourceLocation type = ResourceLocation.parse(page.get("type").getAsString());
        if (type.getNamespace().equals("patchouli")) {
            // Every page type in the patchouli namespace just draws its text field at the origin
            // here, while Patchouli renders each type its own way.
            graphics.drawString(Minecraft.getInstance().font, page.get("text").getAsString(), 0, 0, 0, false);
            return;
        }
        String template = type.getPath();
        for (JsonElement element : ResourceManager.readJson(root + "templates/" + template + ".json").getAsJsonObject().getAsJsonArray("components")) {
            JsonObject json = element.getAsJsonObject();
            if (!json.get("type").getAsString().equals("patchouli:custom")) {
                continue;
            }
            ICustomComponent component = (ICustomComponent) GSON.fromJson(json, Class.forName(json.get("class").getAsString()));
            component.onVariablesAvailable(variable -> {
                String text = variable.unwrap().getAsString();
                return text.startsWith("#") ? IVariable.wrap(page.get(text.substring(1))) : variable;
            }, new HolderLookup.Provider() { });
            component.build(json.get("x").getAsInt(), json.get("y").getAsInt(), pageNum);
            // This render context only draws the item, while Patchouli's also shows the stack's
            // tooltip on hover.
            component.render(graphics, (g, x, y, mouseX, mouseY, stack) -> g.renderItem(stack, x, y), 0f, 0, 0);
        }
    }
}
