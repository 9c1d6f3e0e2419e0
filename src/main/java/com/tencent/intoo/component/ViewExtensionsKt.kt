package com.tencent.intoo.component

import android.view.View
import java.util.concurrent.atomic.AtomicLong

// Clicks arriving within limitMs of the last accepted click are ignored.
inline fun View.setOnClickListener(limitMs: Long, crossinline action:(View)->Unit) {
    // Each call gets its own timestamp, so throttling is per listener; -1 lets the first click
    // through.
    val lastClickMs = AtomicLong(-1)
    this.setOnClickListener {
        val currentTimeMills = System.currentTimeMillis()
        if (currentTimeMills - lastClickMs.get() > limitMs) {
            lastClickMs.set(currentTimeMills)
            action(it)
        }
    }
}
