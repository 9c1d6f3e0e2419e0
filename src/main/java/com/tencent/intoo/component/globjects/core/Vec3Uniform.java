/*
 * Uploads a Vector3 as a vec3 each time the program applies its uniforms. It is black until a
 * value is set, and a uniform the program lacks is skipped.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

import com.tencent.intoo.component.globjects.core.math.Vector3;

/** A vec3 uniform (a colour). */
public class Vec3Uniform extends GlUniform {

    private Vector3 value = Vector3.DEFAULT;

    Vec3Uniform(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setValue(Vector3 value) {
        // Vector3's fields are final, so keeping the reference keeps the value fixed.
        this.value = value;
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0) {
            GLES20.glUniform3f(location, value.x, value.y, value.z);
        }
    }
}
