// Stand-in for Minecraft's CreativeModeTab, not the real game class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {

    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    /** The stacks the tab lists, as its generator gives them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // The generator runs on every call, with null parameters; Minecraft fills the tab's items
        // once, with real display parameters.
        displayItemsGenerator.accept(null, items::add);
        return items;
    }

    public interface Output {
        void m_246342_(ItemStack stack); // accept
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public static class Builder {
        private Component displayName;
        /**
         * Stays null unless displayItems is called, so getDisplayItems then fails; Minecraft's
         * default generator adds nothing.
         */
        private DisplayItemsGenerator displayItemsGenerator;

        public Builder m_257737_(Supplier<ItemStack> icon) { return this; } // icon: the stand-in draws no tabs

        public Builder m_257941_(Component title) { this.displayName = title; return this; } // title

        public Builder m_257501_(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; } // displayItems

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }
}
