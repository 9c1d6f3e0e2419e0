package com.tencent.intoo.story.effect.processor.transform.util

/** How a list of auxiliary textures is read: -1 none, 0 always its first, otherwise at the current index. */
@Retention(AnnotationRetention.SOURCE)
annotation class AuxiliaryType
