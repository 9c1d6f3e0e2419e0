// Stand-in for the watermark transcoding library (not served): the output format choice, which the
// copying MediaTranscoder stand-in keeps as the input's.
package com.tencent.intoo.lib_watermark;

public class DefaultMediaFormatStrategy {
}
