/*
 * Another name for TextureUniform; binding and skipping work exactly as they do there.
 */
package com.tencent.intoo.component.globjects.core;

/** The Kotlin filters' name for a {@link TextureUniform}. */
public class UniformTexture extends TextureUniform {
    UniformTexture(int programHandle, String name) {
        super(programHandle, name);
    }
}
