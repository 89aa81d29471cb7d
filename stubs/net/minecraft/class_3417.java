// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents): the sounds the mod plays
// and the note block sounds its audio stickers name.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14627 = register("entity.experience_orb.pickup");
    public static final class_3414 field_15197 = register("entity.item.pickup");
    public static final class_3414 field_15104 = register("item.trident.hit_ground");
    public static final class_3414 field_24061 = register("block.chain.fall");
    /**
     * Wraps the sound in a direct entry, unlike Minecraft, which gives a reference entry from the
     * sound registry.
     */
    public static final class_6880<class_3414> field_15114 = class_6880.method_40223(register("music_disc.cat"));

    static {
        for (String instrument : new String[] {"harp", "banjo", "basedrum", "bit", "chime", "cow_bell", "bell",
                "imitate.creeper", "didgeridoo", "imitate.ender_dragon", "flute", "guitar", "hat", "iron_xylophone",
                "imitate.piglin", "pling", "imitate.skeleton", "snare", "imitate.wither_skeleton", "xylophone",
                "imitate.zombie"}) {
            register("block.note_block." + instrument);
        }
        // Looked up by id by the sticker effects
        for (String name : new String[] {"entity.generic.explode", "entity.lightning_bolt.thunder", "entity.creeper.primed",
                "entity.enderman.teleport", "block.barrel.open", "entity.turtle.egg_hatch", "block.sculk_shrieker.shriek",
                "block.beacon.activate"}) {
            register(name);
        }
    }

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60656(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
