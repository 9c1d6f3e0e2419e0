/*
 * A save job reports through this set of callbacks: onProgress while it runs, and onComplete,
 * onError or onStop for how it ended.
 */
package com.tencent.intoo.videobasesdk.codecjob

/**
 * Progress and result of a decode or resample job: [onComplete] gives the PCM file written,
 * [onError] the job's error code, [onStop] a stopped job.
 */
interface ISaveListener {
    fun onProgress(progress: Int)

    fun onComplete(output: String)

    fun onError(error: Int)

    fun onStop()
}
