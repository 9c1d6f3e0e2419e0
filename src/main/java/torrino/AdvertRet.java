package torrino;

import java.io.Serializable;

/**
 * Integer codes for the ret field of SvrAdRsp; zero is not defined here.
 */
public final class AdvertRet implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _PosidNotExist = 2;

	public static final int _UidTransQQFail = 3;

	public static final int _UinTypeError = 4;

	public static final int _HttpGDTFail = 5;

	public static final int _GDTRspFormatError = 6;

	public static final int _MuidTypeError = 7;

	public static final int _FrqLimited = 8;
}
