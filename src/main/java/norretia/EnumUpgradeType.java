package norretia;

/**
 * 999 lies apart from 0 and 1 and is the default in UpgradeInfo.
 */
public final class EnumUpgradeType implements java.io.Serializable {
    private static final long serialVersionUID = 0L;
    public final static int _EM_UPGRADE_REMIND = 0;
    public final static int _EM_UPGRADE_FORCE = 1;
    public final static int _EM_UPGRADE_NOTHING = 999;
}
