package com.tencent.intoo.module.rec_people

import android.os.Bundle
import android.view.LayoutInflater
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.rec_people.port.IUIOperator
import com.tencent.portal.annotations.Destination

@Destination(url = "intoo://intoo.com/recommendPeople", launcher = "activity", description = "RecommendPeopleActivity")
class RecommendPeopleActivity : BaseActivity() {

    // ui operator
    private var mUIOperator: IUIOperator? = null

    // model
    private lateinit var mModel: RecPeopleModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model must exist and observe the lifecycle before initView runs, because initView
        // reads mModel and a lateinit read before assignment throws.
        val model = RecPeopleModel(this)
        lifecycle.addObserver(model)
        mModel = model

        initView()
    }

    private fun initView() {
        val inFlater = LayoutInflater.from(this)
        val rootView = inFlater.inflate(R.layout.rec_people_layout, null)
        setContentView(rootView)
        // the view acts as the UI operator and reports UI events back to the model
        val uiOperator = RecPeopleView(rootView, this, mModel)
        // The operator is set on the model before the loading view is shown, so results the model
        // delivers find a view to update.
        mModel.setUIOperator(uiOperator)
        uiOperator.showLoadingView()
        mUIOperator = uiOperator
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        // Page-show is reported only for a fresh show, not when returning from the background.
        if (!isBackToFront) {
            mModel.reportPageShow()
        }
    }
}
