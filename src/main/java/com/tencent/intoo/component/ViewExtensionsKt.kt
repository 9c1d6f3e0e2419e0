package com.tencent.intoo.component

import android.view.View
import java.util.concurrent.atomic.AtomicLong

// Clicks arriving within debounceIntervalMillis of the last accepted click are ignored.
inline fun View.setOnClickListener(debounceIntervalMillis: Long, crossinline action:(View)->Unit) {
    // Each call gets its own timestamp, so throttling is per listener; -1 lets the first click
    // through.
    val lastClickMs = AtomicLong(-1)
    this.setOnClickListener {
        val currentTimeMills = System.currentTimeMillis()
        if (currentTimeMills - lastClickMs.get() > debounceIntervalMillis) {
            lastClickMs.set(currentTimeMills)
            action(it)
        }
    }
}
