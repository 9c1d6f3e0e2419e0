package com.tencent.intoo.module.main.boot

/**
 * 同步启动动作，每个启动动作，当前一个的动作处理完成后才允许执行下一个
 */
interface SequenceBootAction: BootLifecycle {

    /**
     * Call the callback to let the next action run; until it is called the sequence waits.
     */
    fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback);

}
