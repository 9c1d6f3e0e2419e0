package com.tencent.intoo.lib_classifier

import android.content.Context
import android.graphics.Bitmap
import com.tencent.component.utils.LogUtil
import com.tencent.xlab.demo.LabelItem
import com.tencent.xlab.demo.XNetImageLabel

// 日志TAG
private const val TAG = "ObjectClassifyWrapper";

/**
 * 图像分类
 */
class ObjectClassifyWrapper {
    private var mLabeler: XNetImageLabel? = null;

    /**
     * This flag is written by init and release and read by classify. It is volatile so a call on
     * another thread sees the latest state.
     */
    @Volatile
    private var isInitSuccess = false;

    /**
     * Each label name must equal the exact string the labeler returns, or the item is dropped. A
     * threshold is the minimum score an item needs to be kept; for example, a "狗" item scoring
     * 0.25 is dropped and one scoring 0.35 is kept. These instances are shared and have their
     * score overwritten on every match.
     */
    private val mLabels = listOf(
        ClassifyStruct(0, "猫", threshold = 0.60f),
        ClassifyStruct(1, "狗", threshold = 0.30f),
        ClassifyStruct(2, "兔", threshold = 0.80f),
        ClassifyStruct(3, "鸟", threshold = 0.70f),
        ClassifyStruct(4, "鱼", threshold = 0.20f),
        ClassifyStruct(5, "动物", threshold = 0.90f),
        ClassifyStruct(6, "宝宝", threshold = 0.75f),
        ClassifyStruct(7, "儿童", threshold = 0.80f),
        ClassifyStruct(8, "人像", threshold = 0.85f),
        ClassifyStruct(9, "自拍", threshold = 0.80f),
        ClassifyStruct(10, "合影", threshold = 0.90f),
        ClassifyStruct(11, "人群", threshold = 0.90f),
        ClassifyStruct(12, "美食/菜肴", threshold = 0.55f),
        ClassifyStruct(13, "零食", threshold = 0.15f),
        ClassifyStruct(14, "甜品", threshold = 0.70f),
        ClassifyStruct(15, "饮料", threshold = 0.80f),
        ClassifyStruct(16, "水果", threshold = 0.80f),
        ClassifyStruct(17, "酒", threshold = 0.90f),
        ClassifyStruct(18, "树", threshold = 0.85f),
        ClassifyStruct(19, "花", threshold = 0.80f),
        ClassifyStruct(20, "草/草地", threshold = 0.70f),
        ClassifyStruct(21, "盆栽", threshold = 0.70f),
        ClassifyStruct(22, "海", threshold = 0.80f),
        ClassifyStruct(23, "海滩", threshold = 0.80f),
        ClassifyStruct(24, "江河湖泊", threshold = 0.80f),
        ClassifyStruct(25, "瀑布", threshold = 0.80f),
        ClassifyStruct(26, "园林/公园", threshold = 0.80f),
        ClassifyStruct(27, "丛林", threshold = 0.80f),
        ClassifyStruct(28, "沙漠/戈壁", threshold = 0.80f),
        ClassifyStruct(29, "天空/云", threshold = 0.9f),
        ClassifyStruct(30, "日出日落", threshold = 0.75f),
        ClassifyStruct(31, "冰川/雪景", threshold = 0.80f),
        ClassifyStruct(32, "山", threshold = 0.80f),
        ClassifyStruct(33, "路/街道/巷", threshold = 0.9f),
        ClassifyStruct(34, "农田", threshold = 0.9f),
        ClassifyStruct(35, "桥", threshold = 0.90f),
        ClassifyStruct(36, "夜景", threshold = 0.35f),
        ClassifyStruct(37, "大厦", threshold = 0.90f),
        ClassifyStruct(38, "房子", threshold = 0.85f),
        ClassifyStruct(39, "商场", threshold = 0.90f),
        ClassifyStruct(40, "图书馆", threshold = 0.50f),
        ClassifyStruct(41, "博物馆", threshold = 0.90f),
        ClassifyStruct(42, "游乐场", threshold = 0.60f),
        ClassifyStruct(43, "餐厅", threshold = 0.75f),
        ClassifyStruct(44, "停车场", threshold = 0.65f),
        ClassifyStruct(45, "机场", threshold = 0.75f),
        ClassifyStruct(46, "车站", threshold = 0.85f),
        ClassifyStruct(47, "教堂", threshold = 0.90f),
        ClassifyStruct(48, "寺庙", threshold = 0.45f),
        ClassifyStruct(49, "广场", threshold = 0.75f),
        ClassifyStruct(50, "运动场", threshold = 0.90f),
        ClassifyStruct(51, "雕塑", threshold = 0.90f),
        ClassifyStruct(52, "建筑", threshold = 0.75f),
        ClassifyStruct(53, "客厅", threshold = 0.75f),
        ClassifyStruct(54, "浴室", threshold = 0.65f),
        ClassifyStruct(55, "厨房", threshold = 0.8f),
        ClassifyStruct(56, "卧室", threshold = 0.55f),
        ClassifyStruct(57, "沙发", threshold = 0.55f),
        ClassifyStruct(58, "桌椅", threshold = 0.80f),
        ClassifyStruct(59, "汽车", threshold = 0.90f),
        ClassifyStruct(60, "地铁", threshold = 0.85f),
        ClassifyStruct(61, "飞机", threshold = 0.85f),
        ClassifyStruct(62, "火车", threshold = 0.75f),
        ClassifyStruct(63, "船", threshold = 0.90f),
        ClassifyStruct(64, "自行车", threshold = 0.6f),
        ClassifyStruct(65, "文本", threshold = 0.75f),
        ClassifyStruct(66, "书", threshold = 0.65f),
        ClassifyStruct(67, "名片", threshold = 0.80f),
        ClassifyStruct(68, "证件", threshold = 0.60f),
        ClassifyStruct(69, "二维码", threshold = 0.85f),
        ClassifyStruct(70, "截图", threshold = 0.90f),
        ClassifyStruct(71, "绘画/动漫", threshold = 0.75f),
        ClassifyStruct(72, "包", threshold = 0.80f),
        ClassifyStruct(73, "衣服", threshold = 0.90f),
        ClassifyStruct(74, "鞋", threshold = 0.75f),
        ClassifyStruct(75, "玩具", threshold = 0.70f),
        ClassifyStruct(76, "化妆品/护肤品", threshold = 0.60f),
        ClassifyStruct(77, "聚会", threshold = 0.80f),
        ClassifyStruct(78, "运动", threshold = 0.85f),
        ClassifyStruct(79, "发布会", threshold = 0.5f),
        ClassifyStruct(80, "演唱会", threshold = 0.85f)
    );

    fun init(ctx: Context) {
        mLabeler = XNetImageLabel();
        // If the labeler's init fails, the instance stays assigned but isInitSuccess stays false,
        // so classify returns null.
        isInitSuccess = mLabeler?.init(ctx) ?: false;
        LogUtil.i(TAG, "init mLabeler result:$isInitSuccess");
    }

    @Synchronized
    fun release() {
        LogUtil.d(TAG, "release() >>> ");
        mLabeler?.release();
        // The labeler reference is kept after release. Only this flag stops classify from using
        // it.
        isInitSuccess = false;
    }

    fun isInitialed() = isInitSuccess;

    @Synchronized
    fun classify(bmp: Bitmap): Array<ClassifyStruct>? {
        if (!isInitSuccess) {
            LogUtil.e(TAG, "label() >>> init fail");
            return null;
        }
        val result = mLabeler?.label(bmp);
        // This returns null when the labeler gives null, and also when no item matches a known
        // name and clears its threshold.
        return if (null != result) result.formatStruct() else null;
    }

    private fun Array<LabelItem>.formatStruct(): Array<ClassifyStruct>? {
        val output = mutableListOf<ClassifyStruct>();
        forEach {
            val struct = formatStruct(it);
            if (null != struct) {
                output.add(struct);
            }
        }
        // An empty result is reported as null, never as an empty array.
        return if (output.isEmpty()) null else output.toTypedArray();
    }

    private fun formatStruct(item: LabelItem): ClassifyStruct? {
        var output: ClassifyStruct? = null;
        if (item.label.isNullOrEmpty()) {
            return output;
        }
        var matched = false;
        for (i in mLabels.indices) {
            val curStruct = mLabels[i];
            if (curStruct.name.isNullOrEmpty()) {
                continue;
            }
            if (curStruct.name == item.label) {
                matched = true;
                // A name match that scores below the threshold counts as matched, so no error is
                // logged, but the item is discarded.
                if (item.score < curStruct.threshold) {
                    break;
                }
                // This mutates the shared entry in mLabels, so any array returned earlier sees the
                // new score. If one result holds the same label twice, the same instance is added
                // twice and carries the last score.
                curStruct.confidence = item.score;
                output = curStruct;
                // Only the first entry with a matching name is used.
                break;
            }
        }
        if (!matched) {
            LogUtil.e(TAG, "formatStruct() >>> fail to find matched label name[${item.label}]");
        }
        return output;
    }
}
