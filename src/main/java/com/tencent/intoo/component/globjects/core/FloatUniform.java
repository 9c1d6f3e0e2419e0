/*
 * setValue and setFloat only store the float; GL receives it when the owning program's use() calls
 * apply.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/** A float uniform. */
public class FloatUniform extends GlUniform {

    private float value;

    FloatUniform(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValue(float value) {
        this.value = value;
    }

    /** The Kotlin filters' name for {@link #setValue(float)}. */
    public void setFloat(float value) {
        setValue(value);
    }

    public float getValue() {
        return value;
    }

    @Override
    void apply(ShaderProgram program) {
        // A location of -1, for a name the program lacks, skips the GL call, so the setter never
        // fails.
        if (location >= 0) {
            GLES20.glUniform1f(location, value);
        }
    }
}
