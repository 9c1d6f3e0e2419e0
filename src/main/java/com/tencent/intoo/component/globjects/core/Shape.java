/*
 * Takes no arguments, so the caller must bind the program, textures and framebuffer before calling
 * draw.
 */
package com.tencent.intoo.component.globjects.core;

/** Something that draws itself with the current GL state (a filter's quad). */
public interface Shape {
    void draw();
}
