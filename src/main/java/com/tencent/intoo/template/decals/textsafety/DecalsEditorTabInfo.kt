package com.tencent.intoo.template.decals.textsafety

import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import java.util.ArrayList

/**
 * What the decals (or captions) panel edits: the template's decals with their text elements, the
 * template (topic) id and name the reports name, and the play time the panel was opened at, to
 * which a cancel seeks back.
 */
class DecalsEditorTabInfo(
    val templateInfoList: ArrayList<DecalsTemplateInfo>,
    val tabKey: Long,
    val tabName: String,
    val tabId: Long
)
