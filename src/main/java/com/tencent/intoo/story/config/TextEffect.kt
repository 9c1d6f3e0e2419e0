package com.tencent.intoo.story.config

/** A transform's text effect: the text shader program it draws with. */
class TextEffect(val programId: String = "")
