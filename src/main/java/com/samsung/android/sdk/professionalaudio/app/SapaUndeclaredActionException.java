package com.samsung.android.sdk.professionalaudio.app;

public final class SapaUndeclaredActionException extends Exception {

    /**
     * An explicit id keeps serialized instances readable after changes to the class.
     */
    private static final long serialVersionUID = 6919743334919855098L;

}
