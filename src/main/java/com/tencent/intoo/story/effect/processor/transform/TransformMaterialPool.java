/*
 * Hands out the given materials front to back in chunks; position only grows, so each material is
 * handed out at most once.
 */
package com.tencent.intoo.story.effect.processor.transform;

import com.tencent.intoo.story.config.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 待分配给中间转场的素材，按顺序取出
 */
public class TransformMaterialPool {
    private final List<MaterialInfo> materials;
    private int position;

    public TransformMaterialPool(List<MaterialInfo> materials) {
        this.materials = materials;
    }

    public boolean hasMaterials() {
        return position < materials.size();
    }

    /** 取出接下来的 count 个素材，不足时取剩下的 */
    public List<MaterialInfo> takeMaterials(int count) {
        int end = Math.min(position + count, materials.size());
        // subList is a view, so it is copied. With one material left, asking for 2 gives that one,
        // and the next call gives an empty list.
        List<MaterialInfo> taken = new ArrayList<>(materials.subList(position, end));
        position = end;
        return taken;
    }
}
