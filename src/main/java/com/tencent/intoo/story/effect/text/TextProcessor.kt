package com.tencent.intoo.story.effect.text

import android.graphics.Bitmap
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f as AspectScale
import com.tencent.intoo.story.effect.processor.ProgramLoader
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import com.tencent.intoo.story.effect.processor.transform.util.AuxiliaryProvider
import com.tencent.intoo.story.effect.processor.transform.util.getAuxiliary
import java.io.File

class TextProcessor : AbstractProcessor<ProcessState>() {

    private val diskLoader: DiskLoader = DiskLoader(0, 0)
    private val textDecalsManager = TextDecalsManager()

    private var timeline: Timeline? = null
    private var currentAuxiliary: String? = null
    private var currentAuxiliarySize: Size? = null
    private var currentSection: TransformSection? = null
    private var auxiliaryProvider: AuxiliaryProvider<String>? = null

    private var textFilter: TextFilter? = null
    private var programLoader: ProgramLoader? = null

    private lateinit var frameBuffer: FrameBuffer
    private lateinit var textTexture: Texture
    private lateinit var outputTexture: Texture
    private lateinit var auxiliaryTexture: Texture

    private var isReleased: Boolean = false
    private var lastBitmap: Bitmap? = null
    private var themePath: String = ""

    private var isChangeTheme = true
    private var mMessageAddSceneMap = HashMap<String, Boolean>()

    override fun glInit() {
        LogUtil.i("TextProcessor", "glUnit")
        auxiliaryTexture = Texture()
        outputTexture = Texture()
        textTexture = Texture()
        frameBuffer = FrameBuffer()
    }

    override fun glRelease() {
        // Release runs once; the textures are lateinit, so glInit must have run before glRelease
        // or glProcess.
        if (isReleased) {
            return
        }
        isReleased = true
        auxiliaryTexture.release()
        outputTexture.release()
        textTexture.release()
        frameBuffer.release()
    }

    fun glSetTransformTheme(theme: TransformTheme?, timeline: Timeline?, programManager: ProgramLoader?, commonMetas: Map<String, String>?) {
        var materialInfoPath = ""
        if (theme != null) {
            materialInfoPath = theme.effectPackagePath ?: ""
        }
        // Compare before overwriting themePath, so the flag is true only when the package path
        // differs from the previous call; a null theme counts as the empty path.
        isChangeTheme = themePath != materialInfoPath
        themePath = materialInfoPath
        this.timeline = timeline
        this.programLoader = programManager

        // 解析文字信息
        if (theme != null && timeline != null) {
            setTextureUtilInfo(theme, timeline, commonMetas)
        }
    }

    fun setMessageRatio(ratio: Int) {
        textDecalsManager.changeMessageType(ratio)
    }

    /**
     * 设置文字的信息
     */
    private fun setTextureUtilInfo(transformTheme: TransformTheme, timeline: Timeline, originalInfo: Map<String, String>?) {
        // 设置模板上的文字信息
        var originalInfo = originalInfo
        if (originalInfo == null) {
            originalInfo = emptyMap()
        } else {
            // Take a copy so later changes to the caller's map do not reach the decals manager.
            originalInfo = originalInfo.toMap()
        }
        textDecalsManager.setNormalPatterInfo(originalInfo)
        // Word styles and message type are reset only on a theme change, so edits made under the
        // same theme survive re-parsing the timeline.
        if (isChangeTheme) {
            val styleDict = if (transformTheme.infoStyleDict == null) {
                HashMap()
            } else {
                HashMap(transformTheme.infoStyleDict)
            }
            textDecalsManager.setNormalInfoWordStyle(styleDict)
            val messageType = transformTheme.transformGroup.messageType
            textDecalsManager.setMessageType(messageType)
        }
        // 设置文字上去
        val decalsInfo = parseToSceneDecalsInfo(transformTheme, timeline)
        textDecalsManager.setOrUpdateSceneDecalsInfo(decalsInfo)
    }

    /**
     * 利用配置文件和转场信息得到场景对应的文字信息
     */
    private fun parseToSceneDecalsInfo(transformTheme: TransformTheme, timeline: Timeline): DecalsInfo {
        val theParser = ConfigMessageParser(transformTheme.decalsMessageDict)
        val messageInfo = theParser.parseGroup(transformTheme)

        val sectionList = timeline.sections// 这个是转场里面对应的片段

        //这里是具体的确定生成的解析范围
        val titleParseList = parseSceneMessage(sectionList, messageInfo.titleInfo)// 整个文字标题范围
        val contentParseList = parseSceneMessage(sectionList, messageInfo.contentInfo)// 整个中间文字的转场
        val tailParseList = parseSceneMessage(sectionList, messageInfo.tailInfo)// 整个片尾文字的转场片段
        return DecalsInfo(titleParseList, contentParseList, tailParseList)
    }

    // 首个片段用片头文字，最后一个片段用片尾文字，其余片段轮流使用中间文字
    private fun parseSceneMessage(sectionList: List<TransformSection>, messageInfo: ConfigMessageInfo?): ArrayList<SceneDecalsInfo> {
        // Cleared on every call, so the repeated-text check below applies within one list (title,
        // content or tail) and not across them.
        mMessageAddSceneMap.clear()
        val result = ArrayList<SceneDecalsInfo>()
        if (messageInfo == null) {
            LogUtil.i("TextProcessor", "parseSceneMessage message is Null")
            return result
        }
        val firstMessages = messageInfo.firstMessages
        val middleMessages = messageInfo.middleMessages
        val lastMessages = messageInfo.lastMessages

        var middleMessagesIndex = 0

        for ((index, section) in sectionList.withIndex()) {

            // With a single section, index 0 is also the last index; first messages win if
            // present, otherwise last messages are used.
            if (index == 0 && firstMessages != null) {
                val parse = parseSceneDecalsInfo(index, section, firstMessages)
                parse?.let { result.add(it) }
            } else if (index == sectionList.size - 1 && lastMessages != null) {
                val parse = parseSceneDecalsInfo(index, section, lastMessages)
                parse?.let { result.add(it) }
            } else {
                if (!middleMessages.isEmpty()) {
                    val messages = middleMessages[middleMessagesIndex]
                    val parse = parseSceneDecalsInfo(index, section, messages)
                    parse?.let { result.add(it) }
                    // Round-robin over middle messages: with three entries, middle sections get 0,
                    // 1, 2, 0, 1 and so on. The index only advances when a middle section is
                    // actually filled.
                    middleMessagesIndex = ++middleMessagesIndex % middleMessages.size

                }
            }
        }
        return result
    }

    private fun parseSceneDecalsInfo(sceneId: Int, section: TransformSection, textList: List<TextDecalsInfo>): SceneDecalsInfo? {
        // An empty text list produces no scene entry, so the result can hold fewer items than
        // there are sections.
        if (textList.isEmpty()) {
            return null
        }
        val startTimeMillis = section.startTime//切换播放开始时长
        val endTimeMillis = section.endTime//切换时间播放结束时长
        val firstText = textList.firstOrNull()

        var decalsStartOffset = firstText?.startOffset ?: 0L
        // A non-negative offset is counted forward; a negative one counts back from the section
        // end, clamped to the section start. Example: start 3000, end 5000, offset -500 gives 4500
        // - 3000 = 1500; offset -3000 clamps to 3000, giving 0.
        decalsStartOffset = if (decalsStartOffset >= 0) {
            decalsStartOffset + section.totalDurationMillis - section.startTime
        } else {
            Math.max(section.endTime + decalsStartOffset, startTimeMillis) - section.startTime
        }
        val materialInfo = section.materialInfos
        val firstMaterial = materialInfo.firstOrNull() ?: return null
        val styleWords = materialInfo.lastOrNull()?.textMap ?: emptyMap()
        val newTextList = textList.map { it.copy() }
        for (copy in newTextList) {
            // Prefixed ids become unique per scene, e.g. "2-title", so only unprefixed ids can
            // repeat across scenes.
            copy.id = if (copy.isIdPrefixed) "$sceneId-${copy.id}" else copy.id
            copy.sceneId = sceneId
            copy.applyStyles(styleWords)
            // 已出现过的文字不再带特效消息
            if (mMessageAddSceneMap.containsKey(copy.id)) {
                copy.setEffectMessage(null)
            } else {
                mMessageAddSceneMap[copy.id] = true
            }
        }
        // The scene window starts one millisecond after the section start time.
        return SceneDecalsInfo(sceneId, startTimeMillis + 1, endTimeMillis, decalsStartOffset, firstMaterial, newTextList)
    }


    private fun getMyAuxiliary(provider: AuxiliaryProvider<String>): String? {
        return provider.transferAuxiliaries.getAuxiliary(provider.transferAuxiliaryType, provider.currentIndex)
    }

    /**
     * 更新当前片段
     */
    private fun updateSection() {
        val timeline = timeline ?: return
        val section = timeline.currentSection ?: return

        // The filter and auxiliary provider are rebuilt only when the timeline moves to a
        // different section, not on every frame.
        if (currentSection == section) {
            return
        }
        currentSection = section

        val textEffect = section.material.textEffect ?: run {
            textFilter = null
            auxiliaryProvider = null
            return
        }
        val filterName = textEffect.filterName
        textFilter = programLoader?.glGetTextFilter(filterName)


        val clipDuration = section.clipDuration


        val directory = "$themePath${File.separator}texture"

        val auxiliaryType = textEffect.auxiliaryType
        val auxiliaries = textEffect.getAuxiliaries(directory)

        auxiliaryProvider = AuxiliaryProvider<String>(
                auxiliaryType,
                auxiliaries,
                section.clipDuration.toFloat(),
                textEffect.changePoint,
                -1,
                emptyList(),
                0f,
                0
        )
    }


    override fun glProcess(state: ProcessState) {

        if (isReleased) {
            return
        }

        // Without an input texture there is nothing to draw text onto, and no output texture is
        // set for this frame.
        if (state.getCurrentTexture() == null) {
            return
        }

        updateSection()
        val section = currentSection ?: return


        var textInfo: TextInfo? = null
        val currentTimeMillis = state.currentTimeMillis
        // No text for this time means the frame is left untouched.
        textInfo = textDecalsManager.getTextInfo(currentTimeMillis, state.videoWidth, state.videoHeight) ?: return

        // Clamped into [0, clipDuration]: start 2000, clip 3000, time 6000 gives 3000; time 1500
        // gives 0.
        val passedTime = Math.min(Math.max(0, currentTimeMillis - section.startTime), section.clipDuration)

        val auxiliaryProvider = auxiliaryProvider ?: return

        var providerTimeMillis = passedTime
        // Avoid handing the provider a time exactly equal to its transfer time; one millisecond
        // earlier is used instead.
        if (passedTime.toFloat() == auxiliaryProvider.transferTimeMillis) {
            providerTimeMillis = passedTime - 1
        }
        auxiliaryProvider.update(providerTimeMillis)


        val textFilter = textFilter ?: return

        val newAuxiliary = getMyAuxiliary(auxiliaryProvider)

        // The auxiliary image is read from disk only when its path changes; an empty path keeps
        // the previously loaded size.
        if (currentAuxiliary != newAuxiliary) {
            currentAuxiliary = newAuxiliary
            if (!newAuxiliary.isNullOrEmpty()) {
                currentAuxiliarySize = diskLoader.loadToTexture(auxiliaryTexture, newAuxiliary)
            }
        }

        if (newAuxiliary.isNullOrEmpty()) {
            textFilter.setAuxiliaryTexture(null, 0f, 0f)
        } else {
            // Auxiliary size relative to the canvas, e.g. a 540-wide image on a 1080 canvas gives
            // 0.5.
            val wScale = (currentAuxiliarySize?.width ?: 0).toFloat() / state.getCanvasWidth()
            val hScale = (currentAuxiliarySize?.height ?: 0).toFloat() / state.getCanvasHeight()
            textFilter.setAuxiliaryTexture(auxiliaryTexture, wScale, hScale)
        }

        // Attach the output texture before drawing so the filter renders into it instead of the
        // current target.
        frameBuffer.attachTexture(outputTexture, state.getCanvasWidth(), state.getCanvasHeight())

        textFilter.setInputTexture(state.getCurrentTexture())

        val bitmap = textInfo.getBitmap()
        // Upload only when a different bitmap is returned, avoiding a texture upload on every
        // frame.
        if (lastBitmap == null || lastBitmap != bitmap) {
            lastBitmap = bitmap
            textTexture.uploadBitmap(bitmap)
        }

        // x,y的文字的相对于画布的宽高的大小
        val scale = AspectScale(bitmap.width.toFloat() / state.getCanvasWidth(), bitmap.height.toFloat() / state.getCanvasHeight())
        textFilter.setTextTexture(textTexture, scale, textInfo.getPositionScale())

        // The filter takes seconds, so the millisecond values are divided by 1000.
        textFilter.setDuration(auxiliaryProvider.totalDurationTimeMillis / 1000f)
        textFilter.setProgress(auxiliaryProvider.getProgress())
        textFilter.setChangePoint(auxiliaryProvider.changePoint)

        textFilter.setPlaybackTime(currentTimeMillis / 1000f)
        textFilter.setVideoDuration(state.videoDurationMillis / 1000f)
        textFilter.setCanvasRatio(state.getCanvasWidth(), state.getCanvasHeight())

        textFilter.draw()

        // Unbind so later drawing does not keep writing into outputTexture.
        frameBuffer.unbind()

        // 将outputTexture传入下一个处理类中，以后处理
        state.setOutputTexture(outputTexture)
    }

    /**
     * 呈现当前模板中的场景中的文字信息
     */
    fun getDecalsList(): ArrayList<DecalsTemplateInfo> {
        return textDecalsManager.getTemplateSceneInfo()
    }

    /**
     * 提供外界设置 DecalsElement
     */
    fun updateDecalsElement(decalsElement: DecalsElement) {
        textDecalsManager.updateTemplateScene(decalsElement)
    }

    fun confirmUseEditData() {
        textDecalsManager.confirmUseEditData()
    }


    fun recoverOriginalData() {
        textDecalsManager.recoverOriginalData()
    }


    interface TextProvider {
        fun getTextInfo(currentTimeMillis: Int, videoWidth: Int, videoHeight: Int): TextInfo?
    }
}
