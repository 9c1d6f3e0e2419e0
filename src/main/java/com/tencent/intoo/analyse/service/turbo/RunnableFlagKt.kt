package com.tencent.intoo.analyse.service.turbo

/**
 * Compares by identity against the enum constant, so a null-free receiver is required and only
 * RUNNING matches.
 */
fun RunnableFlag.isRunning() : Boolean
{
    return (RunnableFlag.RUNNING == this)
}

fun RunnableFlag.isInterrupted() : Boolean
{
    return (RunnableFlag.INTERRUPT == this)
}
