package com.tencent.intoo.component.wrap.util

import com.tencent.component.utils.PreferenceUtils

object PrivacyConfigUtil {
    const val PRIVACY_VERSION = "1.0"

    private const val privacy_granted_key = "privacy_granted_key"
    private const val privacy_granted_version = "privacy_granted_version"

    fun savePrivacyVersion() {
        PreferenceUtils.putString(privacy_granted_version, PRIVACY_VERSION)
    }

    fun getPrivacyVersion(): String {
        // Returns an empty string when no version was saved, so it differs from PRIVACY_VERSION
        // until savePrivacyVersion runs.
        return PreferenceUtils.getString(privacy_granted_version, "")
    }

    fun isGranted(): Boolean {
        // A fresh install reads as not granted.
        return PreferenceUtils.getBoolean(privacy_granted_key, false)
    }

    fun saveGranted() {
        setGranted(true)
    }

    fun setGranted(granted: Boolean) {
        PreferenceUtils.putBoolean(privacy_granted_key, granted)
    }
}
