package com.tencent.intoo.story.effect.processor

/** A precompiled program as its .bin file holds it: the binary format and the program's bytes. */
class BinaryProgramInfo(val format: Int, val data: ByteArray)
