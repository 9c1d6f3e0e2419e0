package com.tencent.intoo.component.wrap.report

/**
 * Reports the outcome of sending logs.
 */
class AiseeReporter {
    companion object {
        /**
         * Created lazily on first access.
         */
        val Instance: AiseeReporter by lazy { AiseeReporter() }

        fun reportSendLogSuccessRate(resultCode: Boolean, fileLength: Long) {
            // 0 on success, 1 on failure
            val code = if (resultCode) 0 else 1
            // The same success/failure code and length go to two reporting channels; both must
            // stay in step so their rates can be compared.
            HubbleStatisticProxy.Instance.reportSendLogSuccessRate(code, fileLength)
            ReportManager.create("send_log_success_rate")
                .add("result_code", code.toString())
                .add("file_length", fileLength.toString())
                .report()
        }
    }
}
