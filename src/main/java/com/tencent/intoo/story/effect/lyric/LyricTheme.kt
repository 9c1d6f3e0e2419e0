package com.tencent.intoo.story.effect.lyric

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.LyricConfig
import com.tencent.intoo.story.config.LyricDescription
import com.tencent.intoo.story.config.LyricGroup
import com.tencent.intoo.story.config.LyricShaderInfo
import com.tencent.intoo.story.config.toDirPath
import com.tencent.intoo.story.effect.processor.IllegalThemeConfigException
import java.io.File

/**
 * Loads the three lyric effect JSON files under lyricEffectPath. A theme with none of them is
 * valid and simply has no lyric effect.
 */
data class LyricTheme(val lyricEffectPath: String) {
    val lyricEffectTextureDir: String
    val lyricConfig: LyricConfig?
    val lyricGroup: LyricGroup?
    val lyricDescriptionMap: Map<String?, LyricShaderInfo?>?

    val hasLyricEffect: Boolean
        get() = lyricConfig != null && lyricGroup != null && lyricDescriptionMap != null

    init {
        lyricEffectTextureDir = lyricEffectPath.toDirPath() + "texture"
        val gson = Gson()

        val configPath = lyricEffectPath.toDirPath() + "lrcConfig_720.json"
        val configFile = File(configPath)
        // A missing or malformed file becomes null here instead of failing, and verify() decides
        // whether that is an error. Only JSON syntax errors are caught, so read failures
        // propagate.
        lyricConfig = if (configFile.exists() && configFile.isFile) {
            val text = configFile.readText()
            try {
                gson.fromJson<LyricConfig>(text, object : TypeToken<LyricConfig>() {}.type)
            } catch (e: JsonSyntaxException) {
                LogUtil.e("TransformTheme", "invalid config: $configPath", e)
                null
            }

        } else {
            null
        }

        val groupPath = lyricEffectPath.toDirPath() + "lrcGroup.json"
        val groupFile = File(groupPath)
        lyricGroup = if (groupFile.exists() && groupFile.isFile) {
            val text = groupFile.readText()
            try {
                gson.fromJson<LyricGroup>(text, object : TypeToken<LyricGroup>() {}.type)
            } catch (e: JsonSyntaxException) {
                LogUtil.e("TransformTheme", "invalid config: $groupPath", e)
                null
            }

        } else {
            null
        }

        val descPath = lyricEffectPath.toDirPath() + "lrcDesc.json"
        val descFile = File(descPath)
        val description = if (descFile.exists() && descFile.isFile) {
            val text = descFile.readText()
            try {
                gson.fromJson<LyricDescription>(text, object : TypeToken<LyricDescription>() {}.type)
            } catch (e: JsonSyntaxException) {
                LogUtil.e("TransformTheme", "invalid config: $descPath", e)
                null
            }

        } else {
            null
        }
        lyricDescriptionMap = description?.shaderInfoMap

        verify()
    }

    /**
     * Either all three configs are present or none are. A partial set throws code 7, and failed
     * content checks throw code 8.
     */
    private fun verify() {
        if (lyricConfig != null || lyricDescriptionMap != null || lyricGroup != null) {
            if (lyricConfig == null || lyricDescriptionMap == null || lyricGroup == null) {
                throw IllegalThemeConfigException(7,
                        "歌词相关配置文件缺失：config=${lyricConfig != null}，"
                        + " description=${lyricDescriptionMap != null}, group=${lyricGroup != null}")
            }

        }

        if (hasLyricEffect) {
            // hasLyricEffect has already shown these are non-null, but the compiler can't see
            // through that getter, hence the !!.
            val lyricConfig = this.lyricConfig
            // clipRatio must lie in [0, 1], with both ends allowed.
            if (lyricConfig!!.clipRatio < 0 || lyricConfig.clipRatio > 1f) {
                throw IllegalThemeConfigException(8,
                        "歌词截取配置越界：" + lyricConfig.clipRatio + " !in [0f, 1f]")
            }

            if (lyricConfig.lyricStyle == null) {
                throw IllegalThemeConfigException(8, "未配置歌词样式")
            }

            val lyricGroup = this.lyricGroup
            val lyricEffects = lyricGroup!!.effects
            if (lyricEffects == null || lyricEffects.isEmpty()) {
                throw IllegalThemeConfigException(8, "未配置歌词特效")
            }

            // Every effect listed in the group needs a description entry with the same effect id.
            for (effect in lyricEffects) {
                if (!lyricDescriptionMap!!.containsKey(effect.id)) {
                    throw IllegalThemeConfigException(8, "未配置歌词特效 ${effect.id} 描述信息")
                }
            }
        }
    }
}
