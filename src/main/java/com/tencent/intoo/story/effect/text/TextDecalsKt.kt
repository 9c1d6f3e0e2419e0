package com.tencent.intoo.story.effect.text

/**
 * 贴字
 */
fun ArrayList<SceneDecalsInfo>.deepClone(): ArrayList<SceneDecalsInfo> {
    // Builds a new list of copy() results, so replacing fields on an element does not touch the
    // source list.
    return ArrayList<SceneDecalsInfo>().apply {
        this@deepClone.forEach {
            this.add(it.copy())
        }
    }
}


fun TextDecalsInfo.setPattern(content: String) {
    var text = if (content.isEmpty()) "" else content
    var result: String
    // A pattern starting with "[" keeps its first three characters as a prefix; one shorter than
    // three characters throws here.
    if (this.pattern.startsWith("[")) {
        result = "${this.pattern.substring(0, 3)}$text"
    } else {
        result = "{$text}"
    }
    this.pattern = result
    this.content = content
}
