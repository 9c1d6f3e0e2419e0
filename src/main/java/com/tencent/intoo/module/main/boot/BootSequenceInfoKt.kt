/*
 * Adds three read-write extension properties to BootSequenceInfo, each stored in its bundle under
 * a private key, so boot actions can share an ad jump URL and two flags. Values that were never
 * set read back as null or false.
 */
package com.tencent.intoo.module.main.boot

private const val BOOT_AD_JUMP_URL = "ad_jump_url"

private const val BOOT_HAS_SCHEMA = "has_schema"

private const val BOOT_KARAOKE_SNAPSHOT = "karaoke_snapshot"

var BootSequenceInfo.adJumpUrl: String?
    get() {
        return bundle.getString(BOOT_AD_JUMP_URL, null)
    }
    set(value) {
        bundle.putString(BOOT_AD_JUMP_URL, value)
    }

var BootSequenceInfo.hasKaraokeSnapshot: Boolean
    get() {
        return bundle.getBoolean(BOOT_KARAOKE_SNAPSHOT, false)
    }
    set(value) {
        bundle.putBoolean(BOOT_KARAOKE_SNAPSHOT, value)
    }

var BootSequenceInfo.hasSchema: Boolean
    get() {
        return bundle.getBoolean(BOOT_HAS_SCHEMA, false)
    }
    set(value) {
        bundle.putBoolean(BOOT_HAS_SCHEMA, value)
    }
