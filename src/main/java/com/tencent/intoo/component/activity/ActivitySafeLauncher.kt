package com.tencent.intoo.component.activity

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager

class ActivitySafeLauncher {

    fun onMainActivityCreate(){
        mainActivityLaunched = true
    }

    fun onMainActivityDestroy(){
        mainActivityLaunched = false
    }

    fun onStartMoveToFront(){
        mainActivityMoving = true
        LogUtil.i("ActivitySafeLauncher", "onStartMoveToFront $mainActivityMoving")
        ReportManager.build(activity_task_resume_start).report()
    }

    private val activity_task_resume_start = "activity_task_resume_start"
    private val activity_task_resume_success = "activity_task_resume_success"
    fun onActivityTaskResume(){
        // Only the first resume after onStartMoveToFront reports success; later resumes return
        // early until the flag is set again.
        if (!mainActivityMoving){
            return
        }
        LogUtil.i("ActivitySafeLauncher", "onActivityTaskResume $mainActivityMoving")
        mainActivityMoving = false
        ReportManager.build(activity_task_resume_success).report()
    }

    fun isMainActivityLaunched(): Boolean {
        return mainActivityLaunched
    }

    companion object {
        /**
         * These flags live in the companion, so every ActivitySafeLauncher instance reads and
         * changes the same state.
         */
        var mainActivityLaunched = false

        var mainActivityMoving = false
    }
}
