package com.tencent.component.utils;

import com.tencent.component.annotation.Public;

@Public
public class AssertUtils {
    public AssertUtils() {
    }

    @Public
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }

    @Public
    public static void assertTrueWithMessage(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
