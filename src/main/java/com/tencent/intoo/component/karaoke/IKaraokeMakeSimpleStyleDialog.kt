package com.tencent.intoo.component.karaoke

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.karaoke.ui.dialog.ImmersionDialog

/**
 * 制作提示弹层，简版
 */
class IKaraokeMakeSimpleStyleDialog(context: Context?, private val params: KaraokeMakeStruct, private val type: MakeDialogType) :
    ImmersionDialog(context, R.style.common_dialog) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.i_layout_karaoke_make_simple_style_dialog)
    bindViews()
  }

  override fun show() {
    super.show()
    val params: WindowManager.LayoutParams? = window?.attributes
    // Scales a 516-wide element of a 750-wide design to the screen. For example, a 1080px screen
    // gives 516 * 1080 / 750 = 743px. This runs on every show.
    params?.width = (516 * DensityUtil.getScreenWidth() / 750f).toInt()
    window?.attributes = params
  }

  private fun bindViews() {

    val string = "使用你的K歌作品作为背景音乐、制作MV"
    val styleString = SpannableString(string)
    // Colors indices 4 until 8, which is "K歌作品". Keep these indices in step if the text changes.
    styleString.setSpan(
      ForegroundColorSpan(Color.parseColor("#FF68B2")),
      4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    findViewById<TextView>(R.id.contentTv).text = styleString

    findViewById<TextView>(R.id.btn_next_step).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // This dialog starts the make before reporting it, the reverse of IKaraokeMakeDialog.
        KaraokeMakeStruct.startMake(this@IKaraokeMakeSimpleStyleDialog.context, params, null)
        KaraokeMakeStruct.reportMake(params)
        dismiss()
      }
    })
    findViewById<ImageView>(R.id.closeIv).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        dismiss()
      }
    })
  }
}
