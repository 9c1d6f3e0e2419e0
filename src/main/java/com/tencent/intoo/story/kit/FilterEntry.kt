package com.tencent.intoo.story.kit

/**
 * A built-in picture filter as the filter lists show it: its name, its cover and its id
 * ("origin" is the unfiltered picture).
 */
class FilterEntry(val name: String, val coverResId: Int, val filterId: String)
