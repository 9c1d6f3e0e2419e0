package com.tencent.intoo.story.effect.text

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.data.Vec2f as AspectScale
import com.tencent.intoo.story.config.InfoWordStyle
import com.tencent.component.utils.Md5Utils
import com.tencent.intoo.story.effect.transform.infoword.TextTextureUtil
import java.util.concurrent.CopyOnWriteArrayList

class TextDecalsManager : TextProcessor.TextProvider {
    private val TAG = "TextDecalsManager"
    private val WIDTH_PERCENT = 0.7f
    private val WIDTH_PERCENT_SPECIAL = 0.85f
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mDecalsInfo: DecalsInfo? = null

    private var mOriginalDecalsList = ArrayList<SceneDecalsInfo>()
    private var mSceneDecalsInfoList = ArrayList<SceneDecalsInfo>()

    private val mTextInfoList = CopyOnWriteArrayList<TextElement>()

    private var mNormalPatterInfoHashCode: String = ""

    private val mTextTextureUtil = TextTextureUtil()

    private var mMessageType = 1

    fun setNormalInfoWordStyle(infoWordMap: Map<String, InfoWordStyle>) {
        mTextTextureUtil.setNormalInfoWordStyle(infoWordMap)
    }

    fun setNormalPatterInfo(normalPatterInfo: Map<String, String>) {
        val hashCode = normalPatterInfo.getHashCode()
        // The texture work is redone only when the key and value pairs differ; an equal map, even
        // as a new object, changes nothing.
        if (mNormalPatterInfoHashCode != hashCode) {
            mNormalPatterInfoHashCode = hashCode
            mTextTextureUtil.setNormalPatterInfo(normalPatterInfo)
            parseAllScene()
        }
    }

    fun setOrUpdateSceneDecalsInfo(decalsInfo: DecalsInfo) {
        mDecalsInfo = decalsInfo
        // The let never sees null here, since mDecalsInfo was just assigned a non-null value.
        mDecalsInfo?.let { setOriginalList(it) }
    }

    private fun setOriginalList(decalsInfo: DecalsInfo) {
        // Types 0 and 1 share the same scene set; any other type leaves both lists as they were
        // but still re-parses them.
        when (mMessageType) {
            0, 1 -> {
                // Two separate deep clones keep the committed list and the editable list from
                // sharing scene objects, so edits to one never show in the other.
                mOriginalDecalsList = decalsInfo.getScenesType1().deepClone()
                mSceneDecalsInfoList = decalsInfo.getScenesType1().deepClone()
            }
            2 -> {
                mOriginalDecalsList = decalsInfo.getScenesType2().deepClone()
                mSceneDecalsInfoList = decalsInfo.getScenesType2().deepClone()
            }
            3 -> {
                mOriginalDecalsList = decalsInfo.getScenesType3().deepClone()
                mSceneDecalsInfoList = decalsInfo.getScenesType3().deepClone()
            }
            else -> {
            }
        }
        parseAllScene()
    }

    fun getTemplateSceneInfo(): ArrayList<DecalsTemplateInfo> {
        val result = ArrayList<DecalsTemplateInfo>()
        mSceneDecalsInfoList.forEachIndexed { index, it ->
            addDecalsTemplateInfo(index, it, result)
        }
        return result
    }

    private fun addDecalsTemplateInfo(index: Int, sceneDecalsInfo: SceneDecalsInfo, decalsTemplateInfo: ArrayList<DecalsTemplateInfo>) {
        val elements = sceneDecalsInfo.getElements()
        val wordCount = elements.size
        if (wordCount == 0) return
        // the offset start falls back to the scene start when it passes the scene end
        var sceneStartTime = sceneDecalsInfo.startTime + sceneDecalsInfo.getTimeOffset()
        if (sceneStartTime > sceneDecalsInfo.endTime) {
            sceneStartTime = sceneDecalsInfo.startTime
        }
        var sceneEndTime = sceneDecalsInfo.endTime
        decalsTemplateInfo.add(DecalsTemplateInfo(
                index,
                sceneDecalsInfo.materialInfo,
                sceneStartTime,
                sceneEndTime,
                elements
        ))
    }

    fun updateTemplateScene(decalsElement: DecalsElement) {
        mSceneDecalsInfoList.forEach { scene ->
            scene.getTextDecalsInfos().forEach { messagePattern ->
                if (decalsElement.id == messagePattern.id) {
                    val sceneStartTime = scene.startTime
                    // Pattern and content are both set so the laid-out text and the stored text
                    // agree before parseTextInfo rewrites content from the texture result.
                    messagePattern.setPattern(decalsElement.content)
                    messagePattern.content = decalsElement.content
                    val textInfo = parseTextInfo(scene.getTextDecalsInfos())
                    textInfo?.let {
                        val updateElement = TextElement(scene.startTime, scene.endTime, textInfo)
                        var isReplaced = false
                        mTextInfoList.forEachIndexed { index, element ->
                            if (element.startTime <= sceneStartTime && element.endTime >= sceneStartTime) {
                                mTextInfoList[index] = updateElement
                                isReplaced = true
                            }
                        }
                        if (!isReplaced) {
                            mTextInfoList.add(updateElement)
                        }
                    }
                    LogUtil.d(TAG, "updateDecalsElement success")
                }
            }
        }
    }

    /**
     * Unlike changeMessageType, this only stores the type; the scene lists are rebuilt on the next
     * setOrUpdateSceneDecalsInfo.
     */
    fun setMessageType(messageRatio: Int) {
        mMessageType = messageRatio
    }

    fun changeMessageType(messageRatio: Int) {
        if (messageRatio == mMessageType) {
            LogUtil.d(TAG, "changeMessageType--> equal ")
            return
        }
        mMessageType = messageRatio
        // The new type is stored before this check, so a later setOrUpdateSceneDecalsInfo uses it.
        if (mDecalsInfo == null) {
            LogUtil.i(TAG, "changeMessageType mDecalsInfo is Null")
            return
        }
        LogUtil.i(TAG, "changeMessageType mDecalsInfo ${messageRatio}  $mMessageType")
        when (mMessageType) {
            0, 1 -> {
                // The scene list held by mDecalsInfo is changed in place by updateOriginalContent
                // before cloning.
                val sceneDecalsInfo = mDecalsInfo?.getScenesType1() ?: ArrayList()
                mOriginalDecalsList = updateOriginalContent(sceneDecalsInfo).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }
            2 -> {
                val sceneDecalsInfo = mDecalsInfo?.getScenesType2() ?: ArrayList()
                mOriginalDecalsList = updateOriginalContent(sceneDecalsInfo).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }
            3 -> {
                val sceneDecalsInfo = mDecalsInfo?.getScenesType3() ?: ArrayList()
                mOriginalDecalsList = updateOriginalContent(sceneDecalsInfo).deepClone()
                mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
            }
            else -> {
            }
        }
        parseAllScene()
    }

    // carries the non-empty texts of the current original list over to the given scenes
    private fun updateOriginalContent(decalsInfoList: ArrayList<SceneDecalsInfo>): ArrayList<SceneDecalsInfo> {
        val nowScenes = decalsInfoList
        // Scenes and elements are matched by index only up to the shorter list; extra entries on
        // either side keep their own content. For example, 3 old scenes against 5 new ones update
        // only the first 3.
        val minSceneCount = minOf(decalsInfoList.size, mOriginalDecalsList.size)
        for (sceneIndex in 0 until minSceneCount) {
            val scene = nowScenes[sceneIndex]
            val nowScene = mOriginalDecalsList[sceneIndex]
            val minElementCount = minOf(scene.getTextDecalsInfos().size, nowScene.getTextDecalsInfos().size)
            for (elementIndex in 0 until minElementCount) {
                val newContent = nowScene.getTextDecalsInfos()[elementIndex].content
                // An empty old text is never copied, so the new default stays in place.
                if (newContent.isNotEmpty()) {
                    scene.getTextDecalsInfos()[elementIndex].content = newContent
                    scene.getTextDecalsInfos()[elementIndex].setPattern(newContent)
                }
            }
        }
        return nowScenes
    }

    fun recoverOriginalData() {
        // Drops uncommitted edits by cloning the committed list back.
        mSceneDecalsInfoList = mOriginalDecalsList.deepClone()
        parseAllScene()
    }

    fun confirmUseEditData() {
        // Commits the edits; later recoverOriginalData returns to this state.
        mOriginalDecalsList = mSceneDecalsInfoList.deepClone()
        parseAllScene()
    }

    private fun parseAllScene() {
        // The cache is rebuilt in full; scenes whose layout fails get no entry and fall back to
        // parsing on each lookup.
        mTextInfoList.clear()
        mSceneDecalsInfoList.forEach {
            val scene = parseTextInfo(it.getTextDecalsInfos())
            if (scene != null) {
                mTextInfoList.add(TextElement(it.startTime, it.endTime, scene))
            }
        }
    }

    override fun getTextInfo(currentTimeMillis: Int, videoWidth: Int, videoHeight: Int): TextInfo? {
        checkBitmapWidth(videoWidth, videoHeight)
        // With no original scenes nothing is shown, even if the edit list still holds data.
        if (mOriginalDecalsList.size == 0) return null
        // The cached entry for the matching time window is preferred; only a miss lays the scene
        // out again from mSceneDecalsInfoList.
        var textInfo = getCacheTextInfo(currentTimeMillis)
        if (textInfo == null) {
            textInfo = parseTextInfo(currentTimeMillis)
        }
        // A result whose only line has a single empty range has nothing visible to draw, so null
        // is returned instead of a blank texture.
        return if (textInfo?.getCharacterPosition()?.getRanges()?.size == 1
                && textInfo.getCharacterPosition().getRanges().first().isEmpty()) {
            null
        } else {
            textInfo
        }
    }

    fun checkBitmapWidth(mCurrentWidth: Int, mCurrentHeight: Int) {
        if (mVideoWidth != mCurrentWidth || mVideoHeight != mCurrentHeight) {
            mVideoWidth = mCurrentWidth
            mVideoHeight = mCurrentHeight
            parseAllScene()
        }
    }

    private fun getCacheTextInfo(time: Int): TextInfo? {
        return mTextInfoList.firstOrNull {
            // Both ends are inclusive, so at a shared boundary the earlier element wins.
            it.startTime <= time && it.endTime >= time
        }?.textInfo
    }

    private fun parseTextInfo(time: Int): TextInfo? {
        val patterns: List<TextDecalsInfo> = findInfoFromScene(time) ?: return null
        return parseTextInfo(patterns)
    }

    private fun findInfoFromScene(time: Int): List<TextDecalsInfo>? {
        val findPattern = mSceneDecalsInfoList.firstOrNull {
            it.startTime <= time && it.endTime >= time
        }
        return findPattern?.getTextDecalsInfos()
    }

    private fun parseTextInfo(patterns: List<TextDecalsInfo>): TextInfo? {
        // The size arguments pass the current video width and height; a size change re-lays out
        // every scene through checkBitmapWidth.
        val utilInfo = mTextTextureUtil.getTextureInfo(patterns, mVideoWidth, mVideoHeight)
        if (utilInfo == null) {
            LogUtil.e(TAG, "parse by patterns error")
            return null
        }

        // Content is overwritten with the text the texture actually holds, which can differ from
        // the requested pattern.
        setDecalsText(patterns, utilInfo.textArray)

        return doUtilInfoToTextInfo(patterns, utilInfo)
    }

    private fun setDecalsText(patternsList: List<TextDecalsInfo>, textArray: ArrayList<String>) {
        // On a count mismatch no content is written at all, so the lists are never half updated.
        if (patternsList.size != textArray.size) {
            LogUtil.e(TAG, "setDecalsText patternsList.size != textArray.size")
            return
        }
        textArray.forEachIndexed { index, value ->
            patternsList[index].content = value
        }
    }

    private fun doUtilInfoToTextInfo(
            messagePatternList: List<TextDecalsInfo>,
            utilInfo: TextTextureUtil.TextureInfo
    ): TextInfo? {
        // Each pattern needs its own height entry; otherwise no TextInfo is built.
        if (messagePatternList.size != utilInfo.heightArray.size) {
            LogUtil.i(TAG, "doUtilInfoToTextInfo messagePatternList.size != utilInfo.heightArray.size")
            return null
        }
        val textureHeight = utilInfo.height.toFloat()
        val textureWidth = utilInfo.width.toFloat()
        val tempHeight = utilInfo.heightArray
        val tempRangeList = utilInfo.worldArray

        val heightPercentList = FloatArray(tempHeight.size)

        val allRange = ArrayList<ArrayList<AspectScale>>()
        var rangeWidthStart: Float
        var rangeWidthEnd: Float

        // height ratio and horizontal ranges of each line
        tempRangeList.forEachIndexed { index, rangeList ->
            val height = tempHeight[index].toFloat()
            // Heights are fractions of the whole texture; for example, a 40 px line in a 200 px
            // texture gives 0.2.
            heightPercentList[index] = height / textureHeight
            rangeWidthStart = 0f
            val lineRangeList = ArrayList<AspectScale>()
            // A fixed-width line becomes one range covering the summed width, for example widths
            // 30 and 20 in a 100 px texture give 0 to 0.5; an all-zero line gets no range.
            if (messagePatternList[index].isFixedWidth()) {
                var sumWidth = 0f
                rangeList.forEach {
                    sumWidth += it.toFloat()
                }
                if (sumWidth > 0) {
                    lineRangeList.add(AspectScale(0f, sumWidth / textureWidth))
                }
            } else {
                rangeList.forEach {
                    // Ranges run on from the previous end, so widths 30 and 20 in a 100 px texture
                    // give 0 to 0.3 and 0.3 to 0.5.
                    rangeWidthEnd = it.toFloat() / textureWidth + rangeWidthStart
                    lineRangeList.add(AspectScale(rangeWidthStart, rangeWidthEnd))
                    rangeWidthStart = rangeWidthEnd
                }
            }
            allRange.add(lineRangeList)
        }

        // create textInfo
        val fixedTextInfo = CharacterPosition(
                heightPercentList,
                allRange.map { it.toTypedArray() }.toTypedArray()
        )
        return TextInfo(utilInfo.bitmap, fixedTextInfo)
    }

    /**
     * The pairs are joined in map iteration order before hashing, so the same entries in another
     * order give a different digest and trigger a re-parse.
     */
    private fun Map<String, String>.getHashCode(): String {
        val sb = StringBuilder()
        for ((key, value) in this) {
            sb.append(key)
            sb.append(value)
        }
        return Md5Utils.md5Hex(sb.toString())
    }

    class TextElement(
            val startTime: Long,
            val endTime: Long,
            val textInfo: TextInfo
    )
}
