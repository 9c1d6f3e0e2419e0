/*
 * Reads and writes two values in the "privacy" shared preferences through one lazily made
 * instance. Every access fetches the preferences again through AppContextHolder's context.
 */
package com.tencent.intoo.component.wrap.logupload

import android.content.Context
import android.content.SharedPreferences
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * The user's privacy consent, kept across starts: the version of the privacy guide the user
 * accepted on the consent page ("" until then), and the consent box on the sign-in page.
 */
class PrivacyHelper private constructor() {

    /**
     * A getter, so the context is looked up on each call and must be set by then.
     */
    private val preferences: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun privacyVersion(): String = preferences.getString(KEY_VERSION, "") ?: ""

    fun grantPrivacy(version: String) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        preferences.edit().putString(KEY_VERSION, version).apply()
    }

    var privacyAgreed: Boolean
        get() = preferences.getBoolean(KEY_AGREED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_AGREED, value).apply()
        }

    companion object {
        private const val PREFERENCES = "privacy"
        private const val KEY_VERSION = "privacy_version"
        private const val KEY_AGREED = "privacy_agreed"

        /**
         * lazy makes the single instance on first access, synchronised by default.
         */
        @JvmStatic
        val instance: PrivacyHelper by lazy { PrivacyHelper() }
    }
}
