package com.tencent.intoo.component.activity

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.app.FragmentActivity

class ActivityFinder {
    companion object {
        /**
         * Follows baseContext through ContextWrapper layers until a FragmentActivity appears;
         * returns null when the chain ends without one.
         */
        fun findFragmentActivity(context: Context): FragmentActivity? {
            if (context is FragmentActivity) {
                return context
            } else if (context is ContextWrapper) {
                return findFragmentActivity(context.baseContext)
            }
            return null
        }

        /**
         * Same baseContext walk, but stops at the first context that is a LifecycleOwner.
         */
        fun findLifecycleOwner(context: Context): LifecycleOwner? {
            if (context is LifecycleOwner) {
                return context
            } else if (context is ContextWrapper) {
                return findLifecycleOwner(context.baseContext)
            } else {
                return null
            }
        }
    }
}
