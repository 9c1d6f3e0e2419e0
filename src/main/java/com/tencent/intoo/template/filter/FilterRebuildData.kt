package com.tencent.intoo.template.filter

import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.kit.FilterEntry

/** A filter choice for the timeline's rebuild: the filter and the scene's material (null: all scenes). */
class FilterRebuildData(val filterEntry: FilterEntry?, val materialInfo: MaterialInfo?)
