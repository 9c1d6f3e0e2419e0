/*
 * Returns the given configs round-robin; index counts every call, and nothing resets it.
 */
package com.tencent.intoo.story.effect.processor.transform;

import com.tencent.intoo.story.config.TransformConfig;

import java.util.List;

/**
 * 中间转场按模板给出的顺序循环取用
 */
public class TransformCycler {
    private final List<TransformConfig> transforms;
    private int index;

    public TransformCycler(List<TransformConfig> transforms) {
        this.transforms = transforms;
    }

    public TransformConfig nextTransform() {
        // With three configs, calls give 0, 1, 2, 0, and so on; an empty list makes % throw
        // ArithmeticException.
        TransformConfig config = transforms.get(index % transforms.size());
        index++;
        return config;
    }
}
