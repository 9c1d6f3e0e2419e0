/*
 * Wraps a track's list of beat times.
 */
package com.tencent.intoo.story.config;

import java.util.List;

/**
 * 音乐的卡点（鼓点）时间序列，单位毫秒，为音乐文件内的绝对时间
 */
public class BeatPoint {
    /**
     * Kept as the list that was passed in.
     */
    private List<Long> timestamps;

    public BeatPoint(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }

    @Override
    public String toString() {
        // Prints the list after the class name, e.g. BeatPoint[500, 1000].
        return "BeatPoint" + timestamps;
    }
}
