/*
 * Keys the compass tabs; CompassUIData reports each tab's visibility by it.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery.compass

/**
 * The gallery compass's tabs: all albums (the camera's and the system's), videos, labels, faces.
 */
enum class TabEnum {
    System,
    Video,
    Label,
    Face
}
