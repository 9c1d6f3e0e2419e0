package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.intoo.module.main.R

/** The production editor's page: the scene strip of its timeline, the music tab's and effect tab's lists, the lyric switch. */
class ProductionPageBinding(inflater: LayoutInflater) {
    private val root: View = inflater.inflate(R.layout.production_page_layout, null)
    private var mCurrentTab = 0

    fun getRoot(): View = root

    fun getTimelineView(): LinearLayout = root.findViewById(R.id.production_timeline)

    fun getMusicListView(): AutoLoadingRecyclerView = root.findViewById(R.id.production_music_list)

    fun getEffectListView(): AutoLoadingRecyclerView = root.findViewById(R.id.production_effect_list)

    fun getLyricSwitchView(): View = root.findViewById(R.id.production_lyric_switch)

    /** The tab shown (1 the music tab, 2 the effects tab): its list shows, the others' hide. */
    fun selectTab(index: Int) {
        mCurrentTab = index
        getMusicListView().visibility = if (index == 1) View.VISIBLE else View.GONE
        getEffectListView().visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    fun getCurrentTab(): Int = mCurrentTab
}
