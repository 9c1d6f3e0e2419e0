/*
 * Names the vertex and fragment stages of a shader program.
 */
package com.tencent.intoo.component.globjects.core.utils

/** The two shader stages a program is linked from. */
enum class ShaderType {
    VERTEX_SHADER,
    FRAGMENT_SHADER
}
