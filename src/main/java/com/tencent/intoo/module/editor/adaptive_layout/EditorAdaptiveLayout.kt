package com.tencent.intoo.module.editor.adaptive_layout

import android.content.Context
import android.support.constraint.Barrier
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.component.combination.R

/**
 * Hosts three stacked area containers; each can be filled from a layout given by the topArea,
 * middleArea or bottomArea attributes.
 */
class EditorAdaptiveLayout : ConstraintLayout {

    val topAreaLayout: ConstraintLayout
    val middleAreaLayout: ConstraintLayout
    val bottomAreaLayout: ConstraintLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.editor_adaptive_layout, this, true)

        topAreaLayout = findViewById(R.id.adaptive_top_area)
        middleAreaLayout = findViewById(R.id.adaptive_middle_area)
        bottomAreaLayout = findViewById(R.id.adaptive_bottom_area)

        // The top barrier follows whichever of the parent-top marker and the top area lies lower,
        // so content below it stays clear of the top area while that area is shown.
        findViewById<Barrier>(R.id.barrier_top).referencedIds = intArrayOf(
            R.id.top_of_parent,
            R.id.adaptive_top_area
        )
        // Same for the bottom barrier, with the parent-bottom marker and the bottom area.
        findViewById<Barrier>(R.id.barrier_bottom).referencedIds = intArrayOf(
            R.id.bottom_of_parent,
            R.id.adaptive_bottom_area
        )

        val ta = context.obtainStyledAttributes(attrs, R.styleable.EditorAdaptiveLayout)
        // -1 means the attribute was not set; a valid resource id is always positive, so the "> 0"
        // checks below skip unset areas.
        val topLayoutId: Int = ta.getResourceId(R.styleable.EditorAdaptiveLayout_topArea, -1)
        val middleLayoutId: Int = ta.getResourceId(R.styleable.EditorAdaptiveLayout_middleArea, -1)
        val bottomLayoutId: Int = ta.getResourceId(R.styleable.EditorAdaptiveLayout_bottomArea, -1)
        ta.recycle()

        if (topLayoutId > 0) {
            // The container's own background is cleared only when custom content is inflated into
            // it.
            topAreaLayout.background = null
            inflater.inflate(topLayoutId, topAreaLayout, true)
        }
        if (middleLayoutId > 0) {
            middleAreaLayout.background = null
            inflater.inflate(middleLayoutId, middleAreaLayout, true)
        }
        if (bottomLayoutId > 0) {
            bottomAreaLayout.background = null
            inflater.inflate(bottomLayoutId, bottomAreaLayout, true)
        }
    }

    fun setTopVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the area takes no space and the barriers move to the
        // parent edge.
        topAreaLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomVisibke(visible: Boolean) {
        bottomAreaLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
