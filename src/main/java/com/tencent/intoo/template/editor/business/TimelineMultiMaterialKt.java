package com.tencent.intoo.template.editor.business;

import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\f\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u0002\u00a8\u0006\u0003"}, d2 = {"hasMultiMaterialOfSection", "", "Lcom/tencent/intoo/story/effect/processor/Timeline;", "module_main_release"})
public final class TimelineMultiMaterialKt {
    public static final boolean hasMultiMaterial(Timeline timeline) {
        return hasMultiMaterialOfSection(timeline);
    }

    // True if any section of the timeline holds more than one material.
    private static final boolean hasMultiMaterialOfSection(Timeline timeline) {
        boolean result;
        Iterable<TransformSection> sections = timeline.getTransformSections();
        if (!(sections instanceof Collection) || !((Collection) sections).isEmpty()) {
            Iterator<TransformSection> it = sections.iterator();
            while (true) {
                if (!it.hasNext()) {
                    result = false;
                    break;
                } else if (it.next().getMaterials().size() > 1) {
                    result = true;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }
}
