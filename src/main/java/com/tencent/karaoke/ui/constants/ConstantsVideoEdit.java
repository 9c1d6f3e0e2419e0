/*
 * A holder of constants; the private constructor blocks instances.
 */
package com.tencent.karaoke.ui.constants;

/** Sizes used when editing and analysing video. */
public final class ConstantsVideoEdit {
    /** The cover size the image labeller reads, in pixels. */
    public static final int RECOG_FRAME_WIDTH = 224;
    /**
     * Paired with the width above, this gives a square frame.
     */
    public static final int RECOG_FRAME_HEIGHT = 224;

    private ConstantsVideoEdit() {
    }
}
