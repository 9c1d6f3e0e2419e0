/*
 * addSample counts samples into ranges, and smoothRatio reports what share of those counts sits in
 * the chosen bands.
 */
package com.tencent.intoo.story.effect.processor

import android.util.Range

/** Counts samples by the band they fall in (the first of [ranges] that holds the sample). */
class Histogram(private val ranges: Array<Range<Float>>) {

    private val counts = IntArray(ranges.size)

    fun addSample(value: Float) {
        // A value outside every range is not counted at all, so it is not part of the total
        // either.
        val index = ranges.indexOfFirst { it.contains(value) }
        if (index >= 0) {
            counts[index]++
        }
    }

    /** The share of the samples that fall in [bands]; 0 without samples. */
    fun smoothRatio(bands: Array<Range<Float>>): Float {
        val total = counts.sum()
        if (total == 0) {
            return 0f
        }
        // A band is matched by range equality, so it must have the same bounds as one of ranges.
        val inBands = ranges.indices.filter { ranges[it] in bands }.sumBy { counts[it] }
        return inBands.toFloat() / total
    }
}
