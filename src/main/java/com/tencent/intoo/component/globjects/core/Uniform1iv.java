/*
 * Keeps a copy of an int array and uploads it as an int-array uniform when applied. An empty array
 * or a uniform the program lacks uploads nothing.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/** An int array uniform. */
public class Uniform1iv extends GlUniform {

    private int[] values = new int[0];

    Uniform1iv(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValues(int[] values) {
        this.values = values.clone();
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0 && values.length > 0) {
            GLES20.glUniform1iv(location, values.length, values, 0);
        }
    }
}
