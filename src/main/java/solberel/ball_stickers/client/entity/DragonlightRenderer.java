/*
 * Draws an animated burst of flat, glowing beams around a DragonlightEntity with no model. It uses
 * eight layers of rings, tilted fans, vertical spikes, chaotic crossings and spirals. Each frame
 * reads the entity's alpha, three rotation angles, beam length and age. It then builds every beam
 * from triangles into one buffer, all sharing one matrix raised one block above the entity.
 * drawBeam3D, drawVerticalBeam, drawChaoticBeam and drawSpiralBeam each work out a beam's
 * direction and width. Each sends the final vertices through drawBeamTriangle, which fades alpha
 * from the base toward the tip.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.DragonlightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * Renderer for DragonlightEntity - a 3D beam VFX.
 * White cores with colored glow at the edges.
 * No model - just spinning 3D beams.
 */
@Environment(EnvType.CLIENT)
public class DragonlightRenderer extends class_897<DragonlightEntity> {

    // Colors for the beam gradient
    private static final int WHITE_R = 255, WHITE_G = 255, WHITE_B = 255;
    /**
     * Channel values run from 0 to 255. Each beam helper takes one of these as its glow colour and
     * draws white on top for the core.
     */
    private static final int PURPLE_R = 200, PURPLE_G = 50, PURPLE_B = 255;
    private static final int MAGENTA_R = 255, MAGENTA_G = 100, MAGENTA_B = 200;
    private static final int CYAN_R = 100, CYAN_G = 200, CYAN_B = 255;

    // Number of beams for different layers
    private static final int BEAMS_PER_RING = 12;

    // Per-beam random size and speed multipliers for variety
    private static final float[] BEAM_SIZES = new float[64];
    /**
     * The highest index read is 47. Ring beams use 0–11, upward beams 12–23, downward beams 24–35
     * and the two side fans 36–41 and 42–47.
     */
    private static final float[] BEAM_SPEED_MULTS = new float[64];

    static {
        // The fixed seed gives the same sizes and speeds on every run and for every entity. Size
        // falls in [0.4, 1.2) and the speed multiplier in [0.7, 1.3).
        class_5819 rand = class_5819.method_43049(54321L);
        for (int i = 0; i < 64; i++) {
            BEAM_SIZES[i] = 0.4f + rand.method_43057() * 0.8f;
            BEAM_SPEED_MULTS[i] = 0.7f + rand.method_43057() * 0.6f;
        }
    }

    public DragonlightRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(DragonlightEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float alpha = entity.getAlpha();
        // A nearly invisible entity returns before the push, so there is no unbalanced pop.
        if (alpha <= 0.01f) return;

        // Get rotation angles
        float rot1 = entity.getRotationAngle();
        float rot2 = entity.getRotationAngle2();
        float rot3 = entity.getRotationAngle3();
        float beamLength = entity.getBeamLength();
        int ticksExisted = entity.getTicksExisted();
        // Age plus partial tick gives a smooth time value, used only by the spiral layer's
        // bobbing.
        float time = ticksExisted + tickDelta;

        matrices.method_22903();

        // Center the beam at entity position (slightly up)
        matrices.method_22904(0.0, 1.0, 0.0);

        // All layers share this one buffer and the matrix captured after the one-block raise.
        // Every vertex therefore sits relative to that raised centre.
        class_1921 beamLayer = class_1921.method_42600(method_3931(entity));
        class_4588 vc = vertexConsumers.getBuffer(beamLayer);
        Matrix4f matrix = matrices.method_23760().method_23761();

        // === LAYER 1: Horizontal ring beams (primary) ===
        for (int i = 0; i < BEAMS_PER_RING; i++) {
            // Twelve beams spaced 30° apart, each turning at its own speed. At rot1 = 0, beam 3
            // sits at 3·2π/12 = π/2.
            float angle = rot1 * BEAM_SPEED_MULTS[i] + (float)(i * Math.PI * 2 / BEAMS_PER_RING);
            float size = BEAM_SIZES[i];
            // With beamLength 4 and size 1.0, the beam reaches 3.6.
            float len = beamLength * size * 0.9f;
            drawBeam3D(matrix, vc, angle, 0, 0, len, alpha, size, PURPLE_R, PURPLE_G, PURPLE_B);
        }

        // === LAYER 2: Tilted upward beams (crossing) ===
        for (int i = 0; i < BEAMS_PER_RING; i++) {
            // The negated angle makes this fan turn opposite to the flat ring.
            float angle = -rot1 * 0.8f * BEAM_SPEED_MULTS[i + BEAMS_PER_RING] + (float)(i * Math.PI * 2 / BEAMS_PER_RING);
            float tiltX = 0.7853982f; // 45 degrees forward
            float size = BEAM_SIZES[i + BEAMS_PER_RING] * 0.8f;
            float len = beamLength * size * 0.85f;
            drawBeam3D(matrix, vc, angle, tiltX, 0, len, alpha * 0.9f, size, MAGENTA_R, MAGENTA_G, MAGENTA_B);
        }

        // === LAYER 3: Tilted downward beams ===
        for (int i = 0; i < BEAMS_PER_RING; i++) {
            // Driven by rot2 instead of rot1, so the downward fan turns independently of the
            // upward one.
            float angle = rot2 * 1.2f * BEAM_SPEED_MULTS[i + BEAMS_PER_RING * 2] + (float)(i * Math.PI * 2 / BEAMS_PER_RING);
            float tiltX = -0.7853982f; // 45 degrees backward
            float size = BEAM_SIZES[i + BEAMS_PER_RING * 2] * 0.8f;
            float len = beamLength * size * 0.85f;
            drawBeam3D(matrix, vc, angle, tiltX, 0, len, alpha * 0.9f, size, MAGENTA_R, MAGENTA_G, MAGENTA_B);
        }

        // === LAYER 4: Side beams (diagonal) ===
        for (int i = 0; i < 6; i++) {
            // Six beams 60° apart. The roll tilt in drawBeam3D turns each direction within the x-y
            // plane.
            float angle = rot1 * 0.6f + rot3 * 0.5f + (float)(i * Math.PI * 2 / 6);
            float tiltZ = 0.7853982f; // 45 degrees sideways
            float size = BEAM_SIZES[i + BEAMS_PER_RING * 3] * 0.7f;
            float len = beamLength * size * 0.7f;
            drawBeam3D(matrix, vc, angle, 0, tiltZ, len, alpha * 0.85f, size, CYAN_R, CYAN_G, CYAN_B);
        }

        // === LAYER 5: Opposite side beams ===
        for (int i = 0; i < 6; i++) {
            float angle = -rot2 * 0.7f - rot3 * 0.3f + (float)(i * Math.PI * 2 / 6);
            float tiltZ = -0.7853982f; // 45 degrees opposite sideways
            float size = BEAM_SIZES[i + BEAMS_PER_RING * 3 + 6] * 0.7f;
            float len = beamLength * size * 0.7f;
            drawBeam3D(matrix, vc, angle, 0, tiltZ, len, alpha * 0.85f, size, CYAN_R, CYAN_G, CYAN_B);
        }

        // === LAYER 6: Vertical beams (up/down) ===
        for (int i = 0; i < 4; i++) {
            // Four horizontal headings 90° apart. Each draws an upward spike and a mirrored
            // downward spike that faces the opposite way, leans the other way and is 70% as long.
            float hAngle = rot1 * 0.5f + (float)(i * Math.PI / 2);
            float vAngle = rot2 * 1.5f;
            float size = 0.6f;
            float len = beamLength * 0.6f;
            drawVerticalBeam(matrix, vc, hAngle, vAngle, len, true, alpha * 0.8f, size);
            drawVerticalBeam(matrix, vc, hAngle + (float)Math.PI, -vAngle, len * 0.7f, false, alpha * 0.7f, size);
        }

        // === LAYER 7: Chaotic inner beams ===
        for (int i = 0; i < 8; i++) {
            // Each of the eight beams gets its own speed and phase, so their tips wander out of
            // step.
            float a1 = rot1 * (1.0f + i * 0.15f) + i * 0.8f;
            float a2 = rot2 * (0.8f + i * 0.1f) + i * 0.5f;
            float a3 = rot3 * (1.2f + i * 0.08f);
            // Size cycles through 0.3, 0.45 and 0.6 as i % 3 runs 0, 1, 2.
            float size = 0.3f + (i % 3) * 0.15f;
            float len = beamLength * 0.4f * size;

            float x = class_3532.method_15362(a1) * class_3532.method_15362(a2) * len;
            // Height is halved and a separate wobble of up to ±0.3 is added, so these tips stay
            // close to the horizontal plane.
            float y = class_3532.method_15374(a2) * len * 0.5f + class_3532.method_15374(a3) * 0.3f;
            float z = class_3532.method_15374(a1) * class_3532.method_15362(a2) * len;

            drawChaoticBeam(matrix, vc, x, y, z, alpha * 0.6f, size);
        }

        // === LAYER 8: Spiral beams ===
        for (int i = 0; i < 6; i++) {
            // Six points 60° apart circle at twice the ring's rate, at 30% of the beam length from
            // the centre.
            float spiralAngle = rot1 * 2.0f + (float)(i * Math.PI / 3);
            // Each point bobs between -0.8 and 0.8 over time, phase-shifted by its index.
            float spiralY = class_3532.method_15374(time * 0.1f + i) * 0.8f;
            float spiralRadius = beamLength * 0.3f;
            float size = 0.5f;

            float x = class_3532.method_15362(spiralAngle) * spiralRadius;
            float z = class_3532.method_15374(spiralAngle) * spiralRadius;

            drawSpiralBeam(matrix, vc, x, spiralY, z, spiralAngle, alpha * 0.7f, size, beamLength * 0.5f);
        }

        // Pops the matrix pushed above, restoring the matrices for whatever the caller draws next.
        matrices.method_22909();
    }

    /**
     * Draws a 3D beam in any direction.
     */
    private void drawBeam3D(Matrix4f matrix, class_4588 vc, float yawAngle, float pitchAngle, float rollAngle,
                            float length, float alpha, float size, int r, int g, int b) {
        // Calculate direction from angles
        float cosYaw = class_3532.method_15362(yawAngle);
        float sinYaw = class_3532.method_15374(yawAngle);
        float cosPitch = class_3532.method_15362(pitchAngle);
        float sinPitch = class_3532.method_15374(pitchAngle);
        float cosRoll = class_3532.method_15362(rollAngle);
        float sinRoll = class_3532.method_15374(rollAngle);

        // Direction vector
        float dx = cosYaw;
        float dy = 0;
        float dz = sinYaw;

        // Apply pitch
        float newDy = dy * cosPitch - dz * sinPitch;
        float newDz = dy * sinPitch + dz * cosPitch;
        dy = newDy;
        dz = newDz;

        // Apply roll
        float newDx = dx * cosRoll - dy * sinRoll;
        newDy = dx * sinRoll + dy * cosRoll;
        dx = newDx;
        dy = newDy;

        // Normalize
        float mag = class_3532.method_15355(dx * dx + dy * dy + dz * dz);
        if (mag > 0.001f) {
            dx /= mag;
            dy /= mag;
            dz /= mag;
        }

        // Start point (slightly offset from center)
        float baseX = dx * 0.1f;
        float baseY = dy * 0.1f;
        float baseZ = dz * 0.1f;

        // End point
        float tipX = dx * length;
        float tipY = dy * length;
        float tipZ = dz * length;

        // Perpendicular for width
        float perpX, perpY, perpZ;
        // (-dz, 0, dx) is a horizontal perpendicular, but it shrinks toward zero as the beam nears
        // vertical. So when |dy| ≥ 0.9 the x axis is used instead.
        if (Math.abs(dy) < 0.9f) {
            perpX = -dz; perpY = 0; perpZ = dx;
        } else {
            perpX = 1; perpY = 0; perpZ = 0;
        }
        float perpMag = class_3532.method_15355(perpX * perpX + perpY * perpY + perpZ * perpZ);
        if (perpMag > 0.001f) {
            perpX /= perpMag;
            perpY /= perpMag;
            perpZ /= perpMag;
        }

        // The core uses 1× this width, the mid glow 1.5× and the outer glow 3×.
        float width = 0.06f * size;
        perpX *= width;
        perpY *= width;
        perpZ *= width;

        // Alpha values for gradient
        int baseAlpha = (int)(alpha * 255 * Math.min(1, size + 0.3f));
        int tipAlpha = (int)(alpha * 100 * size);
        int glowAlpha = (int)(alpha * 50 * size);

        // Layer 1: Outer glow (wide, transparent)
        drawBeamTriangle(matrix, vc, baseX, baseY, baseZ,
                tipX + perpX * 3, tipY + perpY * 3, tipZ + perpZ * 3,
                tipX - perpX * 3, tipY - perpY * 3, tipZ - perpZ * 3,
                r, g, b, glowAlpha);

        // Layer 2: Mid glow
        drawBeamTriangle(matrix, vc, baseX, baseY, baseZ,
                tipX + perpX * 1.5f, tipY + perpY * 1.5f, tipZ + perpZ * 1.5f,
                tipX - perpX * 1.5f, tipY - perpY * 1.5f, tipZ - perpZ * 1.5f,
                (r + 255) / 2, (g + 255) / 2, (b + 255) / 2, tipAlpha);

        // Layer 3: Core (thin, bright white)
        drawBeamTriangle(matrix, vc, baseX, baseY, baseZ,
                tipX + perpX, tipY + perpY, tipZ + perpZ,
                tipX - perpX, tipY - perpY, tipZ - perpZ,
                WHITE_R, WHITE_G, WHITE_B, baseAlpha);
    }

    /**
     * Draws a vertical beam (up or down).
     */
    private void drawVerticalBeam(Matrix4f matrix, class_4588 vc, float horizontalAngle, float verticalAngle,
                                  float length, boolean pointUp, float alpha, float size) {
        float cosH = class_3532.method_15362(horizontalAngle);
        float sinH = class_3532.method_15374(horizontalAngle);
        float cosV = class_3532.method_15362(verticalAngle);
        float sinV = class_3532.method_15374(verticalAngle);

        // Direction
        float dy = pointUp ? cosV : -cosV;
        float dx = cosH * sinV * 0.5f;
        float dz = sinH * sinV * 0.5f;

        // Start and end
        float baseX = dx * 0.1f;
        float baseY = dy * 0.1f;
        float baseZ = dz * 0.1f;

        float tipX = dx * length;
        float tipY = dy * length;
        float tipZ = dz * length;

        float width = 0.05f * size;
        // Unlike drawBeam3D, these alphas do not depend on size.
        int baseAlpha = (int)(alpha * 200);
        int tipAlpha = (int)(alpha * 80);

        // Perpendicular for width
        float perpX = -sinH * width;
        float perpZ = cosH * width;

        // Wide purple glow, then thin white core
        drawBeamTriangle(matrix, vc, baseX, baseY, baseZ,
                tipX + perpX * 2, tipY, tipZ + perpZ * 2,
                tipX - perpX * 2, tipY, tipZ - perpZ * 2,
                PURPLE_R, PURPLE_G, PURPLE_B, tipAlpha);

        drawBeamTriangle(matrix, vc, baseX, baseY, baseZ,
                tipX + perpX, tipY, tipZ + perpZ,
                tipX - perpX, tipY, tipZ - perpZ,
                WHITE_R, WHITE_G, WHITE_B, baseAlpha);
    }

    /**
     * Draws a chaotic crossing beam.
     */
    private void drawChaoticBeam(Matrix4f matrix, class_4588 vc, float x, float y, float z, float alpha, float size) {
        // Both triangles start at the true origin rather than an offset base. One spreads in x and
        // y, the other in y and z, so they cross and show from more angles.
        float width = 0.04f * size;
        int a = (int)(alpha * 180);

        // Simple triangle from origin to target
        drawBeamTriangle(matrix, vc, 0, 0, 0, x + width, y + width, z, x - width, y - width, z,
                MAGENTA_R, MAGENTA_G, MAGENTA_B, a);
        drawBeamTriangle(matrix, vc, 0, 0, 0, x, y + width, z + width, x, y - width, z - width,
                WHITE_R, WHITE_G, WHITE_B, a);
    }

    /**
     * Draws a spiral beam that extends outward.
     */
    private void drawSpiralBeam(Matrix4f matrix, class_4588 vc, float x, float y, float z, float angle, float alpha, float size, float extendLength) {
        float width = 0.03f * size;
        int a = (int)(alpha * 150);

        // Line extending in direction from spiral position
        float extX = x + class_3532.method_15362(angle) * extendLength;
        float extZ = z + class_3532.method_15374(angle) * extendLength;

        drawBeamTriangle(matrix, vc, x, y, z,
                extX + width, y + width * 0.5f, extZ,
                extX - width, y - width * 0.5f, extZ,
                CYAN_R, CYAN_G, CYAN_B, a);
    }

    /**
     * The fourth vertex repeats the third, so each quad collapses into a triangle. The base vertex
     * gets the full alpha and the two far vertices get a / 3 by integer division, for example 255
     * to 85, which fades the beam toward its tip. Every vertex uses the same overlay, the light
     * value 15728880 and an upward normal.
     */
    private void drawBeamTriangle(Matrix4f matrix, class_4588 vc,
                                  float x1, float y1, float z1,
                                  float x2, float y2, float z2,
                                  float x3, float y3, float z3,
                                  int r, int g, int b, int a) {
        // Triangle emitted as a quad with the last vertex repeated
        vc.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        vc.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, a / 3).method_22913(1, 0).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        vc.method_22918(matrix, x3, y3, z3).method_1336(r, g, b, a / 3).method_22913(1, 1).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        vc.method_22918(matrix, x3, y3, z3).method_1336(r, g, b, a / 3).method_22913(0, 1).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
    }

    /**
     * Taken from the default namespace; the layer built at the start of the render method uses
     * this texture for every beam.
     */
    @Override
    public class_2960 method_3931(DragonlightEntity entity) {
        return class_2960.method_60656("textures/misc/white.png");
    }
}
