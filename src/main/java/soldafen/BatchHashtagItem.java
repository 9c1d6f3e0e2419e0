package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 批量获取話題信息返回结果
 */
public final class BatchHashtagItem extends JceStruct {

	private static final long serialVersionUID = 0L;

	public BatchHashtagItem() {
	}

	public BatchHashtagItem(int iRet) {
		this.iRet = iRet;
	}

	public BatchHashtagItem(int iRet, HashtagAssyItem stHashtagAssyItem) {
		this.iRet = iRet;
		this.stHashtagAssyItem = stHashtagAssyItem;
	}

	/**
	 * iRet is always written, even as 0; tag 1 is left out when stHashtagAssyItem is null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		if(null != stHashtagAssyItem)
		{
			_os.write(stHashtagAssyItem, 1);
		}
	}
	/**
	 * Shared by all instances; it gives the stream the type to decode at tag 1.
	 */
	static HashtagAssyItem cache_stHashtagAssyItem = new HashtagAssyItem();

	public void readFrom(JceInputStream _is) {
		iRet = _is.read(iRet, 0, false);
		stHashtagAssyItem = (HashtagAssyItem) _is.read(cache_stHashtagAssyItem, 1, false);
	}


	/**
	 * 错误码，0:成功，非0：错误
	 */
	public int iRet;

	/**
	 * 获取热门话题结构
	 */
	@Nullable
	public HashtagAssyItem stHashtagAssyItem;
}
