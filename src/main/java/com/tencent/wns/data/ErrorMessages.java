package com.tencent.wns.data;

import android.util.SparseArray;

import com.tencent.base.AppContext;
import com.tencent.res.R;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.service.WnsNative;

import java.util.HashSet;
import java.util.Set;

/**
 * Maps server and native error codes to user-facing strings, and marks codes that call for signing
 * in again.
 */
public final class ErrorMessages {

    /**
     * Codes for which getErrorMessageWithDefault returns the caller's message instead of a
     * looked-up one.
     */
    static final Set<Integer> reLoginCodes;
    private static SparseArray<Integer> codeToMessageRes;
    private static SparseArray<Integer> altCodeToMessageRes;


    static {
        reLoginCodes = new HashSet<Integer>();
        reLoginCodes.add(1941);
        reLoginCodes.add(1950);
        reLoginCodes.add(1951);
        reLoginCodes.add(1952);
        reLoginCodes.add(1953);
        reLoginCodes.add(1954);

        codeToMessageRes = new SparseArray<Integer>();
        // Entries in this second table are never read by the lookups in this class.
        altCodeToMessageRes = new SparseArray<Integer>();
        codeToMessageRes.put(0, R.string.wns_error_code_4);

        codeToMessageRes.put(-620, R.string.wns_error_code_10);
        codeToMessageRes.put(-621, R.string.wns_error_code_39);
        codeToMessageRes.put(-622, R.string.wns_error_code_39);
        // Several codes share one resource, so changing a string resource changes the text for
        // every code mapped to it.
        codeToMessageRes.put(516, R.string.wns_error_code_10);
        codeToMessageRes.put(517, R.string.wns_error_code_40);
        codeToMessageRes.put(518, R.string.wns_error_code_40);
        codeToMessageRes.put(-602, R.string.wns_error_code_10);
        codeToMessageRes.put(-606, R.string.wns_error_code_40);
        codeToMessageRes.put(-101, R.string.wns_error_code_40);
        codeToMessageRes.put(526, R.string.wns_error_code_40);
        codeToMessageRes.put(-601, R.string.wns_error_code_40);
        codeToMessageRes.put(528, R.string.wns_error_code_3);
        codeToMessageRes.put(-808, R.string.wns_error_code_41);

        codeToMessageRes.put(1, R.string.wns_error_code_25);
        codeToMessageRes.put(2, R.string.wns_error_code_35);
        codeToMessageRes.put(3, R.string.wns_error_code_44);
        codeToMessageRes.put(4, R.string.wns_error_code_36);
        codeToMessageRes.put(5, R.string.wns_error_code_37);
        codeToMessageRes.put(6, R.string.wns_error_code_37);
        codeToMessageRes.put(7, R.string.wns_error_code_45);
        codeToMessageRes.put(8, R.string.wns_error_code_42);

        codeToMessageRes.put(9, R.string.wns_error_code_40);
        codeToMessageRes.put(10, R.string.wns_error_code_40);
        codeToMessageRes.put(11, R.string.wns_error_code_40);
        codeToMessageRes.put(12, R.string.wns_error_code_37);
        codeToMessageRes.put(14, R.string.wns_error_code_40);
        codeToMessageRes.put(15, R.string.wns_error_code_27);
        codeToMessageRes.put(16, R.string.wns_error_code_44);
        codeToMessageRes.put(18, R.string.wns_error_code_37);
        codeToMessageRes.put(32, R.string.wns_error_code_33);
        codeToMessageRes.put(33, R.string.wns_error_code_31);
        codeToMessageRes.put(40, R.string.wns_error_code_32);
        codeToMessageRes.put(41, R.string.wns_error_code_29);
        codeToMessageRes.put(42, R.string.wns_error_code_30);
        codeToMessageRes.put(43, R.string.wns_error_code_37);
        codeToMessageRes.put(44, R.string.wns_error_code_37);
        codeToMessageRes.put(48, R.string.wns_error_code_45);
        codeToMessageRes.put(113, R.string.wns_error_code_45);
        codeToMessageRes.put(128, R.string.wns_error_code_45);
        codeToMessageRes.put(129, R.string.wns_error_code_40);
        codeToMessageRes.put(154, R.string.wns_error_code_40);
        codeToMessageRes.put(130, R.string.wns_error_code_37);
        codeToMessageRes.put(131, R.string.wns_error_code_37);
        codeToMessageRes.put(132, R.string.wns_error_code_40);
        codeToMessageRes.put(133, R.string.wns_error_code_40);
        codeToMessageRes.put(134, R.string.wns_error_code_40);
        codeToMessageRes.put(160, R.string.wns_error_code_34);
        codeToMessageRes.put(161, R.string.wns_error_code_34);
        codeToMessageRes.put(162, R.string.wns_error_code_34);
        codeToMessageRes.put(163, R.string.wns_error_code_34);

        altCodeToMessageRes.put(-1000, R.string.wns_error_code_39);
        altCodeToMessageRes.put(112, R.string.wns_error_code_46);
        altCodeToMessageRes.put(111, R.string.wns_error_code_38);
        altCodeToMessageRes.put(113, R.string.wns_error_code_46);
        altCodeToMessageRes.put(114, R.string.wns_error_code_43);
        altCodeToMessageRes.put(115, R.string.wns_error_code_9);
        altCodeToMessageRes.put(116, R.string.wns_error_code_46);
        altCodeToMessageRes.put(117, R.string.wns_error_code_46);
        altCodeToMessageRes.put(118, R.string.wns_error_code_13);
        altCodeToMessageRes.put(119, R.string.wns_error_code_46);
        altCodeToMessageRes.put(120, R.string.wns_error_code_19);
        altCodeToMessageRes.put(121, R.string.wns_error_code_46);
        altCodeToMessageRes.put(122, R.string.wns_error_code_46);
        altCodeToMessageRes.put(123, R.string.wns_error_code_40);
        altCodeToMessageRes.put(124, R.string.wns_error_code_40);
        altCodeToMessageRes.put(125, R.string.wns_error_code_40);
        altCodeToMessageRes.put(126, R.string.wns_error_code_24);
        altCodeToMessageRes.put(127, R.string.wns_error_code_5);
        altCodeToMessageRes.put(128, R.string.wns_error_code_22);
        altCodeToMessageRes.put(130, R.string.wns_error_code_6);
        altCodeToMessageRes.put(131, R.string.wns_error_code_7);
        altCodeToMessageRes.put(132, R.string.wns_error_code_8);
        altCodeToMessageRes.put(133, R.string.wns_error_code_1);
        altCodeToMessageRes.put(134, R.string.wns_error_code_23);
        altCodeToMessageRes.put(135, R.string.wns_error_code_47);
        altCodeToMessageRes.put(136, R.string.wns_error_code_46);
        altCodeToMessageRes.put(137, R.string.wns_error_code_21);
        altCodeToMessageRes.put(138, R.string.wns_error_code_14);
        altCodeToMessageRes.put(139, R.string.wns_error_code_2);
        altCodeToMessageRes.put(140, R.string.wns_error_code_21);
        altCodeToMessageRes.put(200, R.string.wns_error_code_46);
        altCodeToMessageRes.put(-14408, R.string.wns_error_code_18);

        codeToMessageRes.put(256, R.string.wns_error_code_40);
        codeToMessageRes.put(263, R.string.wns_error_code_40);
        codeToMessageRes.put(264, R.string.wns_error_code_37);
        codeToMessageRes.put(272, R.string.wns_error_code_26);
        codeToMessageRes.put(1907, R.string.wns_error_code_28);
        codeToMessageRes.put(4001, R.string.wns_error_code_17);
        codeToMessageRes.put(4011, R.string.wns_error_code_20);
        codeToMessageRes.put(4021, R.string.wns_error_code_15);
        codeToMessageRes.put(4031, R.string.wns_error_code_16);
        codeToMessageRes.put(585, R.string.wns_error_code_12);
    }

    /**
     * Never returns null; unknown codes get the generic "try again later" text.
     */
    public static String getErrorMessage(int code) {
        return lookupErrorMessage(code);
    }
    
    /**
     * A null defMsg always falls through to the normal lookup, even for re-login codes.
     */
    public static String getErrorMessageWithDefault(int code, String defMsg) {
    	if (defMsg != null && reLoginCodes.contains(code))
    		return defMsg;
    	return lookupErrorMessage(code);
    }

    /**
     * Re-login codes and 584 use text from the native config, falling back to a fixed
     * login-failure text when the config has none.
     */
    public static String getLoginErrorMessage(int errorCode) {
        String msg = null;

        switch (errorCode) {
            case 1941:
            case 1954:
            case 1950:
            case 1951:
            case 1952:
            case 1953:
                msg = WnsNative.nativeGetConfigErrorMessage("ReLoginMsg");
                if (msg == null)
                    msg = "登录失败，请稍后重试";
                break;
            case 584:
                msg = WnsNative.nativeGetConfigErrorMessage("ExpireTimeMsg");
                if (msg == null)
                    msg = "登录失败，请稍后重试";
                break;
        }

        if (msg == null) {
            msg = getErrorMessage(errorCode);
        }

        // This compares against the literal fallback in lookupErrorMessage, so both strings must
        // stay identical or the login wording is lost.
        if (msg.equals("操作失败，请稍后重试")) {
            msg = "登录失败，请稍后重试";
        }

        return msg;
    }

    /**
     * Order matters: exact match first, then ranges overwrite it, then native text for negative
     * codes, then the generic fallback.
     */
    private static String lookupErrorMessage(int code) {
        String message = null;
        if (codeToMessageRes != null)
        {
            message = getResourceString(codeToMessageRes.get(code));
            // Range results replace any exact match. 2400 has no entry here, so codes 2400 to 2498
            // end up null and go on to the later fallbacks. For example, 4005 shows the text for
            // 4001.
            if (code >= 2400 && code < 2499) {
                message = ErrorMessages.getResourceString(ErrorMessages.codeToMessageRes.get(2400));
            } else if (code >= 4001 && code <= 4010) {
                message = ErrorMessages.getResourceString(ErrorMessages.codeToMessageRes.get(4001));
            } else if (code >= 4011 && code <= 4020) {
                message = ErrorMessages.getResourceString(ErrorMessages.codeToMessageRes.get(4011));
            } else if (code >= 4021 && code <= 4030) {
                message = ErrorMessages.getResourceString(ErrorMessages.codeToMessageRes.get(4021));
            } else if (code >= 4031 && code <= 4040) {
                message = ErrorMessages.getResourceString(ErrorMessages.codeToMessageRes.get(4031));
            }
        }

        // Native messages are used only for negative codes, and only when the app type is not 2.
        if (message == null && code < 0 && WnsGlobal.getClient().getAppType() != 2) {
            message = WnsNative.nativeGetErrorMsg(code);
        }

        if (message == null) {
            message = "操作失败，请稍后重试";
        }

        return message;
    }

    /**
     * Returns null for an unmapped code so that callers can fall back to other text.
     */
    public static String getResourceString(Integer resId) {
        if (resId == null) return null;

        return AppContext.getContext().getString(resId);
    }
}
