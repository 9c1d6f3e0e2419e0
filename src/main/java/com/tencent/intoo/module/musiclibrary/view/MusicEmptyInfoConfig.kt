/*
 * Holds a main message and a secondary message, both nullable and mutable; the getters return them
 * as they were last set.
 */
package com.tencent.intoo.module.musiclibrary.view

/**
 * The texts a music library list shows when it is empty.
 */
class MusicEmptyInfoConfig(var msg: String? = null, var subMsg: String? = null) {
    fun getEmptyMsg(): String? = msg

    fun getEmptySubMsg(): String? = subMsg
}
