/*
 * Flattens an array of Vec2f into x, y pairs when it is set, and uploads them as a vec2 array when
 * applied.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

import com.tencent.intoo.component.globjects.core.data.Vec2f;

/** A vec2 array uniform. */
public class Uniform2fv extends GlUniform {

    private float[] values = new float[0];

    Uniform2fv(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValues(Vec2f[] points) {
        // Example: the points (1, 2) and (3, 4) become the floats 1, 2, 3, 4.
        float[] data = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            data[2 * i] = points[i].getX();
            data[2 * i + 1] = points[i].getY();
        }
        values = data;
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0 && values.length > 0) {
            // The count is in pairs, not floats, so four floats upload as two vec2.
            GLES20.glUniform2fv(location, values.length / 2, values, 0);
        }
    }
}
