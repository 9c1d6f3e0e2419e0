package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One per-comment result in a batch get: error code, message and single-comment response on tags 0
 * to 2.
 */
public final class BatchGetCommentCliItem extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static GetSingleCommentCliRsp cache_stSingleRsp = new GetSingleCommentCliRsp();

	public int iErrCode = -1;
	@Nullable public String strErrMsg = "";
	@Nullable public GetSingleCommentCliRsp stSingleRsp = null;

	public BatchGetCommentCliItem()
	{

	}

	public BatchGetCommentCliItem(int iErrCode)
	{
		this.iErrCode = iErrCode;
	}

	public BatchGetCommentCliItem(int iErrCode, String strErrMsg)
	{
		this.iErrCode = iErrCode;
		this.strErrMsg = strErrMsg;
	}

	public BatchGetCommentCliItem(int iErrCode, String strErrMsg, GetSingleCommentCliRsp stSingleRsp)
	{
		this.iErrCode = iErrCode;
		this.strErrMsg = strErrMsg;
		this.stSingleRsp = stSingleRsp;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// The error code is always written, even at its default of -1. The other two fields go out
		// only when non-null.
		_os.write(this.iErrCode, 0);
		if (null != this.strErrMsg)
		{
			_os.write(this.strErrMsg, 1);
		}
		if (null != this.stSingleRsp)
		{
			_os.write(this.stSingleRsp, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The current value is passed as the fallback for an absent tag 0.
		this.iErrCode = _is.read(this.iErrCode, 0, false);

		this.strErrMsg = _is.readString(1, false);

		this.stSingleRsp = (GetSingleCommentCliRsp) _is.read(cache_stSingleRsp, 2, false);

	}

}
