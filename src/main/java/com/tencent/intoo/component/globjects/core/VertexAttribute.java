/*
 * Feeds 2D vertex positions to one attribute of a program. setValues copies the points into a
 * direct buffer; apply enables the attribute and points GL at that buffer; disable turns the
 * attribute off after the draw.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A vertex attribute of a {@link ShaderProgram} holding 2D points (x, y per vertex), handed to GL
 * when the program is used and turned off by {@link #disable()} after the draw.
 */
public class VertexAttribute {

    private static final int COMPONENTS = 2;

    private final int location;
    private float[] points;
    private FloatBuffer values;

    VertexAttribute(int programHandle, String name) {
        // A zero program handle skips the GL lookup, and the resulting -1 makes apply and disable
        // do nothing.
        this.location = programHandle != 0 ? GLES20.glGetAttribLocation(programHandle, name) : -1;
    }

    public float[] getValues() {
        return points;
    }

    public void setValues(float[] points) {
        this.points = points;
        // The buffer takes four bytes per float and is direct and in native order, because GL
        // reads it outside the Java heap. The caller's array itself is what getValues returns.
        FloatBuffer buffer = ByteBuffer.allocateDirect(points.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(points).position(0);
        values = buffer;
    }

    void apply() {
        if (location < 0 || values == null) {
            return;
        }
        GLES20.glEnableVertexAttribArray(location);
        // Two floats per vertex with stride 0, meaning tightly packed pairs, read from the start
        // position that setValues set.
        GLES20.glVertexAttribPointer(location, COMPONENTS, GLES20.GL_FLOAT, false, 0, values);
    }

    public void disable() {
        if (location >= 0) {
            GLES20.glDisableVertexAttribArray(location);
        }
    }
}
