/*
 * A boot step that looks for a karaoke scheme on the clipboard, but only when the sequence info
 * holds no splash-ad jump URL and no scheme flag. When parseSchemeFromClipboard returns true, it
 * sets hasKaraokeSnapshot and calls tryToNextAction. Every other path calls toNextAction.
 */
package com.tencent.intoo.module.main.boot.action

import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.karaoke.KaraokeSchemeSnapshot
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction
import com.tencent.intoo.module.main.boot.adJumpUrl
import com.tencent.intoo.module.main.boot.hasKaraokeSnapshot
import com.tencent.intoo.module.main.boot.hasSchema

class KaraokeSnapshotAction(activity: AppCompatActivity) : SequencePageAction(activity) {


    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        val adJumpUrl = sequenceInfo.adJumpUrl
        // A non-empty adJumpUrl takes precedence, so the clipboard is not read at all; null and
        // empty strings are treated the same.
        if (!adJumpUrl.isNullOrEmpty()) {
            LogUtil.i(tag, "启动App时处理k歌剪切板，点击了闪屏广告，不处理，toNext...")
            toNextAction()
            return
        }
        val hasSchema = sequenceInfo.hasSchema
        if (hasSchema) {
            LogUtil.i(tag, "启动App时处理k歌剪切板，hasSchema=true，toNext...")
            toNextAction()
            return
        }
        // A new KaraokeSchemeSnapshot is made on every call, and only its boolean result steers
        // the branch.
        if (KaraokeSchemeSnapshot().parseSchemeFromClipboard()) {
            LogUtil.i(tag, "启动App时处理k歌剪切板，跳转页面，tryToNext...")
            // Stored in the sequence info's bundle, so any other holder of the same
            // BootSequenceInfo can read it.
            sequenceInfo.hasKaraokeSnapshot = (true)
            tryToNextAction()
        } else {
            LogUtil.i(tag, "启动App时处理k歌剪切板，无需跳转，toNext...")
            toNextAction()
        }
    }

    override val tag: String
        get() = TAG

    companion object {
        private const val TAG = "KaraokeSnapshotAction"
    }
}
