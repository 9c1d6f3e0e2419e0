package com.tencent.intoo.analyse.service.turbo

/** The two labelling runs: several threads first, one thread when that fails. */
enum class LabelType { Turbo, Linear }
