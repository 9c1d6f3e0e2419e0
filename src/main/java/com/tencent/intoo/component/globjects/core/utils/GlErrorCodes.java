package com.tencent.intoo.component.globjects.core.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Maps GL error and framebuffer status codes to readable names for logging.
 */
public final class GlErrorCodes {

    private static final Map<Integer, String> ERROR_NAMES = new TreeMap<>();

    static {
        ERROR_NAMES.put(0x0500, "GL_INVALID_ENUM");
        ERROR_NAMES.put(0x0501, "GL_INVALID_VALUE");
        ERROR_NAMES.put(0x0502, "GL_INVALID_OPERATION");
        ERROR_NAMES.put(0x0505, "GL_OUT_OF_MEMORY");
        ERROR_NAMES.put(0x0506, "GL_INVALID_FRAMEBUFFER_OPERATION");
        ERROR_NAMES.put(0x8CD5, "GL_FRAMEBUFFER_COMPLETE");
        ERROR_NAMES.put(0x8CD6, "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT");
        ERROR_NAMES.put(0x8CD7, "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT");
        ERROR_NAMES.put(0x8CD9, "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS");
        ERROR_NAMES.put(0x8CDD, "GL_FRAMEBUFFER_UNSUPPORTED");
        ERROR_NAMES.put(0x8CA6, "GL_FRAMEBUFFER_BINDING");
        ERROR_NAMES.put(0x8CA7, "GL_RENDERBUFFER_BINDING");
        ERROR_NAMES.put(0x0000, "GL_NO_ERROR");
    }

    /**
     * Unknown codes print as UNDEFINE_GL_ERROR_CODE. For example 0x0502 gives
     * "GL_INVALID_OPERATION(0x502:1282)", with lowercase hex and no leading zeros.
     */
    public static String describe(int errorCode) {
        String name = ERROR_NAMES.get(errorCode);
        return String.format("%s(0x%s:%s)",
                name == null ? "UNDEFINE_GL_ERROR_CODE" : name,
                Integer.toHexString(errorCode),
                errorCode
        );
    }
}
