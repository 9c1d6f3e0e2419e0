package com.tencent.intoo.component.base.scroll;

import android.support.v7.widget.RecyclerView;

import com.tencent.qapmsdk.QAPM;

public class ScrollSceneUtils {
    /**
     * A null view adds no listener and fails silently; calling this twice on one view adds two
     * listeners.
     */
    public static void attachScrollScene(RecyclerView recyclerView, String scene) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ScrollSceneListener(scene));
        }
    }

    private static class ScrollSceneListener extends RecyclerView.OnScrollListener {
        private final String tag;

        private ScrollSceneListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any non-idle state (dragging or settling) begins the scene, so one fling may call
            // beginScene more than once before idle ends it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                QAPM.endScene(tag, 128);
            } else {
                QAPM.beginScene(tag, 128);
            }
        }
    }
}
