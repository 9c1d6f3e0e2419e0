package com.tencent.intoo.intooauth.loginmanager.ui

import android.content.Context
import android.util.AttributeSet
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil

class SplashVideoView : VideoViewCompat {
    private var listener: MoveViewListener? = null
    private var isAlreadyMove = false
    private val TAG = "SplashVideoView"

    interface MoveViewListener {
        fun doMove(x: Int, y: Int)
    }

    private var mLogNumOnMeasure = 0

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    private var mHeight = 0
    private var mWidth = 0

    fun setVideoParams(videoWidth: Int, videoHeight: Int, moveListener: MoveViewListener) {
        mWidth = videoWidth
        mHeight = videoHeight
        listener = moveListener
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenWidth = DensityUtil.getScreenWidth()
        val screenHeight = DensityUtil.getScreenHeight()
        var fixHeight = screenHeight
        var fixWidth = screenWidth
        if (mWidth > 0 && mHeight > 0) {
            val fixScreenWidthScale = screenWidth.toFloat() / mWidth.toFloat()
            val fixScreenHeightScale = screenHeight.toFloat() / mHeight.toFloat()
            var fixScale = fixScreenWidthScale
            if (fixScreenHeightScale > fixScreenWidthScale) {
                fixScale = fixScreenHeightScale
            }
            fixWidth = (mWidth * fixScale).toInt()
            fixHeight = (mHeight * fixScale).toInt()
            if (!isAlreadyMove) {
                if (fixScale == fixScreenWidthScale) {
                    if (fixHeight > screenHeight) {
                        isAlreadyMove = true
                        listener!!.doMove(0, -(fixHeight - screenHeight) / 2)
                    }
                } else {
                    if (fixWidth > screenWidth) {
                        isAlreadyMove = true
                        listener!!.doMove(-(fixWidth - screenWidth) / 2, 0)
                    }
                }
            }
        }
        if (mLogNumOnMeasure++ < 5) {
            LogUtil.i(
                TAG, "onMeasure, " +
                        "videoWidth: $mWidth, videoHeight: $mHeight, " +
                        "screenWidth: $screenWidth, screenHeight: $screenHeight, " +
                        "fixWidth: $fixWidth," +
                        "fixHeight: $fixHeight"
            )
        }
        setMeasuredDimension(fixWidth, fixHeight)
    }
}
