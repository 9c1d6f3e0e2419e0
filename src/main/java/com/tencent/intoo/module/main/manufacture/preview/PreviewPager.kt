package com.tencent.intoo.module.main.manufacture.preview

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.FaceDetectService
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.gone
import com.tencent.intoo.module.main.manufacture.data.invisible
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.DrawRectImageView
import java.io.File

private const val TAG = "PreviewPager"

data class PreviewPager(val rootView: View, private val uiObserver: PreviewUIObserver) : View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private val surfaceContainer: FrameLayout
    private val scaleImageView: SubsamplingScaleImageView
    private val loadingImage: ImageView
    private val playerStateView: FrameLayout
    private val playButton: ImageView
    private val pauseButton: ImageView
    private val progressBar: SeekBar
    private val playTimeText: TextView
    private val playerMask: View
    private var loadingAnimation: Animation
    private val faceDetectMask: DrawRectImageView

    private var fileData: MediaFileData? = null

    init {
        surfaceContainer = rootView.findViewById(R.id.fl_surface_container)
        scaleImageView = rootView.findViewById(R.id.scale_image_view)
        loadingImage = rootView.findViewById(R.id.iv_loading)
        playerStateView = rootView.findViewById<FrameLayout>(R.id.fl_player_state).apply {
            setOnClickListener(this@PreviewPager)
        }
        playButton = rootView.findViewById(R.id.iv_play)
        pauseButton = rootView.findViewById(R.id.iv_pause)
        progressBar = rootView.findViewById<SeekBar>(R.id.seekbar).apply {
            // Progress is per-mille, matching the scale that updateProgress computes.
            max = 1000
            setOnSeekBarChangeListener(this@PreviewPager)
        }
        playTimeText = rootView.findViewById<TextView>(R.id.tv_play_time)
        playerMask = rootView.findViewById<View>(R.id.seekbar_mask).apply { isEnabled = false }
        loadingAnimation = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.loading_anim)
        faceDetectMask = rootView.findViewById(R.id.face_detect_mask)
    }

    /**
     * 把 [TextureView] 添加到 PreviewPager 界面
     */
    fun containerAddView(tv: TextureView) {
        surfaceContainer.addView(tv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * 设置播放 UI 的触摸事件是否启用
     */
    fun setEnableTouch(isEnable: Boolean) {
        LogUtil.d(TAG, "setEnableTouch() >>> isEnable[$isEnable]")
        // Only the state button and the seek bar are switched here. The surfaceContainer click
        // listener belongs to enableInteraction and disableInteraction.
        playerStateView.setOnClickListener(if (isEnable) this else null)
        progressBar.setOnSeekBarChangeListener(if (isEnable) this else null)
        progressBar.isEnabled = isEnable
    }

    /**
     * 更新播放时间 (ms)
     */
    fun updateTime(now: Int, total: Int) {
        // A negative now or a zero total leaves the previous text in place.
        if (now >= 0 && total > 0) {
            // Totals of 3,599,999 ms or more use the hour format for both values. For example, a
            // total of 3,600,000 shows hours, while 3,599,999 does not.
            if (total > 3600 * 1000 - 1) {
                playTimeText.text =
                        "${TimeUtils.formatHourMinuteSecond(now)}/${TimeUtils.formatHourMinuteSecond(total)}"
            } else {
                playTimeText.text =
                        "${TimeUtils.formatDuration(now)}/${TimeUtils.formatDuration(total)}"
            }
        }
    }

    /**
     * 更新播放进度 - [0, 1000]
     */
    fun updateProgress(now: Int, total: Int) {
        if (now >= 0 && total > 0) {
            // Float division keeps sub-unit ratios. Example: 1500 of 6000 gives 250, on the
            // 0..1000 scale set by max in init.
            progressBar.progress = (now.toFloat() / total * 1000).toInt()
        }
    }

    /**
     * 更新播放状态, PLAY 或者 PAUSE
     */
    fun updatePlayerState(isPlay: Boolean) {
        pauseButton.visibility = if (isPlay) View.VISIBLE else View.GONE
        playButton.visibility = if (isPlay) View.GONE else View.VISIBLE
    }

    /**
     * 设置触摸 ImageView 可见性
     */
    fun setTouchImageVisible(isVisible: Boolean) {
        scaleImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 开始播放加载动画
     */
    fun startLoadingAnimation() {
        loadingImage.visibility = View.VISIBLE
        loadingImage.startAnimation(loadingAnimation)
    }

    /**
     * 停止加载动画
     */
    fun stopLoadingAnimation() {
        loadingImage.visibility = View.GONE
        loadingImage.clearAnimation()
    }

    fun disableInteraction() {

        // 禁用容器点击, 隐藏播放器相关的 UI
        invisible(scaleImageView)
        surfaceContainer.setOnClickListener(null)
        gone(playerStateView)
        gone(progressBar)
        gone(playTimeText)
        gone(playerMask)
        // 人脸检测识别结果视图只在 RDM 环境下处理
        if (isRdmQua()) {
            invisible(faceDetectMask)
        }
    }

    /**
     * A null QUA counts as not matching.
     */
    private fun isRdmQua() = AppStateHelper.getQUA()?.contains("RDM_T") ?: false

    fun enableInteraction() {

        // 容器可点击, 切换到播放器相关的 UI
        gone(scaleImageView)
        // Container taps reach onClick and are treated the same as taps on the state button.
        surfaceContainer.setOnClickListener(this)
        invisible(playerStateView)
        invisible(progressBar)
        invisible(playTimeText)
        invisible(playerMask)
        // 隐藏人脸检测识别结果
        gone(faceDetectMask)
    }

    /**
     * 设置要显示的图片, 过大的图片先在后台线程降采样解码
     */
    fun setImage(data: MediaFileData) {
        // Recorded before validation, so a pending decode for an earlier image is dropped even if
        // this image fails the checks.
        fileData = data
        if (!data.isFileExists() || !data.isImage() || data.width <= 0 || data.height <= 0) {
            ToastUtil.show(R.string.fail_to_load_image)
            LogUtil.w(TAG, "setImage() >>> file don't exists, or not an image file[${data.path}], or invalid image size[${data.width} * ${data.height}]")
            return
        }
        // 计算采样率, 使输出宽高都不超过 2000
        var outputWidth = data.width
        var outputHeight = data.height
        var smapleSize = 1
        // Halve both sides until neither exceeds 2000, doubling the sample size each time, so it
        // stays a power of two. Example: 4500 * 3000 gives size 2 (2250 * 1500), then size 4 (1125
        // * 750).
        while (outputWidth > 2000 || outputHeight > 2000) {
            smapleSize = smapleSize shl 1
            outputWidth = outputWidth shr 1
            outputHeight = outputHeight shr 1
        }
        val curPath = data.path
        try {
            // 大图在后台线程解码
            if (smapleSize > 1) {
                LogUtil.i(TAG, "setImage() >>> too large image, need sample, inSample[$smapleSize], output[$outputWidth * $outputHeight]")
                ThreadUtil.runInBackground(Runnable {
                    val filePath = data.path
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = false
                    options.inSampleSize = smapleSize
                    val bitmap = BitmapFactory.decodeFile(filePath, options)
                    runOnUiThread {
                        bitmap?.let {
                            // 仍是当前图片时才显示解码结果
                            if (!uiObserver.isDestroyed() && curPath == fileData?.path) {
                                scaleImageView.setImage(ImageSource.bitmap(bitmap))
                            }
                        }
                    }
                })
            } else {
                // Images within 2000 * 2000 are passed as a file URI, and the view decodes them
                // itself.
                scaleImageView.setImage(ImageSource.uri(Uri.fromFile(File(data.path))))
            }
            // 设置图片旋转角度
            val degree = when (data.orientation) {
                90 -> 90
                180 -> 180
                270 -> 270
                else -> 0
            }
            scaleImageView.orientation = degree
            // RDM 环境下显示人脸检测识别结果
            if (isRdmQua()) {
                drawFaceDetectScale(data)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "setImage() >>> Exception while setting image[${data.path} $e")
            ToastUtil.show(R.string.fail_to_load_image)
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored.
        when (v?.id) {
            R.id.fl_player_state, R.id.fl_surface_container -> {
                uiObserver.onPlayStateRegionClick()
            }
            else -> {
            }
        }
    }

    @Override
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.let {
            if (fromUser) {
                LogUtil.d(TAG, "onStartTrackingTouch() >>> [$progress/${seekBar.max}]")
            }
            // Forwarded for programmatic changes too (fromUser false), such as those from
            // updateProgress.
            uiObserver.onSeekBarProgressChanged(it, progress, fromUser)
        }
    }

    @Override
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            LogUtil.d(TAG, "onStartTrackingTouch() >>> [${it.progress}/${it.max}]")
            uiObserver.onSeekBarStartTrackingTouch(it)
        }
    }

    @Override
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            LogUtil.d(TAG, "onStartTrackingTouch() >>> [${it.progress}/${it.max}]")
            uiObserver.onSeekBarStopTrackingTouch(it)
        }
    }

    private fun drawFaceDetectScale(data: MediaFileData) {
        // Without face data the mask keeps its previous size and contents.
        val faceData = FaceDetectService.getFaceRects(data.path) ?: return
        val orientation = data.orientation
        // For 90 and 270 the displayed width and height are swapped, so the aspect ratio matches
        // the rotated image.
        val imageWidth = if(orientation == 90 || orientation == 270) data.height else data.width
        val imageHeight = if(orientation == 90 || orientation == 270) data.width else data.height
        // Guards the division that follows.
        if(imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val datio = imageWidth.toFloat() / imageHeight.toFloat()
        var realWidth = ScreenInfo.getScreenWidth()
        var realHeight = ScreenInfo.getScreenHeight()
        // 按图片宽高比缩放到屏幕内
        if(datio > realWidth.toFloat() / realHeight.toFloat()) {
            realHeight = (realWidth / datio).toInt()
        } else {
            realWidth = (realHeight * datio).toInt()
        }
        val lp = faceDetectMask.layoutParams
        lp.width = realWidth
        lp.height = realHeight
        faceDetectMask.layoutParams = lp
        faceDetectMask.drawRects(faceData)
    }
}
