package com.tencent.intoo.story.effect.text

/**
 * The scenes' texts in the three message styles a template offers: the normal one, the narration
 * and the slogan (message types 1, 3 and 2).
 */
class DecalsInfo(
    val normalMessageList: ArrayList<SceneDecalsInfo>,
    val narrationMessageList: ArrayList<SceneDecalsInfo>,
    val sloganMessageList: ArrayList<SceneDecalsInfo>
)
