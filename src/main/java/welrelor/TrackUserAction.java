package welrelor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Per-list user state, sent alongside each entry of TrackTabBodyRsp.vctBodyItems.
 */
public final class TrackUserAction
	extends JceStruct
{

    private static final long serialVersionUID = 0L;

	public boolean bCollection = false;	// 是否收藏
	/**
	 * Defaults to true, so a peer that omits tag 1 yields a valid entry.
	 */
	public boolean bIsValid = true;	// 是否有效，无效标识歌单被删除

	public TrackUserAction()
	{

	}

	public TrackUserAction(boolean bCollection)
	{
		this.bCollection = bCollection;
	}


	public TrackUserAction(boolean bCollection, boolean bIsValid)
	{
		this.bCollection = bCollection;
		this.bIsValid = bIsValid;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.bCollection, 0);
        _os.write(this.bIsValid, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.bCollection = _is.read(this.bCollection, 0, false);
        this.bIsValid = _is.read(this.bIsValid, 1, false);
    }

}
