package com.tencent.intoo.module.musiclibrary.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.dialog.ImmersionDialog

/**
 * Tip dialog whose only action is to close itself.
 */
class KSongTipDialog : ImmersionDialog {
    constructor(context: Context) : super(context, R.style.common_dialog) {
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, or findViewById returns null and the cast below throws.
        setContentView(R.layout.layout_musiclib_ksong_tip)
        val btnIKnown: TextView = findViewById(R.id.btn_next_step) as TextView
        btnIKnown.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
