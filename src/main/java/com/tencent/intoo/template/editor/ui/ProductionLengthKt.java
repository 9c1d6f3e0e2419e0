package com.tencent.intoo.template.editor.ui;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0016\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\u0010\t\n\u0002\b\u0002\u001a\n\u0010\u0006\u001a\u00020\u0007*\u00020\b\u001a\n\u0010\t\u001a\u00020\u0001*\u00020\u0001\"\u0014\u0010\0\u001a\u00020\u0001X\u0080D\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\"\u0014\u0010\u0004\u001a\u00020\u0001X\u0080D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0003\u00a8\u0006\n"}, d2 = {"PRODUCTION_ALLOWED_EXTRA_LENGTH_MILLIS", "", "getPRODUCTION_ALLOWED_EXTRA_LENGTH_MILLIS", "()I", "PRODUCTION_LENGTH_MAX_LIMIT_MILLIS", "getPRODUCTION_LENGTH_MAX_LIMIT_MILLIS", "isProductionLengthAllowed", "", "", "msToMin", "module_main_release"})
public final class ProductionLengthKt {
    private static final int PRODUCTION_LENGTH_MAX_LIMIT_MILLIS = 360000;
    private static final int PRODUCTION_ALLOWED_EXTRA_LENGTH_MILLIS = 999;

    public static final int getPRODUCTION_LENGTH_MAX_LIMIT_MILLIS() {
        return PRODUCTION_LENGTH_MAX_LIMIT_MILLIS;
    }

    public static final int msToMin(int millis) {
        return millis / 60000;
    }

    public static final boolean isProductionLengthAllowed(long lengthMillis) {
        return 0 < lengthMillis && lengthMillis <= ((long) (PRODUCTION_LENGTH_MAX_LIMIT_MILLIS + PRODUCTION_ALLOWED_EXTRA_LENGTH_MILLIS));
    }
}
