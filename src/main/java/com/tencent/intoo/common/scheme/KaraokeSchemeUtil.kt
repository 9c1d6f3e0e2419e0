package com.tencent.intoo.common.scheme

import android.net.Uri

/**
 * Tells whether a text handed over by the karaoke app is a schema this app opens: "intoo" with a
 * host, as the app's intent handler accepts.
 */
class KaraokeSchemeUtil {

    fun isValidScheme(scheme: String?): Boolean {
        if (scheme.isNullOrBlank()) {
            return false
        }
        val uri = Uri.parse(scheme.trim())
        return SCHEME == uri.scheme && !uri.host.isNullOrEmpty()
    }

    companion object {
        private const val SCHEME = "intoo"
    }
}
