/*
 * Holds two floats, 0 and 0 until set, and uploads them as a vec2 each time the program applies
 * its uniforms. A uniform the program lacks is skipped.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

import com.tencent.intoo.component.globjects.core.data.Vec2f;
import com.tencent.intoo.component.globjects.core.math.AspectScale;

/** A vec2 uniform. */
public class Vec2Uniform extends GlUniform {

    private float x;
    private float y;

    Vec2Uniform(int programHandle, String name) {
        super(programHandle, name);
    }

    /**
     * Takes AspectScale's x and y fields as the pair.
     */
    public void setValue(AspectScale value) {
        x = value.x;
        y = value.y;
    }

    public void setValue(Vec2f value) {
        x = value.getX();
        y = value.getY();
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0) {
            GLES20.glUniform2f(location, x, y);
        }
    }
}
