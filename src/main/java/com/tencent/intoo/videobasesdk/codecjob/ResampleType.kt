/*
 * There are two resampling paths; reordering the constants changes the reported ordinal.
 */
package com.tencent.intoo.videobasesdk.codecjob

/** How a PCM file was resampled to 44.1 kHz; the ordinal is what the report carries. */
enum class ResampleType {
    FFMpeg,
    SSRC
}
