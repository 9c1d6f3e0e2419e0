// Stand-in for the Tencent map SDK's animation listener base (not served): every callback does
// nothing until a subclass overrides it.
package com.tencent.mapsdk.core.overlay.impl;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
