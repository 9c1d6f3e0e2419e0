/*
 * Names the kinds of selected-files bar, one for each gallery use.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

/**
 * Which bar of picked files the gallery shows: the plain gallery's, a fixed topic's slots, a
 * custom topic's reorderable list, or the photo make's.
 */
enum class EnumBarType {
    Gallery,
    FixedTopic,
    CustomTopic,
    Pic
}
