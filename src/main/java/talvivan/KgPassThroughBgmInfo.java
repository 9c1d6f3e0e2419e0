package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Background music reference passed through to another service. Which string fields apply depends
 * on emBgmType.
 */
public final class KgPassThroughBgmInfo
	extends JceStruct
{

    /**
     * Placeholder for the enum field. It is not used by readFrom, which reads into emBgmType
     * directly.
     */
    static int cache_emBgmType;
    private static final long serialVersionUID = 0L;

	/**
	 * Stored as a raw int. Values outside EnumBgmType are accepted and written as given.
	 */
	public int emBgmType = 0;	//业务类型，见EnumBgmType
	@Nullable
	public String strKsongMid = "";	//伴奏mid
	@Nullable
	public String strKgUgcId = "";	//作品id
	@Nullable
	public String strKgUid = "";	//kg uid

	public KgPassThroughBgmInfo()
	{

	}

	public KgPassThroughBgmInfo(int emBgmType)
	{
		this.emBgmType = emBgmType;
	}


	public KgPassThroughBgmInfo(int emBgmType, String strKsongMid)
	{
		this.emBgmType = emBgmType;
		this.strKsongMid = strKsongMid;
	}


	public KgPassThroughBgmInfo(int emBgmType, String strKsongMid, String strKgUgcId)
	{
		this.emBgmType = emBgmType;
		this.strKsongMid = strKsongMid;
		this.strKgUgcId = strKgUgcId;
	}


	public KgPassThroughBgmInfo(int emBgmType, String strKsongMid, String strKgUgcId, String strKgUid)
	{
		this.emBgmType = emBgmType;
		this.strKsongMid = strKsongMid;
		this.strKgUgcId = strKgUgcId;
		this.strKgUid = strKgUid;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        // Always written at tag 0, so the default 0 is sent as an explicit value rather than as an
        // absent field.
        _os.write(this.emBgmType, 0);
        if (null != this.strKsongMid) {
            _os.write(this.strKsongMid, 1);
        }
        if (null != this.strKgUgcId) {
            _os.write(this.strKgUgcId, 2);
        }
        if (null != this.strKgUid) {
            _os.write(this.strKgUid, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // No range check here, so callers must handle unknown type codes themselves.
        this.emBgmType = _is.read(this.emBgmType, 0, false);
        this.strKsongMid = _is.readString(1, false);
        this.strKgUgcId = _is.readString(2, false);
        this.strKgUid = _is.readString(3, false);
    }

}
