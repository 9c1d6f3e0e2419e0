package com.tencent.intoo.module.feed.player;

import com.tencent.component.utils.LogUtil;

public class FeedVideoSoundStateHelper {
    /**
     * Static, so every helper instance reads and writes one shared sound state, which starts
     * false.
     */
    private static boolean soundState = false;

    public FeedVideoSoundStateHelper() {
        LogUtil.i("FeedVideoSoundStateHelper", "FeedVideoSoundStateHelper init, mSoundState: " + soundState);
    }

    public void setSoundState(boolean state) {
        soundState = state;
    }

    public boolean getSoundState() {
        return soundState;
    }
}
