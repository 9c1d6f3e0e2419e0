package com.tencent.intoo.media_edc_tools;

import java.nio.ByteBuffer;

/**
 * {@code CsdEditor} is a tool class which is used to write data into csd.<br>
 * It is used to crop SPS in H.264 or HEVC.
 */
public class CsdEditor {

    /**
     * Log tag for this class.
     */
    private static final String TAG = "CsdEditor";

    static {
        // Must run before any native_crop call, so the native library is loaded when the class
        // initializes.
        NativeLibraryLoader.load();
    }

    /**
     * Change FCROP of SPS in csd. (only for H.264)
     * @param csdBuffer Original csd.
     * @param left Left crop offset.
     * @param top Top crop offset.
     * @param right Right crop offset.
     * @param bottom Bottom crop offset.
     * @return Modified csd.
     */
    public static ByteBuffer cropH264(ByteBuffer csdBuffer,
                                      int left,
                                      int top,
                                      int right,
                                      int bottom) {
        return crop(true, csdBuffer, left, top, right, bottom);
    }

    /**
     * Change crop parameters of SPS in csd. (only for HEVC)
     * @param csdBuffer Original csd.
     * @param left See nal/hevc_sps:cropping_window_left_offset.
     * @param top See nal/hevc_sps:cropping_window_top_offset.
     * @param right See nal/hevc_sps:cropping_window_right_offset.
     * @param bottom See nal/hevc_sps:cropping_window_bottom_offset.
     * @return Modified csd.
     */
    public static ByteBuffer cropHEVC(ByteBuffer csdBuffer,
                                      int left,
                                      int top,
                                      int right,
                                      int bottom) {
        return crop(false, csdBuffer, left, top, right, bottom);
    }

    private static ByteBuffer crop(boolean isH264, ByteBuffer csdBuffer,
                                   int left, int top, int right, int bottom) {

        // Rejects a null buffer or any negative offset with IllegalArgumentException, so the
        // native side only gets non-null input and offsets of zero or more.
        if (csdBuffer != null && left >= 0 && top >= 0 && right >= 0 && bottom >= 0) {
            ByteBuffer directCsdBuffer;

            // native side needs a direct buffer
            if (!csdBuffer.isDirect()) {
                // The copy is sized to capacity, but flip() after put() limits it to the bytes
                // between position zero and the source limit.
                directCsdBuffer = ByteBuffer.allocateDirect(csdBuffer.capacity());
                csdBuffer.rewind();
                directCsdBuffer.put(csdBuffer);
                directCsdBuffer.flip();
                // Rewinds the caller's buffer again so its position is zero after the call; the
                // copy consumed it.
                csdBuffer.rewind();
            }
            else {
                // duplicate() shares content but has its own position, so rewinding it leaves the
                // caller's position untouched.
                directCsdBuffer = csdBuffer.duplicate();
                directCsdBuffer.rewind();
            }

            // Passes the caller's limit as the csd size, so bytes past the limit are never counted
            // as csd.
            return native_crop(isH264, directCsdBuffer, csdBuffer.limit(), left, top, right, bottom);
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    private static native ByteBuffer native_crop(boolean isH264, ByteBuffer csdBuffer,
                                                 int csdSize, int left, int top, int right, int bottom);

}
