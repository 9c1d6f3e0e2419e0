/*
 * Holds a music's beat configuration exactly as passed to the constructor. The getters return the
 * stored lists and map themselves, not copies, so a caller's changes show through. getBeatPoints
 * looks up the default key in the dictionary: with {"a": [500, 1000]} and default key "a" it gives
 * [500, 1000]. It gives null when the dictionary is null or the key has no entry.
 */
package com.tencent.intoo.story.config;

import java.util.List;
import java.util.Map;

/**
 * 音乐的优先卡点配置（节拍点 V2 文件）：按 key 存放的多套卡点，默认 key，转场算法列表和最小切换间隔
 */
public class PriorityBeatPointList {
    private List<String> lyricBeatPoints;
    private List<String> noLyricBeatPoints;
    private List<String> lyricAlgorithms;
    private List<String> noLyricAlgorithms;
    /**
     * Each key maps to one set of beat times; getBeatPoints reaches only the default key's set,
     * and other keys are reachable only through getBeatPointDict.
     */
    private Map<String, List<Long>> beatPointDict;
    private String defaultBeatPointKey;
    private List<String> algorithmList;
    /**
     * Stored as given; the class applies no unit, range or check to it.
     */
    private long minInterval;

    public PriorityBeatPointList(List<String> lyricBeatPoints, List<String> noLyricBeatPoints,
                                 List<String> lyricAlgorithms, List<String> noLyricAlgorithms,
                                 Map<String, List<Long>> beatPointDict, String defaultBeatPointKey,
                                 List<String> algorithmList, long minInterval) {
        this.lyricBeatPoints = lyricBeatPoints;
        this.noLyricBeatPoints = noLyricBeatPoints;
        this.lyricAlgorithms = lyricAlgorithms;
        this.noLyricAlgorithms = noLyricAlgorithms;
        this.beatPointDict = beatPointDict;
        this.defaultBeatPointKey = defaultBeatPointKey;
        this.algorithmList = algorithmList;
        this.minInterval = minInterval;
    }

    public List<String> getLyricBeatPoints() {
        return lyricBeatPoints;
    }

    public List<String> getNoLyricBeatPoints() {
        return noLyricBeatPoints;
    }

    public Map<String, List<Long>> getBeatPointDict() {
        return beatPointDict;
    }

    public String getDefaultBeatPointKey() {
        return defaultBeatPointKey;
    }

    public List<String> getAlgorithmList() {
        return algorithmList;
    }

    public long getMinInterval() {
        return minInterval;
    }

    /** 默认 key 下的卡点 */
    public List<Long> getBeatPoints() {
        return beatPointDict == null ? null : beatPointDict.get(defaultBeatPointKey);
    }
}
