/*
 * Holds three immutable floats, which Vec3Uniform uploads as x, y and z. DEFAULT is the value a
 * Vec3Uniform starts with.
 */
package com.tencent.intoo.component.globjects.core.math;

/** Three floats, as the shaders' vec3 takes them (a colour: red, green, blue in [0, 1]). */
public class Vector3 {

    /** Black. */
    public static final Vector3 DEFAULT = new Vector3(0f, 0f, 0f);

    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
