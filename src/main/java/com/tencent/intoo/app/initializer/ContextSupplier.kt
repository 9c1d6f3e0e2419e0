/*
 * Delegates to Fresco's DefaultBitmapMemoryCacheParamsSupplier, which is built once from the
 * ActivityManager, so the context isn't kept. Each get forwards to that supplier.
 */
package com.tencent.intoo.app.initializer

import android.app.ActivityManager
import android.content.Context
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

/**
 * Bitmap memory cache sizes for Fresco, read from the device's memory class through the context.
 */
class ContextSupplier(context: Context) : Supplier<MemoryCacheParams> {
    private val defaults = DefaultBitmapMemoryCacheParamsSupplier(
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)

    override fun get(): MemoryCacheParams = defaults.get()
}
