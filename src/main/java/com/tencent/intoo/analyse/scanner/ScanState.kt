package com.tencent.intoo.analyse.scanner

/** Where a gallery traversal stands; an interrupt is honoured only before it finishes. */
enum class ScanState { NOT_START, STARTED, INTERRUPT, FINISHED, ERROR }

/** The media store table a traversal reads. */
enum class ScanTarget { IMAGE, VIDEO }

/** The media store volume a traversal reads. */
enum class ScanMemory { INTERNAL, EXTERNAL }
