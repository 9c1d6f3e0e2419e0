package com.tencent.intoo.component.horizonrefreshlayout;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * A head view is created by getView, which must not return null. Offsets are positive for the left
 * head and negative for the right.
 */
public interface RefreshHeader {
    /**
     * Creates the head view.
     *
     * @param parent the parent view where the head view will locate
     */
    @NonNull
    View getView(ViewGroup parent);

    /**
     * Called when a horizontal drag starts and when the layout resets, so the head view can
     * prepare its UI.
     *
     * @param direction the direction code, 0 for left and 1 for right
     * @param headView the view returned by {@link RefreshHeader#getView(ViewGroup parent)}
     */
    void onStart(int direction,View headView);

    /**
     * On dragging.
     *
     * @param progress the offset relative to the width of the head view
     */
    void onDragging(float offset, float progress, View headView);

    /**
     * If the over-scroll distance is far enough, the layout will turn to this state.
     */
    void onReadyToRelease(View headView);

    /**
     * Called when the target view is released far enough and the layout turns to the refreshing
     * state. UI changes such as showing a 'refreshing' text should be made here.
     */
    void onRefreshing(View headView);
}
