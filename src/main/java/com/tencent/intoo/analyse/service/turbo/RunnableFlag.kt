package com.tencent.intoo.analyse.service.turbo

/** A labelling runnable's state. */
enum class RunnableFlag { RUNNING, INTERRUPT }
