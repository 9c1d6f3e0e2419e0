/*
 * An immutable holder: the constructor stores the seven values and the getters return them as
 * given. It is the value DebugEventListener.onOpenGLCapability receives. version and vendor use
 * get-prefixed getters, while the limits and extensions use bare names.
 */
package com.tencent.intoo.story.effect;

/** What the device's OpenGL ES gives: version, vendor, limits and extensions, as queried once. */
public class OpenGLCapability {

    private final String version;
    private final String vendor;
    /**
     * The limits are stored as given; the class neither queries them nor checks them against
     * anything.
     */
    private final int maxTextureSize;
    private final int maxTextureNum;
    private final int maxFragmentUniform;
    /**
     * The EGL and GLES extension lists are each kept as one string, unsplit, exactly as passed in.
     */
    private final String eglExtension;
    private final String glesExtension;

    public OpenGLCapability(String version, String vendor, int maxTextureSize, int maxTextureNum,
                            int maxFragmentUniform, String eglExtension, String glesExtension) {
        this.version = version;
        this.vendor = vendor;
        this.maxTextureSize = maxTextureSize;
        this.maxTextureNum = maxTextureNum;
        this.maxFragmentUniform = maxFragmentUniform;
        this.eglExtension = eglExtension;
        this.glesExtension = glesExtension;
    }

    public String getVersion() {
        return version;
    }

    public String getVendor() {
        return vendor;
    }

    public int maxTextureSize() {
        return maxTextureSize;
    }

    public int maxTextureNum() {
        return maxTextureNum;
    }

    public int maxFragmentUniform() {
        return maxFragmentUniform;
    }

    public String eglExtension() {
        return eglExtension;
    }

    public String glesExtension() {
        return glesExtension;
    }
}
