/*
 * Change-cover contract: the view starts from the video's path, width, height and duration.
 */
package com.tencent.intoo.module.publish.cover

interface IChangeCoverContract {
    interface IPresenter : IBasePresenter

    interface IView : IBaseView<IPresenter> {
        fun init(videoPath: String, videoWidth: Int, videoHeight: Int, videoDuration: Int)
    }
}
