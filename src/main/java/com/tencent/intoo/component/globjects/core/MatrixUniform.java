/*
 * Keeps a private 16-float copy and sends it as a single matrix with glUniformMatrix4fv when the
 * program is used.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;
import android.opengl.Matrix;

/** A mat4 uniform (column-major, as android.opengl.Matrix gives it); identity until set. */
public class MatrixUniform extends GlUniform {

    private final float[] value = new float[16];

    MatrixUniform(int programHandle, String name) {
        super(programHandle, name);
        Matrix.setIdentityM(value, 0);
    }

    public void setValue(float[] matrix) {
        // Copies the caller's first 16 floats, so the caller can reuse its array; an array shorter
        // than 16 throws ArrayIndexOutOfBoundsException.
        System.arraycopy(matrix, 0, value, 0, 16);
    }

    @Override
    void apply(ShaderProgram program) {
        if (location >= 0) {
            // Transpose must be false in GLES 2.0, so the matrix has to arrive already in
            // column-major order.
            GLES20.glUniformMatrix4fv(location, 1, false, value, 0);
        }
    }
}
