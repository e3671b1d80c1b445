/*
 * Builds the guidebook item by writing a title, an author, a resolved flag and a page list into
 * the stack's NBT. The page list comes from a fixed list of seven page texts. Each page is stored
 * as a JSON string literal, so its text is escaped before being wrapped in quotes.
 */
package com.obbelix.roth.guidebook;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class GuidebookItemFactory {

    /**
     * Line breaks are written as \n in the Java strings and leave escapeForJson as JSON \n
     * escapes, not as raw newlines.
     */
    private static final List<String> PAGES = List.of(
            "ROTH Guide\n\nRex of the Hill - capture the point, hold it, and reap the rewards.\n\nFind a KOTH Block to begin.",
            "THE KOTH BLOCK\n\nRight-click a KOTH Block to see its status. Shift-click it to see the exact area you need to stand in to capture it.",
            "CAPTURING\n\nStand in the area with your team to start capturing. If another team shows up too, the capture pauses until only one side remains.",
            "HOLDING IT\n\nLeave the area and progress resets to zero. Bring enough teammates - some points need a minimum headcount to even start.",
            "WINNING\n\nHold the point long enough and the reward appears on top of the block. Anyone can grab it, so don't wander off after you win!",
            "ILLAGER WAVES\n\nLeave a point uncontested too long and illagers may show up to defend it. More waves will keep coming until someone properly contests it.",
            "Rally your team, take the hill, and hold it.\n\nGo forth."
    );

    /** Returns a fresh, fully populated written book. */
    public static ItemStack build() {
        ItemStack stack = new ItemStack(Items.f_42615_);

        CompoundTag tag = new CompoundTag();
        tag.m_128359_("title", "ROTH Guide");
        tag.m_128359_("author", "ROTH");
        tag.m_128379_("resolved", true);

        // Each entry is a StringTag holding a complete JSON string. For example, the text Go
        // "forth" becomes the tag "Go \"forth\"", including its own outer quotes.
        ListTag pages = new ListTag();
        for (String page : PAGES) {
            pages.add(StringTag.m_129297_("\"" + escapeForJson(page) + "\""));
        }
        tag.m_128365_("pages", pages);

        stack.m_41751_(tag);
        return stack;
    }

    private static String escapeForJson(String s) {
        // Backslashes are escaped first. Escaping quotes or newlines first would double the
        // backslashes those steps had just inserted.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    private GuidebookItemFactory() {}
}
