/*
 * Both fields are public and mutable, and a new instance carries 1 for each.
 */
package com.tencent.karaoke.common.media;

/**
 * The volumes of a two-input mix, as the composer sets them: the first input (accompaniment) and
 * the second (voice), 1 = unchanged.
 */
public class MixConfig {
    public float leftVolum = 1f;
    public float rightVolum = 1f;
}
