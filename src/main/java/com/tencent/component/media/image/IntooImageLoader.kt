package com.tencent.component.media.image

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View

/**
 * Each factory passes exactly one non-null source to ImageLoaderManager and leaves the other three
 * null.
 */
class IntooImageLoader {
    companion object {
        @JvmStatic
        fun withContext(context: Context): ImageLoaderManager {
            return ImageLoaderManager(context, null, null, null)
        }

        @JvmStatic
        fun withView(view: View): ImageLoaderManager {
            return ImageLoaderManager(null, view, null, null)
        }

        /**
         * Java callers reach this one through Companion.
         */
        fun withActivity(activity: Activity): ImageLoaderManager {
            return ImageLoaderManager(null, null, activity, null)
        }

        @JvmStatic
        fun withFragment(fragment: Fragment): ImageLoaderManager {
            return ImageLoaderManager(null, null, null, fragment)
        }
    }
}
