package com.tencent.intoo.story.business.timeline

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.business.timeline.beat.TemplateTransformPointGenerator
import com.tencent.intoo.story.config.BeatPoint
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.config.PriorityBeatPointList
import com.tencent.intoo.story.config.TransformConfig
import com.tencent.intoo.story.config.TransformDescription
import com.tencent.intoo.story.config.TransformGroup
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.transform.TransformCycler
import com.tencent.intoo.story.effect.processor.transform.TransformMaterialPool
import com.tencent.intoo.story.effect.processor.transform.TransformSection

private const val TAG = "TimelineBuilder"

private const val ALGORITHM_TEMPLATE_WITH_LYRIC = ""
private const val ALGORITHM_TEMPLATE_NO_LYRIC = ""

private val supportedAlgorithms = setOf(ALGORITHM_TEMPLATE_WITH_LYRIC, ALGORITHM_TEMPLATE_NO_LYRIC)

/**
 * 生成剪辑时间轴（Timeline）
 *
 * @param materials 素材列表，从这里取出video和image资源
 * @param transformGroup 转场配置
 * @param transformDict 转场字典，key是转场id, value是转场详细描述
 * @param bgmStartTimeMs bgm开始时间，单位毫秒
 * @param bgmDurationMs bgm时长
 * @param bgmFilePath bgm路径
 * @param bgmVolume bgm音量
 * @param commonMetas 公共meta信息
 * @param materialCountMin 计划素材最小下发(<=0时本参数无效)
 * @param materialCountMax 计划素材最大下发(<=0时本参数无效)
 * @param priorityBeatPoint 优先转场卡点信息
 * @param customTransformPoint 自定义转场时间点，数量为转场数+1时生效
 */
fun buildTimeline(
    materials: List<MaterialInfo>,
    transformGroup: TransformGroup,
    transformDict: Map<String, TransformDescription>,
    bgmStartTimeMs: Long,
    bgmDurationMs: Long,
    bgmFilePath: String,
    bgmVolume: Int,
    commonMetas: Map<String, String>? = null,
    materialCountMin: Int = 0, // <=0时该参数无效
    materialCountMax: Int = 0, // <=0时该参数无效
    priorityBeatPoint: PriorityBeatPointList?,
    customTransformPoint: List<Long>? = null,
): Timeline {
    if (materialCountMin > 0 && materials.size < materialCountMin) {
        LogUtil.w(TAG, "at least $materialCountMin material require, but got ${materials.size}")
    }

    if (materialCountMax > 0 && materials.size > materialCountMax) {
        LogUtil.w(TAG, "at most $materialCountMax material require, but got ${materials.size}")
    }

    val opening = transformGroup.openingTransforms!!.first()
    val matching = transformGroup.matchingTransforms
    val ending = transformGroup.endingTransforms?.last()
    val transformList = computeTransformList(materials, transformDict, opening, matching, ending)

    val transformTimeList: List<Long> = if (customTransformPoint.isNullOrEmpty() ||
        customTransformPoint.size != transformList.size + 1
    ) {
        computeTemplateTransformTimeList(
            priorityBeatPoint,
            bgmStartTimeMs,
            bgmDurationMs,
            transformList,
        )
    } else {
        LogUtil.i(TAG, "using custom transform point: $customTransformPoint")
        customTransformPoint
    }
    val transformSectionList = assembleTransformSectionList(transformList, transformTimeList)
    return Timeline(
        transformSectionList,
        bgmFilePath,
        bgmStartTimeMs,
        bgmDurationMs,
        materials,
        commonMetas,
        priorityBeatPoint,
        bgmVolume
    )
}

/**
 * 计算转场时间序列
 */
private fun computeBeatPointTimeList(
    point: BeatPoint,
    minInterval: Long,
    isLyricBeatPoint: Boolean,
    bgmStartTimeMs: Long,
    bgmDurationMs: Long,
    transformList: List<TransformTemp>
): List<Long> {
    val generator = TemplateTransformPointGenerator(6)
    return generator.generate(
        point,
        minInterval,
        bgmStartTimeMs,
        bgmDurationMs,
        transformList,
        isLyricBeatPoint
    )
}

/**
 * 计算使用模板转场信息的转场分布信息
 *
 * 默认按音乐类型下发
 */
private fun computeTemplateTransformTimeList(
    priorityBeatPoint: PriorityBeatPointList?,
    bgmStartTimeMs: Long,
    bgmDurationMs: Long,
    transformList: List<TransformTemp>
): List<Long> {
    var algorithm: String? = priorityBeatPoint?.algorithmList?.firstOrNull {
        supportedAlgorithms.contains(it)
    }
    val beatPointKey: String?
    if (algorithm != null) {
        beatPointKey = priorityBeatPoint!!.defaultBeatPointKey
        LogUtil.i(TAG, "using server algorithm $algorithm with key $beatPointKey")
    } else if (priorityBeatPoint?.lyricBeatPoints?.isNotEmpty() == true) {
        algorithm = ALGORITHM_TEMPLATE_WITH_LYRIC
        beatPointKey = "0"
        LogUtil.i(TAG, "using default lyric algorithm $algorithm with key $beatPointKey")
    } else if (priorityBeatPoint?.noLyricBeatPoints?.isNotEmpty() == true) {
        algorithm = ALGORITHM_TEMPLATE_NO_LYRIC
        beatPointKey = "2"
        LogUtil.i(TAG, "using default no lyric algorithm $algorithm with key $beatPointKey")
    } else {
        algorithm = null
        beatPointKey = null
    }

    val beatPointList = priorityBeatPoint ?: getDefaultBeatPoint()
    val realBeatPointKey = beatPointKey ?: beatPointList.defaultBeatPointKey
    val beatPoint = BeatPoint(beatPointList.beatPointDict.getValue(realBeatPointKey))
    val realAlgorithm = algorithm ?: beatPointList.algorithmList.first()
    val suggestMinInterval = Math.max(beatPointList.minInterval, 0L)

    return when (realAlgorithm) {
        "T1" -> computeBeatPointTimeList(
            beatPoint,
            suggestMinInterval,
            true,
            bgmStartTimeMs,
            bgmDurationMs,
            transformList
        )

        "T2" -> computeBeatPointTimeList(
            beatPoint,
            suggestMinInterval,
            false,
            bgmStartTimeMs,
            bgmDurationMs,
            transformList
        )

        else -> throw UnsupportedOperationException("algorithm $algorithm not support")
    }
}

/**
 * 将[transformList]和对应序列的[transformTimeList]组装成[TransformSection]
 */
private fun assembleTransformSectionList(
    transformList: List<TransformTemp>,
    transformTimeList: List<Long>
): List<TransformSection> {
    return transformList.mapIndexed { index, transformTemp ->
        TransformSection(
            transformTemp.elementFlag,
            transformTemp.eatMaterials,
            transformTemp.materials,
            transformTimeList[index],
            transformTimeList[index + 1] - transformTimeList[index],
            transformTemp.transformConfig,
            transformTemp.transformDescription,
            transformTemp.extraInfo
        )
    }
}

/**
 * 根据转场配置列表，匹配素材和转场配置
 */
fun computeTransformList(
    materials: List<MaterialInfo>,
    transformDescriptionsDict: Map<String, TransformDescription>,
    openingTransform: TransformConfig,
    transforms: List<TransformConfig>,
    endingTransform: TransformConfig?,
): List<TransformTemp> {
    if (materials.isEmpty()) {
        // 没有素材不出图
        LogUtil.i(TAG, "computeTransform >>> no material.")
        return emptyList()
    }

    val transformList = mutableListOf<TransformTemp>()

    fun TransformConfig.getTransformDetail(): TransformDescription {
        return transformDescriptionsDict.getValue(this.id)
    }

    // 开头转场
    val openingTransformDescription = openingTransform.getTransformDetail()
    val openingMaterials = materials.take(openingTransformDescription.openingMaterialCount)
    transformList.add(
        TransformTemp(
            emptyList(),
            openingMaterials,
            openingTransform,
            openingTransformDescription,
            2
        )
    )

    // 结尾转场
    val endingMaterials = if (endingTransform != null) {
        val openingTransformDescription = endingTransform.getTransformDetail()
        materials.takeLast(openingTransformDescription.materialCount)
    } else {
        emptyList()
    }

    // 中间转场
    val materialPool = materials.toMutableList().apply {
        removeAll(openingMaterials)
        removeAll(endingMaterials)
    }.let {
        TransformMaterialPool(it)
    }
    if (materialPool.hasMaterials()) {
        val cycler = TransformCycler(transforms)
        while (materialPool.hasMaterials()) {
            val transformConfig = cycler.nextTransform()
            val transformDescription = transformConfig.getTransformDetail()
            val eatCount = transformDescription.eatCount

            // 当前转场不吞素材且前一段最后一个素材是视频时，吃掉该视频
            val preTransform = transformList.last()
            val preLast = preTransform.materials
            val transformCount = transformDescription.materialCount
            val eatOpening =
                if (eatCount == 0 && preLast.last().isVideo()) {
                    1
                } else {
                    0
                }
            transformList.add(
                TransformTemp(
                    preLast.takeLast(eatOpening),
                    materialPool.takeMaterials(transformCount),
                    transformConfig,
                    transformDescription,
                    1
                )
            )
        }
    }

    // 尾转场
    endingTransform?.run {
        val transformDescription = endingTransform.getTransformDetail()
        // 结尾转场吞掉前一段末尾 eatCount 个素材
        val eatCount = if (transformDescription.isDurationShader) {
            if (transformDescription.eatCount != 0) {
                throw IllegalArgumentException("duration shader not support eatCount")
            }
            0
        } else {
            if (transformDescription.eatCount < 0) {
                throw IllegalArgumentException("eatCount must not less than 0, but got ${transformDescription.eatCount}")
            }
            transformDescription.eatCount
        }

        val preTransform = transformList.last()
        val preLast = preTransform.materials
        transformList.add(
            TransformTemp(
                preLast.takeLast(eatCount),
                endingMaterials,
                endingTransform,
                transformDescription,
                3
            )
        )
    }
    return transformList
}

/**
 * 默认转场切点
 */
fun getDefaultBeatPoint(): PriorityBeatPointList {
    LogUtil.i(TAG, "generate default beat point >>>")
    return PriorityBeatPointList(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        mapOf(
            "0" to (0..1000).map { it * 2500L }
        ),
        "0",
        listOf(""),
        100L
    )
}

/**
 * The builder as the compose and the beat suggestions call it.
 */
object TimelineBuilder {

    /**
     * The compose's form: the music's used part as its start and end time; the beat and section
     * modes of the editor; the transforms the user chose, when any, replace the theme's matching
     * transforms. The music keeps its full volume here.
     */
    @JvmStatic
    fun buildTimeline(
        materials: List<MaterialInfo>,
        transformGroup: TransformGroup,
        transformDict: Map<String, TransformDescription>,
        startTimeMs: Long,
        endTimeMs: Long,
        audioPath: String,
        playMode: Int,
        beatFlowId: Int,
        bpmGroupId: Int,
        bpmMode: Int,
        priorityBeatPoint: PriorityBeatPointList?,
        transformConfigs: List<TransformConfig>?
    ): Timeline {
        LogUtil.i(TAG, "build timeline: play mode $playMode, beat flow $beatFlowId, bpm group $bpmGroupId, bpm mode $bpmMode")
        val group = if (transformConfigs.isNullOrEmpty()) transformGroup else
            TransformGroup(transformGroup.openingTransforms, transformConfigs, transformGroup.endingTransforms)
        return com.tencent.intoo.story.business.timeline.buildTimeline(
            materials, group, transformDict, startTimeMs, endTimeMs - startTimeMs, audioPath, 100,
            priorityBeatPoint = priorityBeatPoint
        )
    }

    @JvmStatic
    fun getDefaultBeatPoint() = com.tencent.intoo.story.business.timeline.getDefaultBeatPoint()
}
