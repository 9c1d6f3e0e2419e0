/*
 * Wires the page in onCreate: it inflates the layout, creates the model and then the view over it,
 * connects them and shows loading before starting the model and reporting the page. onNewIntent
 * stores the new intent before the model handles it, so getIntent returns the new extras.
 * onDestroy stops the model before the activity is torn down.
 */
package com.tencent.intoo.module.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.ui.MessageView

/**
 * The notification centre (route notifyCenter): hosts MessageView over MessageModel. Reads
 * "FromPage" and the optional "msgId" of the message to put on top.
 */
class MessageActivity : BaseActivity() {
    private lateinit var model: MessageModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(this).inflate(R.layout.message_layout, null)
        setContentView(rootView)
        model = MessageModel(this)
        val view = MessageView(rootView, this, model)
        model.setUIOperator(view)
        view.showLoadingView()
        model.onCreate()
        model.reportPageShow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        model.onNewIntent(intent)
    }

    override fun onDestroy() {
        model.onDestroy()
        super.onDestroy()
    }
}
