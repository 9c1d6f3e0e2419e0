package com.tencent.intoo.module.my.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.tencent.intoo.component.router.LinkRouter
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.R

/**
 * Debug screen that opens a typed H5 link through the router and can clear the input field.
 */
class DebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug)


        val title = findViewById<TextView>(R.id.common_title_bar_title)
        title.text = "调试选项"

        val openH5LinkBtn = findViewById<Button>(R.id.openH5LinkBtn)
        openH5LinkBtn.setOnClickListener(View.OnClickListener {
            val h5LinkEt = findViewById<EditText>(R.id.h5LinkEt)
            val url = h5LinkEt.text.toString()
            // An empty field opens nothing; the text is passed on as typed, without trimming or
            // any other check.
            if (url.length > 0) {
                LinkRouter.openUrl(null, url, false)
            }
        })

        // 清空H5链接
        val clearH5LinkBtn = findViewById<Button>(R.id.clearH5LinkBtn)
        clearH5LinkBtn.setOnClickListener(View.OnClickListener {
            val h5LinkEt = findViewById<EditText>(R.id.h5LinkEt)
            // Setting null empties the field, so the next open tap does nothing until a new link
            // is typed.
            h5LinkEt.setText(null)
        })
    }


}
