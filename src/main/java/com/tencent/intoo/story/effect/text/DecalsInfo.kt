package com.tencent.intoo.story.effect.text

/**
 * The scenes' texts in the three message styles a template offers: the normal one, the narration
 * and the slogan (message types 1, 3 and 2).
 */
class DecalsInfo(
    val normalMessageList: ArrayList<SceneDecalsInfo>,
    val narrationMessageList: ArrayList<SceneDecalsInfo>,
    val sloganMessageList: ArrayList<SceneDecalsInfo>
) {
    /** The scenes of message type 1 (the normal style). */
    fun getScenesType1(): ArrayList<SceneDecalsInfo> = normalMessageList

    /** The scenes of message type 2 (the slogan). */
    fun getScenesType2(): ArrayList<SceneDecalsInfo> = sloganMessageList

    /** The scenes of message type 3 (the narration). */
    fun getScenesType3(): ArrayList<SceneDecalsInfo> = narrationMessageList
}
