/*
 * Sends the editor's analytics events through ReportManager, each one tagged with the page the
 * user came from. Page entry, show, leave and effect-tab clicks share one private helper that adds
 * only from_page, while applying music and switching effects also add the item's identifiers.
 * Every function is @JvmStatic, so Java callers reach it on the class.
 */
package com.tencent.intoo.production.report

import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.wrap.report.ReportManager

/** The production editor's reports: the page's entry, show and leave, and the music applied. */
class ProductionReport {
    companion object {
        @JvmStatic
        fun reportPageEntry(from: String) = report("production_page_entry", from)

        @JvmStatic
        fun reportPageShow(from: String) = report("production_page_show", from)

        @JvmStatic
        fun reportPageLeave(from: String) = report("production_page_leave", from)

        @JvmStatic
        fun reportApplyMusic(info: MusicTabItemInfo, from: String) {
            // music_from is whatever setMusicFrom last stored on the item, as editMusic does for
            // tracks that come from the music hall.
            ReportManager.create("production_apply_music").add("from_page", from)
                    .add("music_id", info.getMid()).add("music_from", info.getMusicFrom()).report()
        }

        @JvmStatic
        fun reportClickEffectTab(from: String) = report("production_click_effect_tab", from)

        @JvmStatic
        fun reportSwitchEffect(effect: EffectTabItemInfo, from: String) {
            ReportManager.create("production_switch_effect").add("from_page", from)
                    .add("effect_id", effect.mid).add("effect_name", effect.name).report()
        }

        private fun report(event: String, from: String) {
            ReportManager.create(event).add("from_page", from).report()
        }
    }
}
