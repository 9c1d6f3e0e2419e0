/*
 * Works like FloatUniform but through glUniform1i; the value starts at 0 and reaches GL only when
 * the owning program's use() runs.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/** An int uniform. */
public class IntUniform extends GlUniform {

    private int value;

    IntUniform(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0) {
            GLES20.glUniform1i(location, value);
        }
    }
}
