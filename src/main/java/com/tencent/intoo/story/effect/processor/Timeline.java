/*
 * Stores the sections list and the music settings as given. It keeps one piece of mutable state,
 * the current time, from which currentSection, previousSection and nextSection are found by
 * scanning the sections. isSectionChanged adds a second piece, the section it last saw, so it
 * should be called by one reader once a frame; resetSectionChange starts that over. Many getters
 * are aliases: the three section getters, the music path and start getters and the five end-time
 * getters each return the same values.
 */
package com.tencent.intoo.story.effect.processor;

import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.PriorityBeatPointList;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;

import java.util.List;
import java.util.Map;

/**
 * 剪辑时间轴：按音乐卡点排好的转场片段，和它们共用的背景音乐（文件，在音乐里的起点与时长，音量）。
 * 片段时间相对音乐起点，单位毫秒；当前时间由播放或合成推进，当前片段、前一片段、后一片段随之而定
 */
public class Timeline {
    private final List<TransformSection> sections;
    private final String bgmFilePath;
    private final long bgmStartTimeMs;
    private final long bgmDurationMs;
    private final List<MaterialInfo> materials;
    private final Map<String, String> commonMetas;
    private final PriorityBeatPointList priorityBeatPoint;
    private final int bgmVolume;

    private long currentTime;
    /** The section the last {@link #isSectionChanged()} found current. */
    private TransformSection checkedSection;

    public Timeline(List<TransformSection> sections, String bgmFilePath, long bgmStartTimeMs, long bgmDurationMs,
                    List<MaterialInfo> materials, Map<String, String> commonMetas,
                    PriorityBeatPointList priorityBeatPoint, int bgmVolume) {
        // The list is kept by reference, not copied.
        this.sections = sections;
        this.bgmFilePath = bgmFilePath;
        this.bgmStartTimeMs = bgmStartTimeMs;
        this.bgmDurationMs = bgmDurationMs;
        this.materials = materials;
        this.commonMetas = commonMetas;
        this.priorityBeatPoint = priorityBeatPoint;
        this.bgmVolume = bgmVolume;
    }

    public List<TransformSection> getSections() {
        return sections;
    }

    public List<TransformSection> getTransformSections() {
        return sections;
    }

    public List<TransformSection> transformSections() {
        return sections;
    }

    public List<MaterialInfo> getMaterials() {
        return materials;
    }

    public Map<String, String> getCommonMetas() {
        return commonMetas;
    }

    public PriorityBeatPointList getPriorityBeatPoint() {
        return priorityBeatPoint;
    }

    public int getBgmVolume() {
        return bgmVolume;
    }

    public String filePath() {
        return bgmFilePath;
    }

    public String getMusicPath() {
        return filePath();
    }

    public long getMusicStartTime() {
        return startTimeMs();
    }

    /** 背景音乐在音乐文件里的起点 */
    public long startTimeMs() {
        return bgmStartTimeMs;
    }

    /** 背景音乐在音乐文件里的终点：起点加上时间轴的时长 */
    public long endTimeMs() {
        // The end comes from the last section's end, not from totalDurationMs: a start of 30000
        // with sections ending at 15000 gives 45000.
        return bgmStartTimeMs + duration();
    }

    /** 选用的背景音乐时长 */
    public long totalDurationMs() {
        return bgmDurationMs;
    }

    /** 时间轴的终点，即最后一个片段的结束时间 */
    public long endTime() {
        // Sections are taken to be in time order; with no sections, the end is 0.
        return sections.isEmpty() ? 0L : sections.get(sections.size() - 1).endTime();
    }

    public long getEndTimeMillis() {
        return endTime();
    }

    public long getEndTime() {
        return endTime();
    }

    public long duration() {
        return endTime();
    }

    public long durationMillis() {
        return endTime();
    }

    public long currentTime() {
        return currentTime;
    }

    /** Where the player is, ms from the timeline's start (the current time). */
    public long getPosition() {
        return currentTime;
    }

    public void setCurrentTime(long timeMs) {
        this.currentTime = timeMs;
    }

    /**
     * Finds the first section whose end is after the current time: with ends at 3000 and 6000,
     * time 3000 falls in index 1. Past the last end, the last index is kept, and with no sections
     * the result is -1.
     */
    private int currentIndex() {
        for (int i = 0; i < sections.size(); i++) {
            if (currentTime < sections.get(i).endTime()) {
                return i;
            }
        }
        return sections.size() - 1;
    }

    /** 当前时间所在的片段，时间轴结束后停在最后一段 */
    public TransformSection currentSection() {
        int index = currentIndex();
        // Null only when there are no sections.
        return index < 0 ? null : sections.get(index);
    }

    /**
     * Whether the current section is another one than at the last call (true at the first call):
     * the transform processor asks once a frame and builds the section's effect when it is.
     */
    public boolean isSectionChanged() {
        TransformSection current = currentSection();
        // Sections are compared by reference, so the same section object counts as unchanged.
        boolean changed = current != checkedSection;
        checkedSection = current;
        return changed;
    }

    /** The next {@link #isSectionChanged()} finds the current section changed (a new reader starts). */
    public void resetSectionChange() {
        checkedSection = null;
    }

    public TransformSection getCurrentSection() {
        return currentSection();
    }

    public TransformSection previousSection() {
        int index = currentIndex();
        // Null at the first section and when there are no sections.
        return index > 0 ? sections.get(index - 1) : null;
    }

    public TransformSection nextSection() {
        int index = currentIndex();
        // Null at the last section, including any time past the end.
        return index >= 0 && index + 1 < sections.size() ? sections.get(index + 1) : null;
    }
}
