package priritro;

import java.io.Serializable;

/**
 * Operation type codes; they are sent as a long in UgcReportReq.uOpType.
 */
public final class OperationType implements Serializable {
    public static final int _E_OP_BF = 0;
    public static final int _E_OP_FX = 1;
    private static final long serialVersionUID = 0;
}
