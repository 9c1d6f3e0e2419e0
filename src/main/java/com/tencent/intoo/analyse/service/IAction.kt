/*
 * Equality goes by class only: two ScanAction instances are equal and hash alike, so a fresh
 * action matches a registered transition. getName gives the simple class name, such as
 * "ScanAction".
 */
package com.tencent.intoo.analyse.service

/** An event sent to [FiniteStateMachine]; actions are equal when they are of the same type. */
sealed class IAction {
    fun getName(): String = javaClass.simpleName

    override fun equals(other: Any?): Boolean = javaClass == other?.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    class IdleAction : IAction()
    class ScanAction : IAction()
    class LabelAction : IAction()
    class FaceFtAction : IAction()
    class FaceFtFinishAction : IAction()
}
