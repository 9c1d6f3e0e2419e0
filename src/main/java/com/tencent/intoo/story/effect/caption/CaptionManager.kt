package com.tencent.intoo.story.effect.caption

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.config.TextEffectMessage
import com.tencent.intoo.story.effect.caption.data.CaptionElement
import com.tencent.intoo.story.effect.caption.data.TextureInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsInfo
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.effect.text.SceneDecalsInfo
import com.tencent.intoo.story.effect.text.TextDecalsInfo
import com.tencent.intoo.story.effect.text.deepClone
import com.tencent.intoo.story.effect.text.setPattern
import java.util.concurrent.CopyOnWriteArrayList

class CaptionManager {

    private var mDecalsInfo: DecalsInfo? = null
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private val WIDTH_PERCENT = 0.85F
    private val HEIGHT_PERCENT = 0.85F
    private val NORMAL_HEIGHT_PERCENT = 0.05F
    private var mMessageType = 1

    private val mCaptionUtil = CaptionDrawUtil()

    // 原始数据
    private var mOriginalDecalsList = ArrayList<SceneDecalsInfo>()

    // 编辑数据list
    private var mSceneDecalsInfoList = ArrayList<SceneDecalsInfo>()

    /**
     * Readers such as getCacheTextInfo may run while the list is rebuilt. A reader that comes in
     * between clear and the re-adds sees fewer entries and can get null.
     */
    private val mTextInfoList = CopyOnWriteArrayList<CaptionElement>()

    /**
     * 从timeLine中构建字幕数据
     */
    fun setOrUpdateCaption(timeLine: Timeline) {
        // Each list reuses the current originals' text by scene index, so typed captions carry
        // over to all three styles. This must run before setOriginalList replaces
        // mOriginalDecalsList.
        val normalMessageList = updateScene(timeLine.sections, 1)
        val narrationMessageList = updateScene(timeLine.sections, 3)
        val sloganMessageList = updateScene(timeLine.sections, 2)
        mDecalsInfo = DecalsInfo(normalMessageList, narrationMessageList, sloganMessageList)
        mDecalsInfo?.run { setOriginalList(this) }
        parseAllScene()
    }

    private fun updateScene(sectionList: List<TransformSection>, screenRatio: Int): ArrayList<SceneDecalsInfo> {
        val decalsInfoList = ArrayList<SceneDecalsInfo>()
        sectionList.forEachIndexed { index, item ->
            val content = if (index < 0 || mOriginalDecalsList.size <= index) {
                ""
            } else {
                // Only the first text of each scene is carried over. Sections beyond the old
                // list's length start empty.
                mOriginalDecalsList[index].textInfos.firstOrNull()?.content ?: ""
            }
            val sceneInfo = createSceneDecalsInfo(
                index,
                item.startTime,
                item.endTime,
                item.materialList.first(),
                content,
                screenRatio,
            )
            decalsInfoList.add(sceneInfo)
        }
        return decalsInfoList
    }

    private fun createSceneDecalsInfo(index: Int, startTime: Long, endTime: Long, materialInfo: MaterialInfo, content: String, screenRatio: Int): SceneDecalsInfo {
        // The id is "<scene index>_0". updateTemplateScene matches edits to texts by this id.
        val textId = "${index}_0"
        val emptyMap = mapOf<String, Any>()
        val rect = getNormalMessageRect(screenRatio)
        val templateTextElement = TextDecalsInfo(textId, index, "", 50, emptyMap, isVertical = false, rect = rect, content = content, hint = "点击此处输入文字")
        return SceneDecalsInfo(index, startTime, endTime, 1, materialInfo, listOf(templateTextElement))
    }

    private fun setOriginalList(decalsInfo: DecalsInfo) {
        when (mMessageType) {
            0, 1 -> {
                mOriginalDecalsList = decalsInfo.normalMessageList.deepClone()
                mSceneDecalsInfoList = decalsInfo.normalMessageList.deepClone()
            }

            2 -> {
                mOriginalDecalsList = decalsInfo.sloganMessageList.deepClone()
                mSceneDecalsInfoList = decalsInfo.sloganMessageList.deepClone()
            }

            3 -> {
                mOriginalDecalsList = decalsInfo.narrationMessageList.deepClone()
                mSceneDecalsInfoList = decalsInfo.narrationMessageList.deepClone()
            }
        }
    }

    fun changeMessageType(ratio: Int) {
        // When mDecalsInfo is still null, the new type is stored anyway, and the next
        // setOrUpdateCaption picks its list.
        if (mMessageType == ratio) {
            LogUtil.d("CaptionManager", "changeMessageType--> equal ")
            return
        }
        mMessageType = ratio
        val decalsInfo = mDecalsInfo

        if (decalsInfo == null) {
            LogUtil.i("CaptionManager", "changeMessageType SceneCaptionList is Null")
            return
        }
        LogUtil.i("CaptionManager", "changeMessageType SceneCaptionList mMessageType  $mMessageType")

        when (mMessageType) {
            0, 1 -> {
                val newSceneCaption: ArrayList<SceneDecalsInfo> = decalsInfo.normalMessageList ?: ArrayList<SceneDecalsInfo>()
                mOriginalDecalsList = updateOriginalContent(newSceneCaption).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }

            2 -> {
                val newSceneCaption: ArrayList<SceneDecalsInfo> = decalsInfo.sloganMessageList ?: ArrayList<SceneDecalsInfo>()
                mOriginalDecalsList = updateOriginalContent(newSceneCaption).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }

            3 -> {
                val newSceneCaption: ArrayList<SceneDecalsInfo> = decalsInfo.narrationMessageList ?: ArrayList<SceneDecalsInfo>()
                mOriginalDecalsList = updateOriginalContent(newSceneCaption).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }
        }
        parseAllScene()
    }

    private fun updateOriginalContent(decalsInfoList: ArrayList<SceneDecalsInfo>): ArrayList<SceneDecalsInfo> {
        // Only the overlapping scenes and texts are touched. The list is changed in place and
        // returned, so the objects held by mDecalsInfo keep the carried-over text.
        val sceneIndexSize = minOf(decalsInfoList.size, mOriginalDecalsList.size)
        (0 until sceneIndexSize).forEach { index ->
            val newDecalsInfo = decalsInfoList[index]
            val oldDecalsInfo = mOriginalDecalsList[index]
            val content = newDecalsInfo.textInfos
            val oldContent = oldDecalsInfo.textInfos
            val oldContentSize = minOf(content.size, oldContent.size)
            (0 until oldContentSize).forEach { index ->
                val oldContent = oldContent[index].content
                // An empty old text never overwrites the new template text.
                if (oldContent.isNotEmpty()) {
                    content[index].content = oldContent
                }
            }
        }

        return decalsInfoList
    }

    fun getTextureInfo(currentTime: Int, width: Int, height: Int): TextureInfo? {
        checkBitmapWidth(width, height)
        return getCacheTextInfo(currentTime)
    }

    fun checkBitmapWidth(mCurrentWidth: Int, mCurrentHeight: Int) {
        // Rendering is redone only when the size changes, so calling this every frame is cheap.
        if (mVideoWidth != mCurrentWidth || mVideoHeight != mCurrentHeight) {
            mVideoWidth = mCurrentWidth
            mVideoHeight = mCurrentHeight
            parseAllScene()
        }
    }

    private fun getCacheTextInfo(time: Int): TextureInfo? {
        // Both bounds are inclusive. A time on a shared boundary goes to the earlier scene in the
        // list.
        val entry = mTextInfoList.firstOrNull {
            it.startTime <= time && it.endTime >= time
        }
        return entry?.renderResult
    }

    private fun parseAllScene() {
        mTextInfoList.clear()
        mSceneDecalsInfoList.forEach { scene ->
            val result = parseTextInfo(scene.textInfos)
            mTextInfoList.add(CaptionElement(scene.startTime, scene.endTime, result))
        }
    }

    private fun parseTextInfo(patterns: List<TextDecalsInfo>): TextureInfo? {
        // Before a real size is known, each scene is cached with a null texture.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return null
        }

        val aspectScale = TextDecalsInfo.defaultAspectScale()
        // For example, a width of 1080 gives 918 px.
        val width = (mVideoWidth * WIDTH_PERCENT).toInt()
        return mCaptionUtil.render(
            decals = patterns,
            viewWidth = width,
            videoAspectScale = aspectScale,
            videoHeight = mVideoHeight,
        )
    }

    private fun getNormalMessageRect(screenRatio: Int): TextEffectMessage.MessageRect {
        val aspectScale = TextDecalsInfo.defaultAspectScale()
        val x = aspectScale.x
        val y = aspectScale.y
        val (type, normalHeight) = getRectWidthHeightPercent(screenRatio)
        // The rect is centred on the default aspect point. For types 0 and 1 its left edge is x −
        // 0.472 and its top is y − 0.0555.
        return TextEffectMessage.MessageRect(x - type / 2, y - normalHeight / 2, type, normalHeight)
    }

    private fun getRectWidthHeightPercent(screenRatio: Int): Pair<Float, Float> {
        val figureText = 0.944F
        return when (screenRatio) {
            // 0, 1 and any unknown type share the same size. Type 2 is lower, and type 3 is
            // narrower.
            0,
            1,
            -> {
                Pair(figureText, 0.111F)
            }

            2 -> {
                Pair(figureText, 0.0625F)
            }

            3 -> {
                Pair(0.53F, 0.111F)
            }

            else -> {
                Pair(0.944F, 0.111F)
            }
        }
    }

    fun getTemplateSceneInfo(): java.util.ArrayList<DecalsTemplateInfo> {
        val sceneElements = ArrayList<DecalsTemplateInfo>()
        mSceneDecalsInfoList.forEachIndexed { index, item ->
            addDecalsTemplateInfo(index, item, sceneElements)
        }
        return sceneElements
    }

    private fun addDecalsTemplateInfo(index: Int, sceneDecalsInfo: SceneDecalsInfo, decalsTemplateInfo: ArrayList<DecalsTemplateInfo>) {
        // 场景装饰组件
        val decalsElements = sceneDecalsInfo.decalsElements
        // Scenes with no decals are skipped, but the index still counts them, so indices in the
        // result can have gaps.
        if (decalsElements.size == 0) {
            return
        }

        // 装饰微调
        val offset = sceneDecalsInfo.startTime + sceneDecalsInfo.offset
        // An offset that would start past the scene end falls back to the scene start.
        val startTime = if (offset > sceneDecalsInfo.endTime) {
            sceneDecalsInfo.startTime
        } else {
            offset
        }

        val sceneTemplateInfo = DecalsTemplateInfo(index, sceneDecalsInfo.materialInfo, startTime, sceneDecalsInfo.endTime, decalsElements)
        decalsTemplateInfo.add(sceneTemplateInfo)
    }

    // 更新装饰信息
    fun updateTemplateScene(decalsElement: DecalsElement) {
        mSceneDecalsInfoList.forEach { scene ->
            scene.textInfos.forEach { textInfo ->
                if (decalsElement.id == textInfo.id) {
                    // The start time is read before re-rendering so the cached entry for this
                    // scene can be found.
                    val oldStartTime = scene.startTime
                    textInfo.setPattern(decalsElement.content)
                    textInfo.content = decalsElement.content
                    // 更新指定的文本纹理信息
                    val renderResult = parseTextInfo(scene.textInfos)
                    renderResult?.let {
                        val updatedEntry = CaptionElement(scene.startTime, scene.endTime, it)
                        var replaced = false
                        for (i in 0 until mTextInfoList.size) {
                            val entry = mTextInfoList[i]
                            // Every cached entry with this scene's exact start and end is
                            // replaced. If none matches, the entry is appended.
                            if (entry.startTime == oldStartTime && entry.endTime == scene.endTime) {
                                mTextInfoList[i] = updatedEntry
                                replaced = true
                            }
                        }
                        if (!replaced) {
                            mTextInfoList.add(updatedEntry)
                        }
                    }

                    LogUtil.d("CaptionManager", "updateDecalsElement success")
                }
            }
        }
    }

    // 恢复原始数据
    fun recoverOriginalData() {
        // These are deep copies, so later edits to the editing list never reach the originals.
        mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
        parseAllScene()
    }

    // 确认编辑数据
    fun confirmUseEditData() {
        // Deep copy again, so the confirmed data and the editing list share no objects.
        mOriginalDecalsList = mSceneDecalsInfoList.deepClone()
        parseAllScene()
    }

    fun setEnableHint(enableHint: Boolean) {
        // Re-render only when the hint flag actually changes.
        if (mCaptionUtil.enableHint == enableHint) return
        mCaptionUtil.enableHint = enableHint
        parseAllScene()
    }
}
