package com.tencent.intoo.story.effect.processor

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.FilterConfig
import com.tencent.intoo.story.config.InfoWordStyle
import com.tencent.intoo.story.config.LutGroup
import com.tencent.intoo.story.config.LutPathHelper
import com.tencent.intoo.story.config.PathHelper
import com.tencent.intoo.story.config.TextEffectMessage
import com.tencent.intoo.story.config.TransformDescription
import com.tencent.intoo.story.config.TransformDescriptionMap
import com.tencent.intoo.story.config.TransformGroup
import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters
import java.io.File

data class TransformTheme(val effectPackagePath: String) {

    // 转场描述信息, 以特效程序文件名为键
    val transformDescriptionMap: Map<String, TransformDescription>

    // 转场配置
    val transformGroup: TransformGroup

    // 默认的滤镜配置
    val defaultFilterConfig: FilterConfig?

    val infoStyleDict: Map<String, InfoWordStyle>?

    val decalsMessageDict: Map<String, TextEffectMessage>?

    val beginTitle: String

    private val endTitle: String

    // 转场标题, 与过程特效一一对应
    val transformTitles: List<String>

    private val auxiliariesTextureDir: String = PathHelper.getDirPath(effectPackagePath) + "texture"

    /***
     * 解析主题包内的各配置文件, 并校验主题合法性
     */
    init {
        val gson = Gson()
        val shaderDescPath = PathHelper.getDirPath(effectPackagePath) + "shaderDesc.json"
        transformDescriptionMap = try {
            val file = File(shaderDescPath)
            val shaderDesc: TransformDescriptionMap? = if (file.exists() && file.isFile) {
                val str = file.readText(charset = Charsets.UTF_8)
                try {
                    gson.fromJson<TransformDescriptionMap>(str, TransformDescriptionMapToken().type)
                }catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $shaderDescPath", e)
                    null
                }
            } else {
                null
            }
            // A missing file and malformed JSON both yield null here, and the !! turns that into
            // an exception that the outer catch rewraps as code 9, so the theme cannot be built
            // without shader descriptions.
            shaderDesc!!.descriptions
        } catch (th: Throwable) {
            throw IllegalThemeConfigException(9, "解析转场描述文件异常", th)
        }
        val shaderGroupPath = PathHelper.getDirPath(effectPackagePath) + "shaderGroup.json"
        transformGroup = try {
            val groupFile = File(shaderGroupPath)
            val group: TransformGroup? = if (groupFile.exists() && groupFile.isFile) {
                val groupJson = groupFile.readText(charset = Charsets.UTF_8)
                try {
                    gson.fromJson<TransformGroup?>(groupJson, TransformGroupToken().type)
                }catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $shaderGroupPath", e)
                    null
                }
            } else {
                null
            }
            group!!
        } catch (th: Throwable) {
            // Any failure while reading or parsing shaderGroup.json, including a missing file,
            // surfaces as code 9 rather than as the original exception type.
            throw IllegalThemeConfigException(9, "解析转场配置文件出错", th)
        }
        val lutGroupPath = PathHelper.getDirPath(effectPackagePath) + "lutGroup.json"
        val lutGroup: LutGroup? = run {
            val file = File(lutGroupPath)
            if (file.exists() && file.isFile) {
                val str = file.readText(charset = Charsets.UTF_8)
                try {
                    gson.fromJson<LutGroup?>(str, TransformLutGroupToken().type)
                }catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $lutGroupPath", e)
                    null
                }
            } else {
                null
            }
        }
        // Only the first filter config is used; a missing lutGroup.json, bad JSON or an empty list
        // all leave the default filter null instead of failing the theme.
        defaultFilterConfig = lutGroup?.filterConfigs?.firstOrNull().run {
            checkAndFixFilterConfig(this, effectPackagePath)
        }

        // Optional text style file; when absent or invalid infoStyleDict stays null and
        // construction continues.
        val defaultTextStyleJsonFile = PathHelper.getDirPath(effectPackagePath) + "infoWordConfig_720.json"
        infoStyleDict = run {
            val file = File(defaultTextStyleJsonFile)
            if (file.exists() && file.isFile) {
                val str = file.readText(charset = Charsets.UTF_8)
                try {
                    gson.fromJson<Map<String, InfoWordStyle>?>(str, EffectDescriptionMapToken().type)
                }catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $defaultTextStyleJsonFile", e)
                    null
                }
            } else {
                null
            }
        }
        val defaultTextDescJsonFile = PathHelper.getDirPath(effectPackagePath) + "wordDesc.json"
        // Optional text description file; absence or bad JSON only logs and leaves
        // decalsMessageDict null.
        decalsMessageDict = run {
            val file = File(defaultTextDescJsonFile)
            if (file.exists() && file.isFile) {
                val str = file.readText(charset = Charsets.UTF_8)
                try {
                    gson.fromJson<Map<String, TextEffectMessage>?>(str, TextEffectMessageMapToken().type)
                }catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $defaultTextDescJsonFile", e)
                    null
                }
            } else {
                null
            }
        }

        // verify must run after transformDescriptionMap and transformGroup are assigned, because
        // it reads both; the titles below are only derived once the group has passed verification.
        verify()

        // The begin title is taken from the first begin transform; verify has already ensured that
        // list is non-empty, but a null title still becomes an empty string.
        beginTitle = transformGroup.beginTransforms?.firstOrNull()?.title?: ""
        endTitle = transformGroup.endTransforms?.firstOrNull()?.title?: ""

        val titles = ArrayList<String>(10)
        // One title is added per process transform, in order, with null titles stored as empty
        // strings, so transformTitles stays index-aligned with transforms.
        transformGroup.transforms.forEach {
            titles.add(it.title?: "")
        }

        transformTitles = titles
    }

    /** The theme as the transform effect names it: its package's path (its textures lie under it). */
    fun name(): String = effectPackagePath

    /**
     * 校验滤镜配置, lut 文件缺失或强度越界时返回 null
     */
    private fun checkAndFixFilterConfig(filterConfig: FilterConfig?, effectPackagePath: String): FilterConfig? {
        filterConfig ?: return null
        // 非内置滤镜需检查 lut 文件是否存在
        if (!BuildinFilters.isBuildinFilter(filterConfig)) {
            // Built-in filters skip the file check, so only external filters need a lut file
            // inside the package.
            val fil = File(LutPathHelper.lutPath(filterConfig, effectPackagePath))
            if (!fil.exists() || !fil.isFile) {
                val eStr = "missing lut file: ${filterConfig.lutFile}"
                LogUtil.i(TAG, "filter lut file missing", IllegalArgumentException(eStr))
                return null
            }
        }

        // Intensity is accepted only within the inclusive range 0 to 100; for example 100 passes
        // and 101 yields null.
        if (filterConfig.intensity >= 0 && 100 >= filterConfig.intensity) {
            return filterConfig
        } else {
            val msg = "intensity must with in [0, 100], but got ${filterConfig.intensity})"
            LogUtil.i(TAG, msg, IllegalArgumentException("intensity must with in [0, 100], but got ${filterConfig.intensity}"))
            return null
        }
    }


    /**
     * 主题目录检查
     */
    private fun verify() {
        LogUtil.i(TAG, "start verify theme: $effectPackagePath")

        if (transformGroup.beginTransforms.isNullOrEmpty()) {
            throw IllegalThemeConfigException(1, "片头特效配置为空")
        }
        // first() cannot throw here because the null-or-empty case has just been rejected.
        val beginTransform = transformGroup.beginTransforms.first()
        if (!transformDescriptionMap.containsKey(beginTransform.id)) {
            throw IllegalThemeConfigException(1, "未配置片头特效 ${beginTransform.id} 描述信息")
        }

        // 1. 过程特效必须配置, 而且要与特效描述信息匹配
        if (transformGroup.transforms.isEmpty()) {
            throw IllegalThemeConfigException(2, "过程特效配置为空")
        }
        transformGroup.transforms.forEach {
            if (!transformDescriptionMap.containsKey(it.id)) {
                throw IllegalThemeConfigException(2, "未配置过程特效 ${it.id} 描述信息")
            }
        }

        // 2. 转场描述信息中每种类型特效程序必须存在且有效
        transformDescriptionMap.entries.forEach {
            val shaderName = it.key
            val desc = it.value
            // Description keys are shader file names relative to the package directory, so each
            // key must name an existing regular file.
            val path = PathHelper.getDirPath(effectPackagePath) + shaderName
            val file = File(path)
            if (!file.exists() || !file.isFile) {
                throw IllegalThemeConfigException(4, "特效程序 $path 无效: exist: ${file.exists()}, isFile: ${file.isFile}")
            }
            // 后处理程序也要验证有效性
            desc.postProcessor?.let { postProcessor ->
                if (postProcessor.isBlank()) {
                    return@let
                }
                val postProcessorPath = PathHelper.getDirPath(effectPackagePath) + postProcessor
                val postProcessorFile = File(postProcessorPath)
                if (!postProcessorFile.exists() || !postProcessorFile.isFile) {
                    // This failure throws IllegalArgumentException rather than
                    // IllegalThemeConfigException, so callers catching only the theme exception
                    // will not catch it.
                    throw IllegalArgumentException("invalid transform post processor shader: $postProcessorPath, exist: ${postProcessorFile.exists()}, isFile: ${postProcessorFile.isFile}")
                }
            }
        }

        val textureList = File(auxiliariesTextureDir).list()
        // 3. 转场或者停留配置辅助纹理必须存在且有效
        transformGroup.transforms.forEach { config ->
            config
                    .transformAuxiliaryTextures("")
                    .forEach {
                        // 去掉首字符, 得到纹理目录下的文件名
                        val srcTexture = it.substring(1)
                        // textureList is read once before the loop, so every texture reference is
                        // checked against the same listing; a missing or empty texture directory
                        // fails every reference rather than being skipped.
                        if (textureList.isNullOrEmpty() || !textureList.contains(srcTexture)) {
                            throw IllegalThemeConfigException(5, "[转场]辅助纹理 $srcTexture 不存在 $auxiliariesTextureDir")
                        }
                    }

            config
                    .stayAuxiliaryTextures("")
                    .forEach {
                        // 去掉首字符, 得到纹理目录下的文件名
                        val srcTexture = it.substring(1)
                        if (textureList.isNullOrEmpty() || !textureList.contains(srcTexture)) {
                            throw IllegalThemeConfigException(5, "[停留]辅助纹理 $srcTexture 不存在 $auxiliariesTextureDir")
                        }
                    }
        }

        // 4. 固定时长类主题需全部配置特效时长
        if (transformGroup.isFixedDuration) {
            // In fixed-duration themes every begin, process and end transform must have a positive
            // effectDuration; an absent end list is allowed.
            if (transformGroup.beginTransforms.any {
                        it.effectDuration <= 0
                    }
                    || (transformGroup.endTransforms?.any { it.effectDuration <= 0 } == true)
                    || transformGroup.transforms.any { it.effectDuration <= 0 }) {
                throw IllegalThemeConfigException(6, "固定时长类主题需全部配置 effectDuration 字段")
            }
        }

        // 5. 片尾特效不能依赖前一个镜头素材
        if (transformGroup.endTransforms?.any {
            // An end transform with no description is rejected together with one that takes input
            // textures, so every end transform must both be described and need zero input
            // textures.
            val desc = transformDescriptionMap[it.id]
            desc == null || desc.inputTextureCount != 0
        } == true) {
            throw IllegalThemeConfigException(3, "片尾不能依赖前一个镜头素材")
        }
    }

    /**
     * These TypeToken subclasses carry the generic type information Gson needs to deserialize
     * parameterized types such as maps.
     */
    class TransformDescriptionMapToken : TypeToken<TransformDescriptionMap>()
    class TransformGroupToken : TypeToken<TransformGroup>()
    class TransformLutGroupToken : TypeToken<LutGroup>()
    class EffectDescriptionMapToken : TypeToken<Map<String, InfoWordStyle>>()
    class TextEffectMessageMapToken : TypeToken<Map<String, TextEffectMessage>>()

    companion object {
        private const val TAG = "TransformTheme"
    }
}
