package com.tencent.component.media.image;

/**
 * The image loader's request options, as the emotion filter fills them in.
 */
public class ImageLoader {

    /** How one image is to be loaded. */
    public static class Options {
        /** Whether a decoded image may come from and go to the memory cache. */
        public boolean useCache;
        /** The caller's tag for the request. */
        public Object obj;
    }
}
