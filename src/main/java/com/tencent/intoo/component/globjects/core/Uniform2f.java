/*
 * Another name for Vec2Uniform; it adds no behaviour of its own.
 */
package com.tencent.intoo.component.globjects.core;

/** The Kotlin filters' name for a {@link Vec2Uniform}. */
public class Uniform2f extends Vec2Uniform {
    Uniform2f(int programHandle, String name) {
        super(programHandle, name);
    }
}
