package com.tencent.intoo.module.main.manufacture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.model.TemplateActivityModel
import com.tencent.intoo.module.main.manufacture.ui.template.TemplateActivityView
import com.tencent.intoo.toproduction.data.TemplateDetailParam
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

@Destination(
    description = "TemplateDetailActivity",
    url = "intoo://intoo.com/template_detail",
    parameters = arrayOf(Parameter(name = "input_param", description = "input param struct", optional = false, type = TemplateDetailParam::class)),
    launcher = "activity"
)
class TemplateDetailActivity : BaseActivity() {
    private var iView: TemplateActivityView? = null
    private var iModel: TemplateActivityModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.template_layout, null)
        setContentView(contentView)
        val model = TemplateActivityModel(this)
        // Registered before the view exists, so the model gets the activity's lifecycle events
        // from creation on.
        lifecycle.addObserver(model)
        val view = TemplateActivityView(this, model, contentView)
        // Set after construction because the view itself needs the model; from here the model can
        // reach the view.
        model.iViewOperator = view
        iView = view
        iModel = model
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        // Forwarded only once onCreate has stored the model; before that these calls do nothing.
        iModel?.onPageShow(isBackToFront)
    }

    override fun onPageLeave() {
        super.onPageLeave()
        iModel?.onPageLeave()
    }
}
