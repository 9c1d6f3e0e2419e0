package com.tencent.intoo.story.config

/** A theme's filters (`lutGroup.json`); the first is the theme's default filter. */
class LutGroup(val filterConfigs: List<FilterConfig>? = null)
