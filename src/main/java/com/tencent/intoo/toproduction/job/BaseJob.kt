package com.tencent.intoo.toproduction.job

import com.tencent.intoo.toproduction.IJobListener

/**
 * 任务基类，结果通过 [IJobListener] 回调
 */

abstract class BaseJob<ResultParam>( //回调接口
    val mJobListener: IJobListener<ResultParam>
) {

    /**
     * Subclasses report results, errors and progress only through mJobListener.
     */
    abstract fun startJob()

    abstract fun stopJob()

    companion object
}
