package dorroto;

import java.io.Serializable;

/**
 * Sentinel item-type codes held as plain int constants, not a Java enum.
 */
public final class EmRecTraceItemType implements Serializable {
    public static final int _REC_TRACE_ITEM_TYPE_OF_GUARANTEE = 9999;

    public static final int _REC_TRACE_ITEM_TYPE_OF_OPERATION = 9998;

    private static final long serialVersionUID = 0L;
}
