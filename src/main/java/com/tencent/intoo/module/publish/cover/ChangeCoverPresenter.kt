package com.tencent.intoo.module.publish.cover

class ChangeCoverPresenter(private val mViewBinding: ChangeCoverViewBinding) :
        IChangeCoverContract.IPresenter {

    private var mVideoPath = ""
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mVideoDuration = 0

    init {
        mViewBinding.bindPresenter(this)
    }

    override fun start() {
        val intent = mViewBinding.getActivity()?.intent
        intent?.also {
            // A missing videoUri extra throws here, and missing size or duration extras fall back
            // to 0. With no intent, all fields keep their defaults.
            mVideoPath = it.getStringExtra("videoUri")!!
            mVideoWidth = it.getIntExtra("videoWidth", 0)
            mVideoHeight = it.getIntExtra("videoHeight", 0)
            mVideoDuration = it.getIntExtra("videoDuration", 0)
        }
        mViewBinding.init(mVideoPath, mVideoWidth, mVideoHeight, mVideoDuration)
    }
}
