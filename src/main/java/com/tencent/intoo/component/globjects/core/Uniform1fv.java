/*
 * Keeps a copy of a float array and uploads it as a float-array uniform when applied. An empty
 * array or a uniform the program lacks uploads nothing.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/** A float array uniform. */
public class Uniform1fv extends GlUniform {

    private float[] values = new float[0];

    Uniform1fv(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValues(float[] values) {
        this.values = values.clone();
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0 && values.length > 0) {
            GLES20.glUniform1fv(location, values.length, values, 0);
        }
    }
}
