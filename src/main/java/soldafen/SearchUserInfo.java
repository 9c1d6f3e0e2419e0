package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Search hit that nests a SearchUserBaseInfo at tag 0 and adds display data; strHighlightNick is
 * carried separately from the base nick.
 */
public final class SearchUserInfo  extends JceStruct {
	private static final long serialVersionUID = 0L;

	/**
	 * Type prototype for decoding the nested struct at tag 0; the read result is cast back to
	 * SearchUserBaseInfo.
	 */
	static SearchUserBaseInfo cache_stBase = new SearchUserBaseInfo();

	@Nullable
	public SearchUserBaseInfo stBase = null;

	@Nullable
	public String strHighlightNick = "";

	public byte relationFlag = 0;

	public long uFollowerCnt = 0;

	public long uProdCnt = 0;

	public SearchUserInfo() {
	}

	public SearchUserInfo(
			SearchUserBaseInfo stBase)
	{
		this.stBase = stBase;
	}

	public SearchUserInfo(
			SearchUserBaseInfo stBase, 
			String strHighlightNick)
	{
		this.stBase = stBase;
		this.strHighlightNick = strHighlightNick;
	}

	public SearchUserInfo(
			SearchUserBaseInfo stBase, 
			String strHighlightNick, 
			byte relationFlag)
	{
		this.stBase = stBase;
		this.strHighlightNick = strHighlightNick;
		this.relationFlag = relationFlag;
	}

	public SearchUserInfo(
			SearchUserBaseInfo stBase, 
			String strHighlightNick, 
			byte relationFlag, 
			long uFollowerCnt)
	{
		this.stBase = stBase;
		this.strHighlightNick = strHighlightNick;
		this.relationFlag = relationFlag;
		this.uFollowerCnt = uFollowerCnt;
	}

	public SearchUserInfo(
			SearchUserBaseInfo stBase, 
			String strHighlightNick, 
			byte relationFlag, 
			long uFollowerCnt, 
			long uProdCnt)
	{
		this.stBase = stBase;
		this.strHighlightNick = strHighlightNick;
		this.relationFlag = relationFlag;
		this.uFollowerCnt = uFollowerCnt;
		this.uProdCnt = uProdCnt;
	}


	public void writeTo(JceOutputStream _os) {
		// A null base is skipped, so a decoded entry may have no base even though the other tags
		// are present.
		if (null != this.stBase) {
			_os.write(this.stBase, 0);
		}
		if (null != this.strHighlightNick) {
			_os.write(this.strHighlightNick, 1);
		}
		// Tags 2 to 4 are always written, so zero counts and a zero flag are indistinguishable
		// from unset ones.
		_os.write(this.relationFlag, 2);
		_os.write(this.uFollowerCnt, 3);
		_os.write(this.uProdCnt, 4);
	}


	public void readFrom(JceInputStream _is) {
		// The cast holds only while tag 0 is decoded with a SearchUserBaseInfo prototype.
		this.stBase = (SearchUserBaseInfo) _is.read(cache_stBase, 0, false);
		this.strHighlightNick = _is.readString(1, false);
		this.relationFlag = _is.read(this.relationFlag, 2, false);
		this.uFollowerCnt = _is.read(this.uFollowerCnt, 3, false);
		this.uProdCnt = _is.read(this.uProdCnt, 4, false);
	}

}
