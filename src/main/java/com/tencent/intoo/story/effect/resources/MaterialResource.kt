package com.tencent.intoo.story.effect.resources

/**
 * The loader's and the transform effect's name for a loaded material ([EffectResource]: its cache,
 * pre-processor and period).
 */
typealias MaterialResource = EffectResource
