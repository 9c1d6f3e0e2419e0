/*
 * One callback for each action; each receives the target uid and a follow flag.
 */
package com.tencent.intoo.component.follow;

/**
 * Told by a {@link FollowBtn} how its follow or unfollow of a user ended.
 */
public interface FollowListener {
    void onFollowResult(long uid, boolean isFollowed);

    void onCancleFollowResult(long uid, boolean isFollowed);
}
