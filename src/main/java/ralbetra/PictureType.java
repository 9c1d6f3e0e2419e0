package ralbetra;

import java.io.Serializable;

/**
 * Picture kind codes; same values as PIC_DELETE_TYPE.
 */
public final class PictureType implements Serializable {
    public static final int _E_PIC_BACKGROUND = 2;
    public static final int _E_PIC_PORTRAIT = 1;

    private static final long serialVersionUID = 0L;

}
