package com.tencent.intoo.module.videoplayer;

import android.content.Intent;

/**
 * Lifecycle contract driven by the host screen; destroy is final, since the presenter releases and
 * drops its player there.
 */
public interface IBasePresenter {
    void start(Intent args);

    void resume();

    void pause();

    void destroy();
}
