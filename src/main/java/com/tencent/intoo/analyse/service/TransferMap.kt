package com.tencent.intoo.analyse.service

/** One registered transition of [FiniteStateMachine]: in this state, this action leads there. */
class TransferMap(val currentState: IState, val nextState: IState, val transferFunc: IAction)
