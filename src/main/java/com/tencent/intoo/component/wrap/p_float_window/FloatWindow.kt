package com.tencent.intoo.component.wrap.p_float_window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.tencent.component.utils.LazyCache
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.resource.component.wrap.R
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.component.wrap.sdk.MMKVManager

class FloatWindow private constructor(
    private val context: Context,
    private val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
) : View.OnClickListener, View.OnTouchListener {

    private var rootView: View? = null
    private val wmParams = WindowManager.LayoutParams()
    private var btnClear: Button? = null
    private var recyclerView: RecyclerView? = null
    private val logAdapter = ReportLogAdapter()

    fun addView() {
        // 已添加则不重复添加
        if (isAdded) {
            LogUtil.d("FloatWindow", "addView() >>> already added")
            return
        }
        // isAdded lives in the companion and is set before inflating, so a repeated addView
        // returns early.
        isAdded = true

        // 获取关联布局
        val root = LayoutInflater.from(context).inflate(R.layout.report_float_window_layout, null)

        // 获取清空按钮
        btnClear = root.findViewById<Button>(R.id.btn_clear).apply {
            setOnClickListener(this@FloatWindow)
        }

        // 获取拖动区域
        root.findViewById<TextView>(R.id.hover_region).setOnTouchListener(this)

        //获取recyclerView
        recyclerView = root.findViewById<RecyclerView>(R.id.recycle_view).apply {
            adapter = logAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        rootView = root

        // 设置LayoutParams(全局变量）相关参数
        wmParams.apply {
            gravity = Gravity.TOP or Gravity.CENTER
            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
            }
            // Not focusable and not touch-modal, so keys and touches outside the window still
            // reach the app beneath.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            format = PixelFormat.RGBA_8888
            // getDimension gives pixels as a float, and toInt drops the fraction.
            width = AppContextHolder.context.resources.getDimension(R.dimen.float_window_width).toInt()
            height = AppContextHolder.context.resources.getDimension(R.dimen.float_window_height).toInt()
            // The offsets start at zero relative to the top-centre gravity, and dragging changes
            // them.
            x = 0
            y = 0
        }

        wm.addView(root, wmParams)
        LogUtil.d("FloatWindow", "addView() >>> add")
    }

    fun rmView() {
        // 移除悬浮窗口
        if (!isAdded) {
            LogUtil.d("FloatWindow", "rmView() >>> already removed")
            return
        }
        isAdded = false
        rootView?.let {
            wm.removeView(it)
        }
        LogUtil.d("FloatWindow", "rmView() >>> rm")
    }

    //add log data
    fun addData(data: BeaconReport.BeaconWrap) {
        logAdapter.addData(data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_clear -> {
                handleClearClick()
            }
        }
    }

    private fun handleClearClick() {
        logAdapter.clearData()
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                rootView?.let { root ->
                    wmParams.x += event.rawX.toInt() - touchStartX
                    wmParams.y += event.rawY.toInt() - touchStartY
                    wm.updateViewLayout(root, wmParams)
                }
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
            }
        }
        // Consuming ACTION_DOWN keeps the rest of the drag gesture coming to this listener.
        return true
    }

    /**
     * Stays -1 until the first ACTION_DOWN records a position.
     */
    private var touchStartX = -1

    private var touchStartY = -1

    companion object {
        private const val TAG = "FloatWindow"
        private const val MMKV_KEY_FLOAT_WINDOW_ENABLE = "DebugLogFloatWindow"

        @Volatile
        private var instance: FloatWindow? = null

        @Volatile
        private var isAdded = false

        /**
         * Double-checked lazy creation. The first caller's context is kept for the whole life of
         * the singleton.
         */
        fun getInstance(context: Context): FloatWindow {
            return instance ?: synchronized(LazyCache::class) {
                instance ?: FloatWindow(context).also { instance = it }
            }
        }

        fun isOpened(): Boolean {
            LogUtil.d(
                TAG,
                "isOpened() >>> isDebug[false] isMMKVOpened[${MMKVManager.instance.getMMKV().getBoolean(MMKV_KEY_FLOAT_WINDOW_ENABLE, false)}]"
            )
            // Opens only when the QUA contains RDM_T and the MMKV switch is on. A null QUA counts
            // as closed.
            return AppStateHelper.getQUA()?.contains("RDM_T") == true
                    && MMKVManager.instance.getMMKV().getBoolean(MMKV_KEY_FLOAT_WINDOW_ENABLE, false)
        }
    }
}
