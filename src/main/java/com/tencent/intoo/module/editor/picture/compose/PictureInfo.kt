package com.tencent.intoo.module.editor.picture.compose

import java.io.File

/**
 * One picture of a composed long image: the file the compose wrote and its size in pixels.
 */
data class PictureInfo(val file: File, val width: Int, val height: Int)
