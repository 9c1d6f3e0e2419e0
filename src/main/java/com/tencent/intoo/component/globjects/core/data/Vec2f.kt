package com.tencent.intoo.component.globjects.core.data

/** A 2D point or size, as the shaders' vec2 takes it. */
data class Vec2f(val x: Float, val y: Float)
