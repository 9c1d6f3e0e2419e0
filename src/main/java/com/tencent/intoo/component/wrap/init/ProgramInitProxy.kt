package com.tencent.intoo.component.wrap.init

object ProgramInitProxy {
    private var listener: ProgramInitListner? = null

    fun setInitListner(listner: ProgramInitListner) {
        listener = listner
    }

    /**
     * Each start call does nothing until setInitListner supplies a listener.
     */
    fun startInitMain() {
        listener?.startInitMain()
    }

    fun startInitDelay() {
        listener?.startInitDelay()
    }

    fun startInitPlan() {
        listener?.startInitPlan()
    }
}
