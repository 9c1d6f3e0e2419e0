// Stand-in for the face SDK's detector (FaceDetectInstance, over the YT face natives), which is not
// served. It starts only as PortraitCluster starts: through PortraitCluster.init, whose licence
// check refuses without a granted licence. Started, it holds the features handed to it; it finds
// no face in pixels (no detector model) and clusters nothing (every feature keeps label -1).
package com.tencent.demowithgui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetectInstance {
    private static final FaceDetectInstance INSTANCE = new FaceDetectInstance();

    private final List<float[]> features = new ArrayList<>();
    private PortraitCluster cluster;

    private FaceDetectInstance() {
    }

    public static FaceDetectInstance getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initialize(Context context) {
        if (cluster == null) {
            PortraitCluster started = new PortraitCluster();
            if (!started.init(context)) {
                return false;
            }
            cluster = started;
        }
        return true;
    }

    public synchronized YTFaceFeature[] detectFaceFeatures(int[] pixels, int width, int height,
                                                         boolean doExtFeature, int minFaceSize, boolean maxFaceOnly) {
        return cluster == null ? null : new YTFaceFeature[0];
    }

    public synchronized boolean addFeature(int index, float[] featureData, int label) {
        if (cluster == null || index != features.size()) {
            return false;
        }
        features.add(featureData);
        return true;
    }

    public synchronized void clusterFeatures() {
    }

    public synchronized int getFaceLabel(int index) {
        return -1;
    }

    public synchronized void releaseCluster() {
        features.clear();
    }

    public synchronized void releaseDetector() {
        if (cluster != null) {
            cluster.release();
            cluster = null;
        }
    }
}
