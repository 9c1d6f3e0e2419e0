/*
 * Plain holder of three counts, each starting at zero.
 */
package com.tencent.intoo.module.reddot

/**
 * The feed tab's red-dot counts, kept as JSON in MMKV by FeedTabRedDot.
 */
class FeedTabRedDotData {
    var tabRedDotCount: Long = 0
    var feedCount: Long = 0
    var messageCount: Long = 0
}
