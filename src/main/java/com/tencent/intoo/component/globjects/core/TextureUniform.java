package com.tencent.intoo.component.globjects.core;

import android.opengl.GLES20;

/**
 * A sampler uniform: the program binds the texture to the next free texture unit when it is
 * used. A texture that is null or not allocated is not bound.
 */
public class TextureUniform extends GlUniform {

    private Texture texture;

    TextureUniform(int programHandle, String name) {
        super(programHandle, name);
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public Texture getTexture() {
        return texture;
    }

    /** Whether the program has this sampler. */
    public boolean isValid() {
        return location >= 0;
    }

    @Override
    void apply(ShaderProgram program) {
        if (location < 0 || texture == null || !texture.isValid()) {
            return;
        }
        int unit = program.nextTextureUnit();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(texture.getTarget(), texture.getTextureId());
        GLES20.glUniform1i(location, unit);
    }
}
