package com.tencent.component.account.register;

import android.os.Bundle;

/**
 * Basic types for register.
 */
public interface RegisterBasic {

    /**
     * The callback of register agent.
     */
    public static interface RegisterCallback {

        /** Register success, with {@code DATA_ACCOUNT} as result. */
        public static final int RESULT_SUCCEED = 0;
        /** Register fail, with {@code DATA_FAIL_CODE} and {@code DATA_FAIL_MSG} as result. */
        public static final int RESULT_FAILED = -1;

        public static final String DATA_FAIL_CODE = "fail_code";
        public static final String DATA_FAIL_MSG = "fail_msg";
        public static final String DATA_ACCOUNT = "account";

        public void onRegisterFinished(int result, Bundle data);
    }

    /**
     * The way to describe register request.
     */
    public final static class RegisterRequest {
    }
}
