package norretia;

 public final class UPGRADE_CMD implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    /**
     * Main command number for the upgrade service; it goes together with the sub-command below.
     */
    public final static int _MAIN_CMD_UPGRADE = 262;

    public final static int _SUB_CMD_UPGRADE_GET = 1;
}
