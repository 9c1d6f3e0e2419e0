/*
 * What the user page needs from its header: give it the profile, the works count and the uid as
 * text, reach its follow button, and read its background extent and toolbar opacity while
 * scrolling.
 */
package com.tencent.intoo.module.my.userpage.ui;

import com.tencent.intoo.component.follow.FollowBtn;

import renvolin.GetProfileRsp;

/**
 * The header of the user page: the profile, the counts and, for other users, the follow button.
 */
public interface UserHeadView {
    void updateProfileInfo(GetProfileRsp profile);

    void setOpusCount(String count);

    void setUid(String uid);

    /** The follow button, null where the header has none (one's own page). */
    FollowBtn getFollowBtn();

    void setFollowEnable(boolean isEnable);

    /** The screen y where the header's background ends. */
    int getBackgroundHeight();

    /** How opaque the toolbar should be for the header's scroll position, 0..1. */
    float getActionBarAlpha();
}
