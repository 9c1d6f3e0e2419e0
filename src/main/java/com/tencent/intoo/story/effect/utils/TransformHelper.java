/*
 * Shares the quad and texture coordinate arrays that every filter draws with, and builds turned or
 * flipped variants: one by moving corner coordinates, one as a matrix for the shader. Corner i of
 * the vertex strip takes pair i of any coordinate array, so all the arrays must keep the same
 * corner order.
 */
package com.tencent.intoo.story.effect.utils;

import android.opengl.Matrix;

/**
 * The quad the filters draw and its texture coordinates: the four corners as a triangle strip
 * (bottom left, bottom right, top left, top right), 2D points.
 */
public final class TransformHelper {

    private TransformHelper() {
    }

    public static final float[] VERTEX_POSITIONS = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    /** The Kotlin filters' name for {@link #VERTEX_POSITIONS}. */
    public static final float[] vertexCoords = VERTEX_POSITIONS;

    /** The Kotlin filters' name for {@link #VERTEX_POSITIONS}. */
    public static final float[] vertexPositions = VERTEX_POSITIONS;

    /** The Kotlin filters' names for the upright coordinates. */
    public static final class Defaults {
        /**
         * The same array object as DefaultTexture.COORDINATES, so a write through either name
         * changes both.
         */
        public static final float[] textureCoordinates = DefaultTexture.COORDINATES;
    }

    /** Texture coordinates that show the texture upright on the quad. */
    public static final class DefaultTexture {
        public static final float[] COORDINATES = {
                0f, 0f,
                1f, 0f,
                0f, 1f,
                1f, 1f,
        };
    }

    /** Texture coordinates that show the texture upside down. */
    public static final class FlippedTexture {
        public static final float[] COORDINATES = {
                0f, 1f,
                1f, 1f,
                0f, 0f,
                1f, 0f,
        };
    }

    /** The Kotlin filters' names for the coordinates. */
    public static final class TextureCoords {
        public static final float[] standard = DefaultTexture.COORDINATES;
    }

    /**
     * The texture coordinates of the quad turned by [orientation] degrees (a multiple of 90),
     * clockwise or not, then flipped vertically when asked.
     */
    public static float[] getRotatedTextureCoordinates(int orientation, boolean isClockRotation, boolean isFlipY) {
        float[] base = DefaultTexture.COORDINATES;
        // Brings any angle to 0 to 3 quarter turns: -90 gives 3 and 450 gives 1. An angle between
        // multiples truncates, so 135 gives 1.
        int steps = ((orientation / 90) % 4 + 4) % 4;
        if (!isClockRotation) {
            // Turning counter-clockwise by n quarters is the same as turning clockwise by 4 - n.
            steps = (4 - steps) % 4;
        }
        float[] result = new float[base.length];
        for (int i = 0; i < base.length; i += 2) {
            float u = base[i];
            float v = base[i + 1];
            for (int s = 0; s < steps; s++) {
                // Each quarter turn maps (u, v) to (v, 1 - u): at 90 clockwise, corner (0, 0) gets
                // (0, 1) and corner (1, 0) gets (0, 0).
                float t = u;
                u = v;
                v = 1f - t;
            }
            result[i] = u;
            // The flip applies after the turn, to the turned v.
            result[i + 1] = isFlipY ? 1f - v : v;
        }
        return result;
    }

    /**
     * A 4x4 texture transform (column-major): turned by [rotation] degrees about the texture's
     * centre, mirrored horizontally ([flipX]) or vertically ([flipY]).
     */
    public static float[] transformMatrix(int rotation, boolean flipX, boolean flipY) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // Read from the last call back to this one: a coordinate is moved so the centre is the
        // origin, mirrored, turned about z by rotation degrees, then moved back; with flipX, a u
        // of 0.2 becomes 0.8.
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f);
        if (rotation != 0) {
            Matrix.rotateM(matrix, 0, rotation, 0f, 0f, 1f);
        }
        Matrix.scaleM(matrix, 0, flipX ? -1f : 1f, flipY ? -1f : 1f, 1f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f);
        return matrix;
    }
}
