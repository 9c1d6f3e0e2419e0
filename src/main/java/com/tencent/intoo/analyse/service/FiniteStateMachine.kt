package com.tencent.intoo.analyse.service

import android.os.Bundle
import android.os.Looper
import android.support.annotation.MainThread

import com.tencent.component.utils.LogUtil

import java.util.ArrayList

/**
 * Main-thread state machine driving the analysis steps; each transition detaches the old state and
 * attaches the new one through the operator.
 */
class FiniteStateMachine(private val mOperator: IAnalyseOperator) {

    private val mTransferMaps = ArrayList<TransferMap>()
    /**
     * Starts in IdleState; only transitions registered in initFSM can change it.
     */
    private var mState: IState = IState.IdleState()

    init {
        initFSM()
    }

    private fun initFSM() {
        // Matching in sendAction compares with ==, so these fresh instances match the live state
        // only if the state and action types define equality.
        registerTransfer(//1.
                currentState = IState.IdleState(),
                nextState = IState.ScanState(),
                transferFunc = IAction.ScanAction())

        registerTransfer(//2.
                currentState = IState.ScanState(),
                nextState = IState.IdleState(),
                transferFunc = IAction.IdleAction())

        // FaceFtAction leads to LabelState, and LabelAction leads to FaceFtState, below; the names
        // do not follow the target state.
        registerTransfer(//3.
                currentState = IState.ScanState(),
                nextState = IState.LabelState(),
                transferFunc = IAction.FaceFtAction())

        registerTransfer(//4.
                currentState = IState.ScanState(),
                nextState = IState.FinishState(),
                transferFunc = IAction.FaceFtFinishAction())

        registerTransfer(//5.
                currentState = IState.LabelState(),
                nextState = IState.IdleState(),
                transferFunc = IAction.IdleAction())

        registerTransfer(//6.
                currentState = IState.LabelState(),
                nextState = IState.FaceFtState(),
                transferFunc = IAction.LabelAction())

        registerTransfer(//7.
                currentState = IState.LabelState(),
                nextState = IState.FinishState(),
                transferFunc = IAction.FaceFtFinishAction())

        registerTransfer(//8.
                currentState = IState.FaceFtState(),
                nextState = IState.IdleState(),
                transferFunc = IAction.IdleAction())

        registerTransfer(//9.
                currentState = IState.FaceFtState(),
                nextState = IState.FinishState(),
                transferFunc = IAction.FaceFtFinishAction())

        registerTransfer(//10.
                currentState = IState.FinishState(),
                nextState = IState.IdleState(),
                transferFunc = IAction.IdleAction())
    }

    private fun registerTransfer(currentState: IState,
                                 nextState: IState,
                                 transferFunc: IAction) {
        mTransferMaps.add(TransferMap(currentState, nextState, transferFunc))
    }

    @MainThread
    fun sendAction(action: IAction, args: Bundle = Bundle()): Boolean {
        // Any other thread gets an IllegalStateException, not a false return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mTransferMaps.forEach {
                // The first match in registration order wins, and a state whose canTransfer() is
                // false blocks all its outgoing transitions.
                if (it.currentState == mState && action == it.transferFunc && it.currentState.canTransfer()) {
                    // The old state is detached before the swap, so onAttach2 on the new state
                    // sees the new current state.
                    mState.onDetach(mOperator)
                    mState = it.nextState
                    // The result is whatever the new state's onAttach2 returns; the state has
                    // already changed even if that is false.
                    return mState.onAttach(mOperator, args)
                }
            }

            LogUtil.w("FiniteStateMachine", "sendAction() >>> can't find matched action[${action.getName()}]" +
                    " in current state[${mState.getName()}]")
            // An unmatched action leaves the state unchanged.
            return false
        } else {
            throw IllegalStateException("call this method @ main thread!")
        }
    }

    fun currentState(): IState = mState

    /**
     * True once scanning is past, meaning any of LabelState, FaceFtState or FinishState.
     */
    fun isScanFinished() = when (mState) {
        is IState.IdleState -> false
        is IState.ScanState -> false
        is IState.LabelState -> true
        is IState.FaceFtState -> true
        is IState.FinishState -> true
    }

    fun isAllProcedureFinished() = when (mState) {
        is IState.IdleState -> false
        is IState.ScanState -> false
        is IState.LabelState -> false
        is IState.FaceFtState -> false
        is IState.FinishState -> true
    }

    fun isFaceFtState() = mState is IState.FaceFtState
}
