/*
 * Animates a followed user's card out of the recycler view and, once a card is gone, scrolls
 * toward the next one. Both methods take adapter positions and reach views only through the
 * recycler view they were given.
 */
package com.tencent.intoo.module.combination.user.ui.animation

import android.support.v7.widget.RecyclerView

/**
 * A followed user's card shrinks and fades out, then the listener removes it; after a follow the
 * list scrolls to the card that follows it.
 */
class RecommendUserAnimationMode(animationListener: AnimationListener?, private val recyclerView: RecyclerView?)
    : AbsRecommendUserVHMode(animationListener, recyclerView) {

    override fun onFollowSuccess(position: Int) {
        val itemView = recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
        // A card that is off screen has no view holder, so the animation is skipped and the end
        // step runs at once; the card's removal never waits on it being visible.
        if (itemView == null) {
            onProcessAnimEnd(position)
            return
        }
        itemView.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(DURATION_MS)
            .withEndAction { onProcessAnimEnd(position) }
            .start()
    }

    override fun onItemDeleted(position: Int) {
        val count = recyclerView?.adapter?.itemCount ?: 0
        // A touch with several fingers in progress is not interrupted by the scroll.
        if (mTouchedFlag || position + 1 >= count) {
            return
        }
        recyclerView?.smoothScrollToPosition(position + 1)
    }

    companion object {
        private const val DURATION_MS = 300L
    }
}
