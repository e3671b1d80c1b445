// Stand-in for Minecraft's BuiltInRegistries, not the real game class.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {

    public static final Registry<Item> f_257033_ = new Registry<>(Items.AIR); // ITEM
    public static final Registry<EntityType<?>> f_256780_; // ENTITY_TYPE, pig by default

    static {
        f_257033_.register(new ResourceLocation("air"), Items.AIR);
        f_257033_.register(new ResourceLocation("emerald"), Items.EMERALD);
        f_257033_.register(new ResourceLocation("written_book"), Items.f_42615_);

        EntityType<Mob> pig = new EntityType<>(Mob::new);
        f_256780_ = new Registry<>(pig);
        f_256780_.register(new ResourceLocation("pig"), pig);
        // Here the pig and these five types all create a plain Mob, unlike Minecraft, where each
        // has its own entity class.
        for (String illager : new String[] {"pillager", "vindicator", "evoker", "witch", "ravager"}) {
            f_256780_.register(new ResourceLocation(illager), new EntityType<>(Mob::new));
        }
    }

    private BuiltInRegistries() {}
}
