// Stand-in for Cobblemon's PokemonRenderer: draws a Pokémon as a box of its size, and while it
// comes out of its ball (its first second) the recall beam in recallBeamColour.
package com.cobblemon.mod.common.client.render.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_778;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class PokemonRenderer extends class_897<PokemonEntity> {
    private static final int BEAM_TICKS = 20;
    private static Vector4f recallBeamColour = new Vector4f(1, 1, 1, 1);

    public PokemonRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PokemonEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        render(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void render(PokemonEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        float half = entity.method_17681() / 2;
        class_778.drawBox(matrix, vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity))), -half, 0, -half, half,
                entity.method_17682(), half, 0xFFFFFFFF, light, class_4608.field_21444);
        if (entity.field_6012 >= BEAM_TICKS) return;
        int color = (int) (recallBeamColour.w * 255) << 24 | (int) (recallBeamColour.x * 255) << 16
                | (int) (recallBeamColour.y * 255) << 8 | (int) (recallBeamColour.z * 255);
        class_4588 beam = vertexConsumers.getBuffer(class_1921.method_23592(class_2960.method_60656("textures/entity/beacon_beam.png"), true));
        class_778.drawBox(matrix, beam, -0.1F, 0, -0.1F, 0.1F, 3, 0.1F, color, 0xF000F0, class_4608.field_21444);
    }

    @Override
    public class_2960 method_3931(PokemonEntity entity) {
        return class_2960.method_60655("cobblemon", "textures/pokemon/pokemon.png");
    }
}
