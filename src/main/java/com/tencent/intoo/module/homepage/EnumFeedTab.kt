/*
 * Names the three tabs of the home feed.
 */
package com.tencent.intoo.module.homepage

/**
 * The home feed's tabs, in the order the fragment adds them.
 */
enum class EnumFeedTab {
    RECOMMEND,
    FOLLOW,
    TOPIC
}
