/*
 * Another name for FloatUniform; it adds no behaviour of its own.
 */
package com.tencent.intoo.component.globjects.core;

/** The Kotlin filters' name for a {@link FloatUniform}. */
public class Uniform1f extends FloatUniform {
    Uniform1f(int programHandle, String name) {
        super(programHandle, name);
    }
}
