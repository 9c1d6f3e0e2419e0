/*
 * A fixed record of one timeline section, with many getters that alias one another: every material
 * getter returns the same list, the time getters read startTime or duration, and the config
 * getters return the same config. The fields are final, but the lists are held as passed, not
 * copied, so a caller that edits a list edits the section. Only the end time, a material's offset
 * and a material's shown length are computed.
 */
package com.tencent.intoo.story.effect.processor.transform;

import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.TransformConfig;
import com.tencent.intoo.story.config.TransformDescription;

import java.util.List;

/**
 * 时间轴上的一段：一个转场和它展示的素材，从 startTime 起持续 duration 毫秒（相对音乐起点）。
 * eatMaterials 是从前一段吞过来的素材，elementFlag 标记片头(2)、中间(1)、片尾(3)
 */
public class TransformSection {
    /**
     * Only FLAG_ENDING is tested here, by isEndSection; other values just pass through
     * getElementFlag.
     */
    public static final int FLAG_MIDDLE = 1;
    public static final int FLAG_OPENING = 2;
    public static final int FLAG_ENDING = 3;

    private final int elementFlag;
    private final List<MaterialInfo> eatMaterials;
    /**
     * May be null: getTimeOffset then finds nothing, and toString prints null.
     */
    private final List<MaterialInfo> materials;
    private final long startTime;
    private final long duration;
    private final TransformConfig transformConfig;
    private final TransformDescription transformDescription;
    private final String extraInfo;

    public TransformSection(int elementFlag, List<MaterialInfo> eatMaterials, List<MaterialInfo> materials,
                            long startTime, long duration, TransformConfig transformConfig,
                            TransformDescription transformDescription, String extraInfo) {
        this.elementFlag = elementFlag;
        this.eatMaterials = eatMaterials;
        this.materials = materials;
        this.startTime = startTime;
        this.duration = duration;
        this.transformConfig = transformConfig;
        this.transformDescription = transformDescription;
        this.extraInfo = extraInfo;
    }

    public int getElementFlag() {
        return elementFlag;
    }

    public List<MaterialInfo> eatMaterials() {
        return eatMaterials;
    }

    public List<MaterialInfo> getEatMaterials() {
        return eatMaterials;
    }

    public List<MaterialInfo> materials() {
        return materials;
    }

    public List<MaterialInfo> getMaterials() {
        return materials;
    }

    /** The editor's name for {@link #getMaterials()}. */
    public List<MaterialInfo> getMaterialList() {
        return materials;
    }

    /**
     * Where the given material's used part starts within this section's play: the offset of this
     * section's material with the same material id, 0 when the section doesn't show it.
     */
    public long getTimeOffset(MaterialInfo materialInfo) {
        // A null argument or a null list gives 0, the same as no match.
        if (materialInfo == null || materials == null) {
            return 0L;
        }
        for (MaterialInfo material : materials) {
            // Section materials without an id are skipped, and the first match wins, so a later
            // duplicate id is never read.
            if (material.getMaterialId() != null && material.getMaterialId().equals(materialInfo.getMaterialId())) {
                return material.getOffsetTime();
            }
        }
        return 0L;
    }

    /** The transform processor's name for {@link #getTimeOffset(MaterialInfo)}. */
    public long materialOffset(MaterialInfo materialInfo) {
        return getTimeOffset(materialInfo);
    }

    /** The materials this section's transform takes over from the previous section (its eaten ones). */
    public List<MaterialInfo> getLinkedMaterials() {
        return eatMaterials;
    }

    /** The transform effect's name for {@link #getMaterials()}. */
    public List<MaterialInfo> getMaterialInfos() {
        return materials;
    }

    /** The transform processor's name for {@link #getTransformConfig()}. */
    public TransformConfig config() {
        return transformConfig;
    }

    /** The closing section of a theme (its ending element). */
    public boolean isEndSection() {
        return elementFlag == FLAG_ENDING;
    }

    /** Where the section starts playing on the main track, in ms (the scene bar seeks there). */
    public long getPlayBeginTime() {
        return startTime;
    }

    /**
     * How long the given material shows in this section, in ms: the section's length, or less when
     * it is a video whose used part is shorter (a scene lacking time).
     */
    public long getMaterialDuration(MaterialInfo materialInfo) {
        // Only a video whose used length is positive and shorter than the section shortens it;
        // images, null and other videos get the full duration.
        if (materialInfo != null && materialInfo.isVideo()) {
            // With duration 3000, a video used from 1000 to 2500 gives 1500, while one used from
            // 1000 to 5000 gives 4000, which is not shorter, so the result is 3000.
            long used = materialInfo.getEndTime() - materialInfo.getStartTime();
            if (used > 0 && used < duration) {
                return used;
            }
        }
        return duration;
    }

    public long startTime() {
        return startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /** 结束时间（不含） */
    public long endTime() {
        // A start of 2000 and a duration of 3000 give 5000, where a following section can begin.
        return startTime + duration;
    }

    public long getEndTime() {
        return endTime();
    }

    public long durationMillis() {
        return duration;
    }

    public long getDuration() {
        return duration;
    }

    /** The timeline's time before this section (ms): where it starts. */
    public long getTotalDurationMillis() {
        return startTime;
    }

    /** How long the section plays (ms). */
    public long getClipDuration() {
        return duration;
    }

    /** The section's effect material: its transform's config (with its text effect). */
    public TransformConfig getMaterial() {
        return transformConfig;
    }

    public TransformConfig getTransformConfig() {
        return transformConfig;
    }

    public TransformDescription getTransformDescription() {
        return transformDescription;
    }

    /** IntooEffectManager2's name for {@link #getTransformConfig()}. */
    public TransformConfig getConfig() {
        return getTransformConfig();
    }

    /** IntooEffectManager2's name for {@link #getTransformDescription()}. */
    public TransformDescription getDescription() {
        return getTransformDescription();
    }

    /**
     * Stored as given; nothing here reads it.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        // Needs a non-null transformConfig; the range prints half-open, as [2000, 5000).
        return "TransformSection(" + transformConfig.getId() + ", [" + startTime + ", " + endTime() + "), "
                + materials + ")";
    }
}
