/*
 * Builds the program in a constructor, then hands out uniform and attribute objects, each created
 * fresh on every lookup and appended to a list. use() makes the program current, restarts the
 * texture-unit count, then applies every uniform in lookup order and every attribute after them.
 * Looking up the same name twice adds two entries, and both are applied on every use(). The short
 * aliases (floatUniform, intUniform and others) call the same code as the get-prefixed names.
 */
package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.tencent.component.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A GL program, built from shader source or from a precompiled binary (format and bytes, as
 * glGetProgramBinary gives them), with the uniforms and vertex attributes its filters look up by
 * name. {@link #use()} makes it current and hands every kept value to GL, the textures on texture
 * units in the order they were looked up. Made, used and released on the GL thread.
 */
public class ShaderProgram {

    private static final String TAG = "ShaderProgram";

    /**
     * The handle is 0 when glCreateProgram failed or after release.
     */
    private int programHandle;
    private boolean linked;
    private final List<GlUniform> uniforms = new ArrayList<>();
    private final List<VertexAttribute> attributes = new ArrayList<>();
    /**
     * Counts texture units handed out during the current use(); it is reset at the start of every
     * use().
     */
    private int textureUnits;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        // A failed compile is only logged; the shader is still attached, so the failure shows up
        // as a failed link and linked stays false.
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertex);
            GLES20.glAttachShader(programHandle, fragment);
            GLES20.glLinkProgram(programHandle);
            linked = linkStatus();
        }
        // The shaders can be deleted once linked: GL only flags them while they are attached and
        // frees them with the program; when the handle is 0 they are freed here.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    public ShaderProgram(int format, byte[] binary) {
        programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(binary.length);
            // put moved the buffer's position to the end, so it is reset to 0 for GL to read from
            // the start.
            buffer.put(binary).position(0);
            // This is a GLES 3.0 call and needs an ES 3.0 context; a binary the driver rejects
            // shows up as a failed link status.
            GLES30.glProgramBinary(programHandle, format, buffer, binary.length);
            linked = linkStatus();
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            LogUtil.w(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private boolean linkStatus() {
        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            LogUtil.w(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(programHandle));
        }
        // Logging happens before the return, so a failed link leaves the driver's log message in
        // the log.
        return status[0] != 0;
    }

    public boolean isValid() {
        return programHandle != 0 && linked;
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public void use() {
        // The program is made current first, because glUniform* calls write to whichever program
        // is current.
        GLES20.glUseProgram(programHandle);
        // Resetting here lets units start at 0 on every use: two textures looked up give units 0
        // and 1 each time.
        textureUnits = 0;
        for (GlUniform uniform : uniforms) {
            uniform.apply(this);
        }
        for (VertexAttribute attribute : attributes) {
            attribute.apply();
        }
    }

    int nextTextureUnit() {
        // Returns the current count, then increments it: the first call in a use() returns 0 and
        // the next returns 1.
        return textureUnits++;
    }

    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        // After release, isValid is false; uniforms already handed out keep their old locations.
        linked = false;
    }

    private <U extends GlUniform> U add(U uniform) {
        uniforms.add(uniform);
        return uniform;
    }

    public VertexAttribute getVertexAttribute(String name) {
        // Each call appends a new attribute, even for a name already looked up.
        VertexAttribute attribute = new VertexAttribute(programHandle, name);
        attributes.add(attribute);
        return attribute;
    }

    public VertexAttribute vertexAttribute(String name) {
        return getVertexAttribute(name);
    }

    public VertexAttribute getAttribute(String name) {
        return getVertexAttribute(name);
    }

    public FloatUniform getFloatUniform(String name) {
        return add(new FloatUniform(programHandle, name));
    }

    public FloatUniform floatUniform(String name) {
        return getFloatUniform(name);
    }

    /**
     * Returns Uniform1f rather than FloatUniform; both kinds go into the same list and are applied
     * in the same loop.
     */
    public Uniform1f uniform1f(String name) {
        return add(new Uniform1f(programHandle, name));
    }

    public IntUniform getIntUniform(String name) {
        return add(new IntUniform(programHandle, name));
    }

    public IntUniform intUniform(String name) {
        return getIntUniform(name);
    }

    public TextureUniform getTextureUniform(String name) {
        return add(new TextureUniform(programHandle, name));
    }

    public TextureUniform textureUniform(String name) {
        return getTextureUniform(name);
    }

    public UniformTexture uniformTexture(String name) {
        return add(new UniformTexture(programHandle, name));
    }

    public Vec2Uniform getVec2Uniform(String name) {
        return add(new Vec2Uniform(programHandle, name));
    }

    public Vec2Uniform vec2Uniform(String name) {
        return getVec2Uniform(name);
    }

    public Uniform2f uniform2f(String name) {
        return add(new Uniform2f(programHandle, name));
    }

    public Vec3Uniform getVec3Uniform(String name) {
        return add(new Vec3Uniform(programHandle, name));
    }

    public Vec3Uniform vec3Uniform(String name) {
        return getVec3Uniform(name);
    }

    /**
     * Same as uniform2fv under another name.
     */
    public Uniform2fv vec2ArrayUniform(String name) {
        return uniform2fv(name);
    }

    public Uniform2fv uniform2fv(String name) {
        return add(new Uniform2fv(programHandle, name));
    }

    public Uniform1fv uniform1fv(String name) {
        return add(new Uniform1fv(programHandle, name));
    }

    public Uniform1iv uniform1iv(String name) {
        return add(new Uniform1iv(programHandle, name));
    }

    public MatrixUniform uniformMatrix4f(String name) {
        // The matrix starts as the identity, so applying it before any setValue sends an identity
        // matrix.
        return add(new MatrixUniform(programHandle, name));
    }
}
