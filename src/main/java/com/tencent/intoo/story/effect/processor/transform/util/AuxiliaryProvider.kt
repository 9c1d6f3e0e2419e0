package com.tencent.intoo.story.effect.processor.transform.util

import com.tencent.component.utils.LogUtil

/**
 * 将材质数据根据当前时间和相关配置，返回对应的材质
 *
 * 由于采样精度不高和材质结束和利用等情况，本类在采样和提供材质数据的过程中做了一部分处理和优化以提供更平滑的表现。
 * 其中重要的几点如下，具体阅读相关实现的注释。
 * 1. 采样点的选择：本类采样的时间根据理想化的时间采样。
 * 2. 过渡材质的结束或利用：如果过渡材质过短会造成结束的情况、过长又会造成利用的情况（1、2可能都会造成缺的材质数据应用其他材质替补时画面变化较为突兀的情况）。
 * 3. 材质转换的时机：为了使画面尽可能完整呈现每一种材质所表述的画面，会尽量避免在本类的采样点之间更换材质的情况。
 */
class AuxiliaryProvider<T>(
    @AuxiliaryType val transferAuxiliaryType: Int, //过渡材质类型
    val transferAuxiliaries: List<T>, //过度材质数据
    val transferTimeMillis: Float, //过度时间
    val transferRepeatIndex: Int, //过度重复利用起始下标
    @AuxiliaryType val residenceAuxiliaryType: Int, //停留材质类型
    val residenceAuxiliaries: List<T>, //停留材质数据
    val residenceTimeMillis: Float, //停留时间
    val residenceRepeatIndex: Int //停留重复利用起始下标
) {
    /**
     * A transform's provider as its effect makes it from the theme's config: the transform
     * textures ([initAuxiliariesCount] of them, none: no texture, one: always it) run for
     * [inputDurationMillis], their last [initAuxiliariesRepeatCount] looping when the transform
     * outlasts them; the stay textures then run for the rest of the section, their last
     * [inputRepeatCount] looping; both follow each other at [initAuxiliaryLoopFps] frames a second.
     */
    constructor(
        initAuxiliariesCount: Int,
        initAuxiliariesPathList: List<T>,
        inputDurationMillis: Float,
        inputRepeatCount: Int,
        initAuxiliariesRepeatCount: Int,
        residenceAuxiliaryPathList: List<T>,
        initResidenceAuxiliariesDurationMillis: Float,
        initAuxiliaryLoopFps: Float
    ) : this(
        auxiliaryTypeOf(initAuxiliariesCount),
        initAuxiliariesPathList,
        inputDurationMillis,
        repeatIndexOf(initAuxiliariesPathList.size, initAuxiliariesRepeatCount),
        auxiliaryTypeOf(residenceAuxiliaryPathList.size),
        residenceAuxiliaryPathList,
        initResidenceAuxiliariesDurationMillis,
        repeatIndexOf(residenceAuxiliaryPathList.size, inputRepeatCount)
    ) {
        if (initAuxiliaryLoopFps > 0) {
            intervalTimeMs = 1000f / initAuxiliaryLoopFps
        }
    }

    /** 当前节点相对于本片段的时间 */
    private var currentSectionTimeMillis = 0L

    /** 第一组最底层间隔时间 */
    private var intervalTimeMs = 33.333333f

    /** 过渡和停留总和时间 */
    val totalDurationTimeMillis = transferTimeMillis + residenceTimeMillis

    /** 过渡变化点 */
    val changePoint = if (totalDurationTimeMillis != 0F) {
        // Share of the whole span spent in transfer; e.g. 300 ms transfer and 700 ms residence
        // give 0.3.
        transferTimeMillis / totalDurationTimeMillis
    } else {
        // With both durations zero the division would give NaN, so the change point falls back to
        // 0.
        0F
    }

    /** 过度材质重复利用长度 */
    private val transferRepeatCount = transferAuxiliaries.size - transferRepeatIndex
    /** 停留材质重复利用长度 */
    private val residenceRepeatCount = residenceAuxiliaries.size - residenceRepeatIndex

    /** 过渡材质数量 */
    val transferMaterialCount = transferAuxiliaries.size
    /** 停留材质数量 */
    val residenceMaterialCount = residenceAuxiliaries.size

    /**
     * 记录当前状态和状态的索引值
     */
    var currentIndex = -1
        private set
    var isTransfer = true
        private set

    /**
     * 获取当前进度
     */
    fun getProgress(): Float {
        // With a zero total duration this divides by zero and yields NaN or Infinity rather than
        // 0.
        return currentSectionTimeMillis % (totalDurationTimeMillis + 1) / totalDurationTimeMillis
    }

    /**
     * 更新器最新数据，并调整内部数据结构
     */
    fun update(currentTimeMillis: Long) {
        currentSectionTimeMillis = currentTimeMillis

        if (currentSectionTimeMillis < transferTimeMillis) {
            //转换状态
            isTransfer = true
            //计算四舍五入后的采样点所处的时间节点与理想化时间之间的大小关系，确定最后的采样点是向上采样还是向下采样。
            //此处实现的目的是尽量保证材质变化的时机的稳定。
            currentIndex = if (Math.rint((currentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat() * intervalTimeMs > transferTimeMillis) {
                // Rounding up would land on a sample past the end of transfer, so floor keeps the
                // index inside the phase; e.g. 95 ms in a 100 ms transfer rounds to 3 (100 ms is
                // not past 100) but at 99 ms with a 90 ms limit it floors to 2.
                Math.floor((currentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat().toInt()
            } else {
                Math.rint((currentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat().toInt()
            }

            //由于是取最接近当前时间的值，所以有可能出现超过List Size的清空，它把过渡时间比材质多的部分给重复利用起来了。
            if (currentIndex >= transferAuxiliaries.size) {
                currentIndex = if (transferRepeatCount != 0) {
                    // Overflowing samples cycle through the tail starting at transferRepeatIndex;
                    // e.g. size 5, repeat index 3, index 7 gives 3 + (7-5)%2 = 3.
                    transferRepeatIndex + (currentIndex - transferAuxiliaries.size) % transferRepeatCount
                } else {
                    // With nothing to repeat the index is left one past the end, so get() returns
                    // null for per-index lookup.
                    transferAuxiliaries.size
                }
            }
        } else {
            //类似上面的操作
            isTransfer = false
            // Residence sampling restarts from zero at the end of transfer, so its indices count
            // from the phase start.
            val residenceCurrentSectionTimeMillis = currentSectionTimeMillis - transferTimeMillis
            currentIndex = if (Math.rint((residenceCurrentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat() * intervalTimeMs > residenceTimeMillis) {
                Math.floor((residenceCurrentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat().toInt()
            } else {
                Math.rint((residenceCurrentSectionTimeMillis.toFloat() / intervalTimeMs).toDouble()).toFloat().toInt()
            }

            if (currentIndex >= residenceAuxiliaries.size) {
                currentIndex = if (residenceRepeatCount != 0) {
                    // Same cycling as transfer; a repeat index equal to the list size gives a
                    // count of zero and takes the else branch.
                    residenceRepeatIndex + (currentIndex - residenceAuxiliaries.size) % residenceRepeatCount
                } else {
                    residenceAuxiliaries.size
                }
            }
        }
        if (DEBUG) {
            LogUtil.i(TAG, "current=$currentSectionTimeMillis, isTransfer=$isTransfer, index=$currentIndex, total=[T=$transferMaterialCount:R=$residenceMaterialCount]get=${get()}")
        }
    }

    /**
     * 获取当前时间所对应的材质
     */
    fun get(): T? {
        // Reads the state left by the last update(), so update() must run first; before that it
        // reads transfer at index -1.
        return if (isTransfer) {
            transferAuxiliaries.getAuxiliary(transferAuxiliaryType, currentIndex)
        } else {
            residenceAuxiliaries.getAuxiliary(residenceAuxiliaryType, currentIndex)
        }
    }
}

/** -1 for no texture, 0 for a single one (always shown), 1 for a sequence read by index. */
private fun auxiliaryTypeOf(count: Int): Int = when {
    count <= 0 -> -1
    count == 1 -> 0
    else -> 1
}

/** Where the looped tail of [repeatCount] textures starts in a list of [size] (the list's end: no loop). */
private fun repeatIndexOf(size: Int, repeatCount: Int): Int = size - repeatCount.coerceIn(0, size)
