/*
 * Adds one on/off switch to the shared filter and volume seek bar.
 */
package com.tencent.intoo.picture.filter

import android.content.Context
import android.util.AttributeSet
import com.tencent.intoo.template.filter.VolumeAndFilterSeekBar

/**
 * The picture editor's filter strength bar: a [VolumeAndFilterSeekBar] that can be switched off
 * for a filter without strength (the original picture): dimmed, and its drags reach no listener.
 */
class FilterSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        VolumeAndFilterSeekBar(context, attrs, defStyleAttr) {

    fun setEffectEnabled(enabled: Boolean) {
        // Sets the inherited flag and passes the same value to the parent's isEnableTouch, so both
        // always hold the same state.
        mIsEnableTouch = enabled
        isEnableTouch(enabled)
    }
}
