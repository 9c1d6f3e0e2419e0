/*
 * Inflates the editor page once and looks each part up by id on every getter call. selectTab is
 * the only place the current tab is recorded: it sets the tab entries' selected state, shows or
 * hides the filter panel and the two auto-loading lists, and leaves the scene list as it is. Other
 * parts read the tab back through getCurrentTab.
 */
package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.production.ui.VolumeAndFilterSeekBar

/** The production editor's page: the scene strip of its timeline, the tab bar, the scene tab's scene list and filter panel, the music tab's and effect tab's lists, the lyric switch. */
class ProductionPageBinding(inflater: LayoutInflater) {
    /**
     * Inflated with a null parent, so the layout root's own layout attributes are dropped until a
     * caller attaches the view.
     */
    private val root: View = inflater.inflate(R.layout.production_page_layout, null)
    private var mCurrentTab = 0

    fun getRoot(): View = root

    fun getTimelineView(): LinearLayout = root.findViewById(R.id.production_timeline)

    /** The tab bar's entry of a tab (0 scenes, 1 music, 2 effects). */
    fun getTabView(index: Int): View = root.findViewById(when (index) {
        // Any index other than 0 or 1, negatives included, maps to the effect entry.
        0 -> R.id.production_tab_scene
        1 -> R.id.production_tab_music
        else -> R.id.production_tab_effect
    })

    fun getSceneListView(): RecyclerView = root.findViewById(R.id.production_scene_list)

    fun getFilterListView(): RecyclerView = root.findViewById(R.id.production_filter_list)

    fun getFilterSeekBar(): VolumeAndFilterSeekBar = root.findViewById(R.id.production_filter_seek_bar)

    fun getMusicListView(): AutoLoadingRecyclerView = root.findViewById(R.id.production_music_list)

    fun getEffectListView(): AutoLoadingRecyclerView = root.findViewById(R.id.production_effect_list)

    fun getLyricSwitchView(): View = root.findViewById(R.id.production_lyric_switch)

    /** The tab shown (0 the scene tab's scenes and filters, 1 the music tab, 2 the effects tab): its list shows, the others' hide. */
    fun selectTab(index: Int) {
        mCurrentTab = index
        root.findViewById<View>(R.id.production_filter_panel).visibility = if (index == 0) View.VISIBLE else View.GONE
        for (tab in 0..2) {
            getTabView(tab).isSelected = tab == index
        }
        getMusicListView().visibility = if (index == 1) View.VISIBLE else View.GONE
        getEffectListView().visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    fun getCurrentTab(): Int = mCurrentTab
}
