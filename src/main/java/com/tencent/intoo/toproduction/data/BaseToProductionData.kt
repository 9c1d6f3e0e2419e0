package com.tencent.intoo.toproduction.data

import com.tencent.intoo.toproduction.ToProductionManager
import talvivan.EffectTopicInfo

/**
 * 照片、模板、自由模式的数据类
 */
open class BaseToProductionData(
    // 跳转方式
    val fromPage: String,
    // 模板数据信息
    val effectTopicInfo: EffectTopicInfo? = null
) {
    companion object {
        const val TAG = "BaseToProductionData"
    }

    /**
     * Evaluated once at construction from fromPage; photo is checked before template, and any
     * other page falls to FreeMode.
     */
    val launchTarget: ToProductionManager.LaunchTarget =
        when {
            // 照片成片入口
            isJumpToPicture() -> ToProductionManager.LaunchTarget.Picture
            // 模板成片入口
            isJumpToTemplate() -> ToProductionManager.LaunchTarget.Template
            // 自由模式成片入口
            else -> ToProductionManager.LaunchTarget.FreeMode
        }


    /**
     * 是否不需要外网
     */
    fun isNoNeedNetwork(): Boolean {
        // Exact string match, so a page name with different case or extra spaces counts as needing
        // the network.
        return when (fromPage) {
            "template_replace_scene",
            "template_add_delete_scene",
            "replace_scene",
            "add_scene" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 模板成片入口
     */
    fun isJumpToTemplate(): Boolean {
        return "template_make" == fromPage
    }

    /**
     * 照片成片入口
     */
    fun isJumpToPicture(): Boolean {
        return "photo_ugc" == fromPage
    }
}
