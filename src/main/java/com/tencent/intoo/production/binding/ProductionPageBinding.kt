package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.intoo.module.main.R

/** The production editor's page: the scene strip of its timeline. */
class ProductionPageBinding(inflater: LayoutInflater) {
    private val root: View = inflater.inflate(R.layout.production_page_layout, null)

    fun getRoot(): View = root

    fun getTimelineView(): LinearLayout = root.findViewById(R.id.production_timeline)
}
