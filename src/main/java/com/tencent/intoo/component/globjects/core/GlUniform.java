/*
 * The shared base of the typed uniforms that ShaderProgram creates. Each subclass keeps its own
 * value and writes it in apply with the matching glUniform call.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/**
 * A uniform of a {@link ShaderProgram}, looked up by name when the program makes it. Its value
 * is kept until the program is used, which hands it to GL ({@link #apply}). A name the program
 * doesn't hold has location -1 and sets nothing.
 */
public abstract class GlUniform {

    protected final String name;
    protected final int location;

    protected GlUniform(int programHandle, String name) {
        this.name = name;
        // A program handle of 0, left when program creation failed, skips the GL lookup and uses
        // -1 directly.
        this.location = programHandle != 0 ? GLES20.glGetUniformLocation(programHandle, name) : -1;
    }

    /** Hands the kept value to GL; the program is in use. */
    abstract void apply(ShaderProgram program);
}
