package com.tencent.intoo.story.config

/** A theme's transform dictionary (`shaderDesc.json`): transform id (the shader file) to its description. */
class TransformDescriptionMap(val descriptions: Map<String, TransformDescription> = emptyMap())
