/*
 * A plain mutable holder of one push message's fields; each starts at zero or null until set, so
 * readers must allow for null text.
 */
package com.tencent.intoo.intoopush

/**
 * One push message as its packet carries it.
 */
class PushInfo {
    var time: Long = 0
    var uid: Long = 0
    var ext: String? = null
    var nickname: String? = null
    var title: String? = null
    var content: String? = null
    var textId: String? = null
    var merge: String? = null
    var ugcId: String? = null
    var commentId: String? = null
    var songName: String? = null
    var url: String? = null
    var schema: String? = null
    var reportId: String? = null
    var badgeSwitch: Int = 0
    var mutableContent: Int = 0
}
