/*
 * Holds the one Bundle that every action in a sequence receives, where earlier actions leave
 * values for later ones.
 */
package com.tencent.intoo.module.main.boot

import android.os.Bundle

/**
 * What the boot actions of one sequence hand on to the ones after them (see BootSequenceInfoKt).
 */
class BootSequenceInfo {
    val bundle: Bundle = Bundle()
}
