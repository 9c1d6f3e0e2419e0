package com.tencent.intoo.module.group.ui.topic

/**
 * Resumes playback only if the page is still shown; otherwise it drops the play holder.
 */
internal class PlayerResumeRunnable(private val pageView: TopicFeedPageView) : Runnable {

    override fun run() {
        if (pageView.isShow) {
            pageView.resumePlayer(false)
        } else {
            pageView.removePlayHolder()
        }
    }
}
