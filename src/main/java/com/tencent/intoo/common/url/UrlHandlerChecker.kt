/*
 * Builds an ACTION_VIEW intent for the url and asks the package manager. MATCH_DEFAULT_ONLY counts
 * only activities that declare CATEGORY_DEFAULT, and Uri.parse accepts any non-empty text.
 */
package com.tencent.intoo.common.url

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * Tells whether some activity on the device opens a url as an ACTION_VIEW link.
 */
class UrlHandlerChecker {

    fun canHandle(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return AppContextHolder.getContext().packageManager
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }
}
