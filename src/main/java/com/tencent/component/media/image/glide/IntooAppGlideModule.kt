package com.tencent.component.media.image.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.tencent.base.AppContext
import com.tencent.component.media.image.ImageStorage
import com.tencent.component.utils.LogUtil

/**
 * glideName sets the generated API class name, so calls go through _IntooGlideApp.
 */
@GlideModule(glideName = "_IntooGlideApp")
internal class IntooAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The disk cache lives in the "imageV3" directory chosen by ImageStorage.
        val diskCacheDir = ImageStorage.getCacheDirPath(context, "imageV3", false, false)
        if (AppContext.isDebug()) {
            LogUtil.d(TAG, "Glide 图片缓存路径：$diskCacheDir，缓存空间大小：${DISK_CACHE_SIZE / 1024 / 1024} MB.")
        }
        // 硬盘缓存
        builder.setDiskCache(DiskLruCacheFactory(diskCacheDir, DISK_CACHE_SIZE))
    }

    /**
     * Returning false stops Glide from reading GlideModule entries in the manifest, so only this
     * annotated module configures Glide.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    companion object {
        private const val TAG = "IntooAppGlideModule"
        // 硬盘缓存为 100 MB
        private const val DISK_CACHE_SIZE = 100L * 1024 * 1024
    }
}
