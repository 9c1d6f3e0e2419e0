/*
 * Lists the screens a make dialog may open over. NORMAL is the one that interrupts no flow.
 */
package com.tencent.intoo.component.karaoke

/** Which flow the karaoke-make dialog interrupts when it opens over a screen. */
enum class MakeDialogType {
    NORMAL,
    INTERRUPT_GALLERY,
    INTERRUPT_PRODUCT,
    INTERRUPT_PUBLISH
}
