package com.tencent.intoo.analyse.service

import android.os.Bundle
import com.tencent.component.utils.LogUtil

/**
 * One state of the analysis state machine. Each subclass starts its phase on the operator when
 * attached and, for the interruptible phases, stops it when detached.
 */
sealed class IState {
    /**
     * Every state shown returns true, so attaching never reports failure here; the args bundle is
     * not read by any of them.
     */
    abstract fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean
    abstract fun onDetach(operator: IAnalyseOperator)
    /**
     * All shown states return true, so none of them blocks a transition away from itself.
     */
    abstract fun canTransfer(): Boolean
    abstract fun getName(): String

    // States are equal when they are of the same concrete type
    override fun equals(other: Any?): Boolean {
        return javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Starts idle work on attach but has no interrupt call on detach, so leaving idle issues no
     * operator call.
     */
    class IdleState : IState() {
        override fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean {
            // All states log under the same tag, so one log filter shows the full sequence of
            // transitions.
            LogUtil.i("FiniteStateMachine", "${getName()}.onAttach() >>> ")
            operator.startIdle()
            return true
        }

        override fun onDetach(operator: IAnalyseOperator) {
            LogUtil.i("FiniteStateMachine", "${getName()}.onDetach() >>> ")
        }

        override fun canTransfer(): Boolean {
            return true
        }

        override fun getName(): String {
            return "IdleState"
        }
    }

    class ScanState : IState() {
        override fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean {
            LogUtil.i("FiniteStateMachine", "${getName()}.onAttach() >>> ")
            operator.startScan()
            return true
        }

        override fun onDetach(operator: IAnalyseOperator) {
            LogUtil.i("FiniteStateMachine", "${getName()}.onDetach() >>> ")
            // Detaching cancels the scan, so a transition away before completion stops the work.
            operator.interruptScan()
        }

        override fun canTransfer(): Boolean {
            return true
        }

        override fun getName(): String {
            return "ScanState"
        }
    }

    class LabelState : IState() {
        override fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean {
            LogUtil.i("FiniteStateMachine", "${getName()}.onAttach() >>> ")
            operator.startLabel()
            return true
        }

        override fun onDetach(operator: IAnalyseOperator) {
            LogUtil.i("FiniteStateMachine", "${getName()}.onDetach() >>> ")
            operator.interruptLabel()
        }

        override fun canTransfer(): Boolean {
            return true
        }

        override fun getName(): String {
            return "LabelState"
        }
    }

    class FaceFtState : IState() {
        override fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean {
            LogUtil.i("FiniteStateMachine", "${getName()}.onAttach() >>> ")
            operator.startFaceFt()
            return true
        }

        override fun onDetach(operator: IAnalyseOperator) {
            LogUtil.i("FiniteStateMachine", "${getName()}.onDetach() >>> ")
            operator.interruptFaceFt()
        }

        override fun canTransfer(): Boolean {
            return true
        }

        override fun getName(): String {
            return "FaceFtState"
        }
    }

    /**
     * Terminal marker with no operator calls on attach or detach.
     */
    class FinishState : IState() {
        override fun onAttach(operator: IAnalyseOperator, args: Bundle): Boolean {
            LogUtil.i("FiniteStateMachine", "${getName()}.onAttach() >>> ")
            return true
        }

        override fun onDetach(operator: IAnalyseOperator) {
            LogUtil.i("FiniteStateMachine", "${getName()}.onDetach() >>> ")
        }

        override fun canTransfer(): Boolean {
            return true
        }

        override fun getName(): String {
            return "FinishState"
        }
    }
}
