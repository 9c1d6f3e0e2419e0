/*
 * Holds one transform section while the timeline is being built and before it is timed. It carries
 * the materials the section takes over, its own materials, and the template's config and
 * description. The two length methods scan the section's own materials for the shortest positive
 * duration, with zero meaning none was found. Everything except extraInfo and transformMargin is
 * fixed at construction, and the lists are kept as they were passed in.
 */
package com.tencent.intoo.story.business.timeline;

import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.TransformConfig;
import com.tencent.intoo.story.config.TransformDescription;

import java.util.List;

/**
 * 生成时间轴时的一段转场（尚未定时）：吞掉的素材，本段素材，转场配置与描述，片头(2)/中间(1)/片尾(3)，
 * 以及为下一段转场效果预留的时间
 */
public class TransformTemp {
    /**
     * The materials this transform swallows, stored as passed.
     */
    private final List<MaterialInfo> eatMaterials;
    private final List<MaterialInfo> materials;
    private final TransformConfig transformConfig;
    private final TransformDescription transformDescription;
    private final int elementFlag;
    private String extraInfo;
    private long transformMargin;

    public TransformTemp(List<MaterialInfo> eatMaterials, List<MaterialInfo> materials,
                         TransformConfig transformConfig, TransformDescription transformDescription, int elementFlag) {
        this.eatMaterials = eatMaterials;
        this.materials = materials;
        this.transformConfig = transformConfig;
        this.transformDescription = transformDescription;
        this.elementFlag = elementFlag;
    }

    public List<MaterialInfo> getEatMaterials() {
        return eatMaterials;
    }

    public List<MaterialInfo> getMaterials() {
        return materials;
    }

    public TransformConfig getTransformConfig() {
        return transformConfig;
    }

    /** 模板里对这段转场的配置（固定时长，是否卡点） */
    public TransformConfig getEffectConfig() {
        // The same object as getTransformConfig, under another name.
        return transformConfig;
    }

    public TransformDescription getTransformDescription() {
        return transformDescription;
    }

    public int getElementFlag() {
        return elementFlag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isFitBeat() {
        return transformConfig.isFitBeat();
    }

    /** 本段视频素材中最短的可用时长，本段全是图片时为 0：片段不能比它的视频长 */
    public long getMinVideoLength() {
        long min = 0L;
        for (MaterialInfo info : materials) {
            // Zero means "none found yet", so durations of 0 or less are skipped: videos of 3000,
            // 0 and 1800 ms give 1800; images never count.
            if (info.isVideo() && info.getDuration() > 0 && (min == 0L || info.getDuration() < min)) {
                min = info.getDuration();
            }
        }
        return min;
    }

    /** 本段带时长的素材中最短的时长，不卡点的转场按它定长，都没有时长时为 0 */
    public long getMinMaterialLength() {
        long min = 0L;
        for (MaterialInfo info : materials) {
            // The same scan over every material, image or video: an image of 2000 and a video of
            // 5000 give 2000; the result is 0 only when no material has a positive duration.
            if (info.getDuration() > 0 && (min == 0L || info.getDuration() < min)) {
                min = info.getDuration();
            }
        }
        return min;
    }

    public void setTransformMargin(long transformMargin) {
        this.transformMargin = transformMargin;
    }
}
