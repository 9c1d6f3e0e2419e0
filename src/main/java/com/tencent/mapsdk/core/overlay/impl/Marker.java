package com.tencent.mapsdk.core.overlay.impl;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.tencentmap.mapsdk.map.MapView;

public final class Marker {
    /**
     * Shared by every Marker. Ids are numbered in the order getId is first called, not in the
     * order markers are created.
     */
    private static int sCount = 0;
    /**
     * marker id
     */
    private String id;
    /**
     * 地图控件实例
     */
    MapView mapView;
    /**
     * marker
     */
    View markerView;
    /**
     * 信息窗口
     */
    View infoView;
    /**
     * 移除时的动画效果
     */
    Animation animation;

    /**
     * The id is created lazily, so the first caller fixes it, e.g. "Marker3" when two other
     * markers asked first.
     */
    public final String getId() {
        if (id == null) {
            sCount++;
            id = "Marker" + sCount;
        }
        return id;
    }

    /**
     * With an animation, the views are removed only when it ends. The removal is posted to a
     * Handler so it runs after the animation callback returns. The touch listener is cleared first
     * so the fading marker no longer takes touches.
     */
    public final void remove() {
        if (animation != null) {
            animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            mapView.removeView(markerView);
                            mapView.removeView(infoView);
                            Marker.this.animation.setAnimationListener(null);
                        }
                    });
                }
            });
            markerView.setOnTouchListener(null);
            markerView.clearAnimation();
            markerView.startAnimation(animation);
            return;
        }
        mapView.removeView(markerView);
        mapView.removeView(infoView);
    }

    /**
     * Hash and equality both use the id only and create it if it is missing.
     */
    @Override
    public final int hashCode() {
        return getId().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Marker)) {
            return false;
        }
        if (obj.hashCode() != hashCode())
            return false;
        if (!((Marker) obj).getId().equals(getId()))
            return false;
        return true;
    }
}
