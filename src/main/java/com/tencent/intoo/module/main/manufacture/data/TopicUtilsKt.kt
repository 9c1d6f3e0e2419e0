package com.tencent.intoo.module.main.manufacture.data

import android.annotation.TargetApi
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.Base64
import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.tencent.component.utils.Base64Codec
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.ui.util.FringeScreenUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.utils.SdkVersionUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.gallery.SelectedCoverAdapter
import com.tencent.intoo.module.main.manufacture.business.template.EffectTopicInfoUI
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.mmkv.MMKV
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo
import talvivan.TemplateExtInfo

/**
 * 统计 map 中所有列表的元素总数
 */
fun <T> countTopics(map: Map<Long, ArrayList<T>>): Int {
    var count = 0
    map.forEach {
        count += it.value.size
    }
    return count
}

/**
 * The store is cleared before writing, so entries left over from a longer earlier list cannot
 * survive. Keys are the list positions "0", "1", and so on.
 */
fun saveTemplateClassInfoList(tabList: ArrayList<TemplateClassInfo>) {
    MMKVManager.instance.getTemplateClassInfoMMKV().also {
        it.clearAll()
    }.also { mmkv ->
        tabList.forEachIndexed { index, classInfo ->
            mmkv.putTemplateClassInfo(index, classInfo)
        }
    }
    LogUtil.d("Utils", "saveTemplateClassInfo() >>> save templateList.size[${tabList.size}] complete")
}

fun saveEffectTopicInfoMap(templateMap: Map<Long, ArrayList<EffectTopicInfo>>) {
    MMKVManager.instance.getEffectTopicInfoMMKV().also {
        it.clearAll()
    }.also { mmkv ->
        var index = 0
        // Topics from all classes are flattened into one running index. After this, the class
        // grouping can only be recovered from the topic data itself.
        templateMap.forEach {
            it.value.forEach { info ->
                mmkv.putEffectTopicInfo(index, info)
                index += 1
            }
        }
    }
    LogUtil.d("Utils", "saveEffectTopicInfoMap() >>> class.size[${templateMap.size}] total.topic.size[${countTopics(templateMap)}]")
}

private fun MMKV.putTemplateClassInfo(index: Int, classInfo: TemplateClassInfo) {
    // The value is stored as Base64 text of the Jce bytes.
    putString(index.toString(), Base64Codec.encodeToString(JceSerializer.encode(classInfo), Base64.DEFAULT))
}

private fun MMKV.putEffectTopicInfo(index: Int, effectTopic: EffectTopicInfo) {
    putString(index.toString(), Base64Codec.encodeToString(JceSerializer.encode(effectTopic), Base64.DEFAULT))
}

/**
 * A topic that is not in this list always gets a red dot. A listed topic defers to the stored key
 * set.
 */
fun ArrayList<EffectTopicInfoUI>.shouldShowRedDot(info: EffectTopicInfo): Boolean {
    forEach {
        if (it.topicInfo.uTopicId == info.uTopicId) {
            return isTopicRedDotUnRead(info.uTopicId)
        }
    }
    return true
}

/**
 * 设置LiveData的值,分多thread
 */
fun <T> MutableLiveData<T>.setValueSafely(t: T) {
    // Setting the value directly on the main thread applies it at once. Other threads go through
    // postValue, which delivers on the main thread later, and only the last posted value survives
    // a burst.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = t
    } else {
        this.postValue(t)
    }
}

/**
 * 显示/gone
 */
infix fun View.setVisibleOrGone(visible: Boolean) = run { visibility = if (visible) View.VISIBLE else View.GONE }
/**
 * gone
 */
fun View.gone() = run { visibility = View.GONE;this }
/**
 * 设为可见并可用
 */
fun View.invisible() = run { visibility = View.VISIBLE; isEnabled = true; this }

/** [View.gone] in call form, as the preview and gallery views call it */
@JvmName("goneView")
fun gone(view: View) = view.gone()

/** [View.invisible] in call form: visible and enabled */
@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/**
 * The count only advances past filled slots, so the result is the position among selected files,
 * not the slot index. It is -1 when the file is absent.
 */
fun ArrayList<TemplateSelectedData>.getIndexOf(data: MediaFileData): Int {
    var index = 0
    forEach { selectedData ->
        if (selectedData.mediaFileData == data) {
            return index
        } else if (selectedData.mediaFileData != null) {
            index += 1
        }
    }
    return -1
}

/**
 * 指定的文件是否被删除了
 */
fun ArrayList<TemplateSelectedData>.unSelectedFile(index: Int, data: MediaFileData): Boolean {
    // The slot is cleared only if it still holds this exact file. The slot itself stays, so the
    // queue length does not change.
    getOrNull(index)?.let {
        if (it.mediaFileData == data) {
            it.mediaFileData = null
            return true
        }
    }
    return false
}

/**
 * 选择的文件数量
 */
fun ArrayList<TemplateSelectedData>.getSelectedCount(): Int {
    var count = 0
    forEach {
        if (it.mediaFileData != null) {
            count += 1
        }
    }
    return count
}

/**
 * 图片数量
 */
fun List<MediaFileData>.getImageCount(): Int {
    return filter {
        it.isImage()
    }.size
}

/**
 * 视频数量
 */
fun List<MediaFileData>.getVideoCount(): Int {
    return filter {
        it.isVideo()
    }.size
}

/**
 * 选择的视频数量
 */
fun List<TemplateSelectedData>.getSelectedVideoCount(): Int {
    return filter {
        it.mediaFileData?.isVideo() == true
    }.size
}

/**
 * 选择的图片数量
 */
fun List<TemplateSelectedData>.getSelectedImageCount(): Int {
    return filter {
        it.mediaFileData?.isImage() == true
    }.size
}

/**
 * 队列是否装满
 */
fun ArrayList<TemplateSelectedData>.isQueueFull(): Boolean {
    forEach {
        if (it.mediaFileData == null) {
            return false
        }
    }
    return true
}

/**
 * 应该插在哪儿
 */
fun ArrayList<TemplateSelectedData>.getCursorIndex(): Int {
    forEachIndexed { index, selectedData ->
        if (selectedData.mediaFileData == null) {
            return index
        }
    }
    return -1
}

/**
 * 获取 cursor 时间
 */
fun ArrayList<TemplateSelectedData>.getCursorLimitTime(): Long {
    // This returns the limit of the first empty slot, the same slot getCursorIndex returns. It is
    // 0 when the queue is full.
    forEach {
        if (it.mediaFileData == null) {
            return it.limitTime
        }
    }
    return 0L
}

/**
 * 检测时长是否或符合
 * @result
 *  -1 表示不符，Dialog 会弹
 *  -2 表示不符，有dialog 会弹
 *   0 表示符，无 dialog
 */
fun checkTopicDuration(ctx: Context?, video: MediaFileData, limitTime: Long, dismissListener: DialogInterface.OnDismissListener? = null, enterFrom: String): Int {
    // The general 1 s / 601 s bounds are checked first. When they fail, that dialog has already
    // been shown and the result is -1, so the per-slot limit dialog never stacks on top of it.
    if (checkVideoDuration(ctx, video, enterFrom, dismissListener, limitTime)) {
        return -1
    }
    if (video.isVideo().not()) {
        // 照片不做检测
        return 0
    }
    // This is the per-slot minimum from the template. Anything at or above limitTime passes, and 0
    // is returned.
    if (video.duration < limitTime) {
        LogUtil.d("Utils", "isTopicDurationInvalid() >>> video.duration[${video.duration} less than limit time[$limitTime]")
        // The shown duration is at least 1000 ms, so a limit of 0 or below still reads as a whole
        // second. For example, limitTime 500 is shown as the formatted 1000.
        val dur = TimeUtils.formatDuration(Math.max(limitTime, 1000L).toInt())
        ICommonDialog.CommonDialogBuilder(ctx)
            .setMessage(if ("template_replace_scene" == enterFrom) {
                "请选择 $dur 秒以上的视频"
            } else {
                "此处需要 $dur 秒以上的视频"
            })
            .setPositiveButton(R.string.i_know_that, null)
            .setOnDismissListener2(dismissListener)
            .buildAndShow()
        ManufactureReporter.reportTemplateLimitDialogShow(dur, enterFrom)
        return -2
    }
    return 0
}

/**
 * Returns true only when a dialog was shown and the report sent. Photos always return false.
 */
private fun checkVideoDuration(ctx: Context?, video: MediaFileData, enterFrom: String, dismissListener: DialogInterface.OnDismissListener?, limitTime: Long): Boolean {
    if (video.isVideo().not()) {
        return false
    }

    // Clips under 1000 ms fail here whatever limitTime is. The message uses the larger of
    // limitTime and 1000.
    if (video.duration < 1000) {
        LogUtil.d("Utils", "isVideoDurationInvalid() >>> video.duration less than 1s threshold[${video.duration}]")
        val dur = TimeUtils.formatDuration(Math.max(limitTime, 1000L).toInt())
        ICommonDialog.CommonDialogBuilder(ctx)
            .setMessage("视频时长不能短于 $dur 秒，请重新选择")
            .setPositiveButton(R.string.conform, null)
            .setOnDismissListener2(dismissListener)
            .buildAndShow()
        ManufactureReporter.reportMinDurationToastShow(enterFrom)
        return true
    }
    // 601000 ms is ten minutes plus one second of slack. A clip of exactly 600000 ms passes.
    if (video.duration > 601000) {
        LogUtil.d("Utils", "isVideoDurationInvalid() >>> video.duration more than 10min threshold[${video.duration}]")
        ICommonDialog.CommonDialogBuilder(ctx)
            .setMessage(R.string.toast_video_duration_max)
            .setPositiveButton(R.string.conform, null)
            .setOnDismissListener2(dismissListener)
            .buildAndShow()
        ManufactureReporter.reportMaxDurationToastShow(enterFrom)
        return true
    }

    return false
}

@TargetApi(Build.VERSION_CODES.M)
fun checkAndGrantPermissions(activity: Activity, permissions: Array<String>, reqCode: Int): Boolean {
    if (!checkPermissions(activity, permissions)) {
        // A false result means the request was just launched, and the outcome arrives later
        // through the activity's permission callback with reqCode.
        activity.requestPermissions(permissions, reqCode)
        return false
    }
    return true
}

/**
 * 检测权限：
 * 1. SDK 版本小于 Marshmallow，直接返回
 * 2. 循环权限数组，获取具体权限
 */
@TargetApi(Build.VERSION_CODES.M)
private fun checkPermissions(activity: Activity, permissions: Array<String>): Boolean {
    // Runtime permissions exist only from Android M. Earlier versions grant at install time, so
    // they report granted.
    if (!SdkVersionUtil.isAndroidMOrLater()) {
        return true
    }
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * 固定模板：素材数量范围和每段时长都必须有效
 */
fun EffectTopicInfo.isFixedTopicValid(): Boolean {
    val extInfo = templateInfo
    if (extInfo == null) {
        LogUtil.e(TAG, "isFixedTopicValid() >>> ext info is empty")
        return false
    }
    // The range must satisfy 0 <= min <= max. Equal bounds are allowed.
    if (extInfo.uMinAssetNum < 0L || extInfo.uMaxAssetNum < extInfo.uMinAssetNum) {
        LogUtil.e(TAG, "isFixedTopicValid() >>> min[${extInfo.uMinAssetNum}] or/nor max[${extInfo.uMaxAssetNum}] is invalid")
        return false
    }
    val vct = extInfo.vctPartDuration
    if (vct == null) {
        LogUtil.e(TAG, "isFixedTopicValid() >>> vctPartDuration is empty")
        return false
    }
    // Each asset slot up to max needs its own duration entry. Extra entries are tolerated.
    if (vct.size < extInfo.uMaxAssetNum) {
        LogUtil.e(TAG, "isFixedTopicValid() >>> vct.size[${vct.size}] less than max[${extInfo.uMaxAssetNum}]")
        return false
    }
    // Every entry must be positive, including entries beyond max.
    vct.forEachIndexed { index, limitTime ->
        if (limitTime <= 0L) {
            LogUtil.e(TAG, "isFixedTopicValid() >>> index[$index].limitTime[$limitTime] is invalid")
            return false
        }
    }
    return true
}

/**
 * 自定义模板：只要有扩展信息，素材数量范围就必须有效
 */
fun EffectTopicInfo.isCustomTopicValid(): Boolean {
    val extInfo = templateInfo
    // A missing templateInfo counts as valid here. Only a present but inconsistent range fails.
    if (extInfo != null && (extInfo.uMinAssetNum < 0L || extInfo.uMaxAssetNum < extInfo.uMinAssetNum)) {
        LogUtil.e(TAG, "isCustomTopicValid() >>> min[${extInfo.uMinAssetNum}] or/nor max[${extInfo.uMaxAssetNum}] is invalid")
        return false
    }
    return true
}

fun EffectTopicInfo.isCustomTopic(): Boolean {
    return templateInfo?.emTemplateType == 1
}

@JvmName("isCustomTopicOf")
fun isCustomTopic(topic: EffectTopicInfo): Boolean = topic.isCustomTopic()

@JvmName("isFixedTopicOf")
fun isFixedTopic(topic: EffectTopicInfo): Boolean = topic.isFixedTopic()

fun EffectTopicInfo.isFixedTopic(): Boolean {
    return templateInfo?.emTemplateType == 0
}

fun TemplateExtInfo.generateTopicRangeTips(): String {
    // Tips are produced only when both bounds are positive. Otherwise the result is an empty
    // string.
    if (uMinAssetNum > 0 && uMaxAssetNum > 0) {
        return if (uMinAssetNum == uMaxAssetNum) {
            "选择 $uMinAssetNum 个视频/照片"
        } else {
            "选择 ${Math.min(uMinAssetNum, uMaxAssetNum)}-${Math.max(uMinAssetNum, uMaxAssetNum)} 个视频/照片"
        }
    }
    return ""
}

fun generateQueueLackMsg(min: Int, max: Int): String {
    // When the bounds differ, only the smaller one is reported as the requirement.
    return if (min == max) {
        "需选择 $min 个视频/照片"
    } else {
        "至少需选择 ${Math.min(min, max)} 个视频/照片"
    }
}

/**
 * 是否存在短视频，即有视频长度不满足要求
 * @return true 存在，false：不存在
 */
fun List<MediaFileData>.containsTooShortVideo(): Boolean {
    return find {
        // 4000 ms is the threshold here. Photos are never counted as too short.
        it.isVideo() && it.duration < 4000L
    } != null
}

fun SelectedCoverAdapter.CoverViewHolder.scale(ratio: Float) {
    val lp = holder.view.layoutParams
    // Wrap-content and match-parent are negative constants. Scaling them changes their meaning, so
    // sizes are meant to be fixed pixels here.
    if (lp is ViewGroup.LayoutParams) {
        lp.width = (lp.width * ratio).toInt()
        lp.height = (lp.height * ratio).toInt()
        holder.view.layoutParams = lp
        holder.view.requestLayout()
    }
}

private const val TAG = "Utils"

fun parseMaxCount(effectTopic: ParcelableJceStruct?): Int {
    val info = effectTopic?.jceStruct
    if (info is EffectTopicInfo) {
        val templateInfo = info.templateInfo
        if (templateInfo != null) {
            // Zero or a negative max is reported as -1, the same as an unparseable struct.
            if (templateInfo.uMaxAssetNum <= 0) {
                LogUtil.w(TAG, "parseMaxCount() >>> invalid max asset num[${templateInfo.uMaxAssetNum}]")
                return -1
            } else {
                LogUtil.i(TAG, "parseMaxCount() >>> max asset num[${templateInfo.uMaxAssetNum}]")
                // The unsigned-named Long is narrowed to Int. Values above Int.MAX_VALUE wrap.
                return templateInfo.uMaxAssetNum.toInt()
            }
        }
    }
    LogUtil.w(TAG, "parseMaxCount() >>> can't parse max asset num")
    return -1
}

fun parseLimitTime(effectTopic: ParcelableJceStruct?, index: Int): Long {
    val info = effectTopic?.jceStruct
    if (info is EffectTopicInfo) {
        val array = info.templateInfo?.vctPartDuration
        if (array != null) {
            val size = array.size
            // Any index outside 0 until size yields -1 rather than throwing.
            if (index < 0 || size <= index) {
                LogUtil.w(TAG, "parseLimitTime() >>> out of index, index[$index], array.size[${array.size}]")
                return -1
            }
            return array[index].toLong()
        }
    }
    LogUtil.w(TAG, "parseLimitTime() >>> can't parse limit time@[$index]")
    return -1
}

/**
 * 按千位加逗号格式化数字
 */
fun formatNumBritishStyle(count: Long): String {
    val sb = StringBuilder()
    var num = count
    var digits = 0
    // This is a do-while so that zero still yields "0". A comma goes in before every fourth digit,
    // and never after the last one.
    do {
        if (3 == digits) {
            sb.append(",")
            digits = 0
        }
        sb.append(num % 10)
        num /= 10
        digits++
    } while (num > 0L)
    // Digits are appended least significant first, so the buffer is reversed once all digits and
    // commas are in. For example, 1234567 is built as "765,432,1" and becomes "1,234,567".
    sb.reverse()
    if (count < 0L) {
        sb.append("-")
    }
    return sb.toString()
}


/**
 * 获取 Glide 中的加载逻辑
 */
fun <T> RequestManager.loadResource(source: T): RequestBuilder<Drawable> {
    when (source) {
        is Bitmap -> return load(source)
        is String -> return load(source)
        else -> throw IllegalArgumentException("unknown resource type:$source")
    }
}

/**
 * Activity / Fragment Finishing or Destroyed
 */
fun <T> isCtxNullOrDestroyed(source: T?): Boolean {
    if (source != null) {
        when (source) {
            is Activity -> return source.isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && source.isDestroyed)
            is Fragment -> {
                val activity: FragmentActivity? = source.activity
                return activity == null || activity.isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
            }
        }
    }
    // Null and any type other than Activity or Fragment are treated as unusable.
    return true
}

fun calculateTopicItemViewSize(width: Int, height: Int): Size? {
    if (width < 0 || height < 0) {
        LogUtil.w(TAG, "calculateTopicItemViewSize() >>> width[$width] or/nor height[$height] is invalid")
        return null
    }

    val template_maxHeight = getTopicViewPagerMaxHeight()
    // Width greater than height counts as landscape. A square source uses the portrait margin.
    val leftAndRightMargin = if (width > height) { // 横屏
        AppContextHolder.getDimension(R.dimen.template_page_side_margin_horizontal)
    } else { // 竖屏
        AppContextHolder.getDimension(R.dimen.template_page_side_margin_vertical)
    }
    val available_width = ((DensityUtil.getScreenWidth()) - (leftAndRightMargin * 2))
    // The item fills the available width and keeps the source aspect ratio. For example, with a
    // 1000 px available width and a 1920x1080 source, the height is 1000 / 1920 * 1080 = 562.5.
    var item_height = available_width / width * height

    // The cover radius plus the shadow margin sits above the media, so it counts toward the height
    // budget.
    if (getMediaTopMargin() + item_height <= template_maxHeight) {
        return Size(available_width.toInt(), item_height.toInt())
    } else {
        // 小屏逻辑处理，保持比例，按横向进行裁切
        item_height = template_maxHeight - getMediaTopMargin()
        // The height is capped, and the width is scaled by the same ratio, so the item keeps its
        // proportions and ends up narrower than the available width.
        val item_width = item_height / height * width
        return Size(item_width.toInt(), item_height.toInt())
    }
}

private fun getTopicViewPagerMaxHeight(): Float {
    // This is the screen height left after the status bar, the title bar, the info and bottom
    // regions with their margins, and the navigation bar.
    return DensityUtil.getScreenHeight() -
            FringeScreenUtil.getStatusBarHeight() -
            AppContextHolder.getDimension(R.dimen.main_tab_title_bar_height) -
            AppContextHolder.getDimension(R.dimen.media_layout_top_margin) -
            AppContextHolder.getDimension(R.dimen.info_region_height) -
            AppContextHolder.getDimension(R.dimen.info_region_top_margin) -
            AppContextHolder.getDimension(R.dimen.bottom_region_top_margin) -
            AppContextHolder.getDimension(R.dimen.bottom_region_height) -
            NavigationBarUtil.getNavigationBarHeight(AppContextHolder.getContext())
}

fun getMediaTopMargin(): Int {
    val radius = AppContextHolder.getDimension(R.dimen.topic_cover_radius)
    val shadowMargin = AppContextHolder.getDimension(R.dimen.template_shadow)
    return (radius + shadowMargin).toInt()
}

/**
 * 标记模板为已读
 */
fun markTopicRedDotRead(topicUIList: ArrayList<EffectTopicInfoUI>) {
    // Only topics whose dot is currently visible are written. The key is the topic id as a decimal
    // string.
    topicUIList.filter { it.isRedDotVisible }.forEach {
        MMKVManager.instance.getTopicUnReadMMKV().putBoolean(it.topicInfo.uTopicId.toString(), true)
    }
}

/**
 * 判断topicId对应的红点是否可见
 */
fun isTopicRedDotUnRead(topicId: Long): Boolean {
    // Only the presence of the key matters here. The stored boolean value is never read.
    val keys = MMKVManager.instance.getTopicUnReadMMKV().allKeys()
    keys?.forEach {
        if (it == topicId.toString()) {
            return false
        }
    }
    return true
}
