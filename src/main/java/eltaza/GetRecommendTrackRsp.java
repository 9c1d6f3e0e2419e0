package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorroto.RecHashtagItem;
import dorroto.RecommendTrace;

/**
 * Response holding one page of recommended tracks. It can also carry a reason title, hashtags and
 * a category, all under optional tags 4 to 6.
 */
public final class GetRecommendTrackRsp extends JceStruct{
	private static final long serialVersionUID = 0L;

	@Nullable
	public ArrayList<RecommendTrackItem> vctRecommendTrackInfo = null;	// 推荐歌曲信息列表
	@Nullable
	public PassBack stPassBack = null;	// 透传参数
	/**
	 * A byte, not a boolean. A missing tag 2 keeps the current value, which is 0 on a new object.
	 */
	public byte cHasMore = 0;				// 是否还可以查询下一页
	@Nullable
	public RecommendTrace stRecTrace = null;		// 透传参数
	@Nullable
	public String strRecReasonTitle = "";			// 推荐理由标题
	@Nullable
	public ArrayList<RecHashtagItem> vctHashtagList = null;	// 话题列表
	/**
	 * Always written under tag 6, so a category of 0 cannot be told apart from one that was never
	 * set.
	 */
	public int iCategoryId = 0;				// 话题类别

	/**
	 * Two static blocks each seed one sample element. Each list's element type is needed to decode
	 * tags 0 and 5.
	 */
	static ArrayList<RecommendTrackItem> cache_vctRecommendTrackInfo = new ArrayList<RecommendTrackItem>();
	static {
		RecommendTrackItem tmp = new RecommendTrackItem();
		cache_vctRecommendTrackInfo.add(tmp);
	}
	static PassBack cache_stPassBack = new PassBack();
	static RecommendTrace cache_stRecTrace = new RecommendTrace();
	
	static ArrayList<RecHashtagItem> cache_vctHashtagList = new ArrayList<RecHashtagItem>();
	static {
		RecHashtagItem tmp = new RecHashtagItem();
		cache_vctHashtagList.add(tmp);
	}
	
	public GetRecommendTrackRsp(){
	}
	
	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo)
	{
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
	}

	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack)
	{
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
	}

	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack, byte cHasMore)
	{
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
		this.cHasMore = cHasMore;
	}

	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack, byte cHasMore, RecommendTrace stRecTrace)
	{
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
		this.cHasMore = cHasMore;
		this.stRecTrace = stRecTrace;
	}

	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack, byte cHasMore, RecommendTrace stRecTrace, String strRecReasonTitle)
	{
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
		this.cHasMore = cHasMore;
		this.stRecTrace = stRecTrace;
		this.strRecReasonTitle = strRecReasonTitle;
	}
	
	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack, byte cHasMore, RecommendTrace stRecTrace,
			String strRecReasonTitle, ArrayList<RecHashtagItem> vctHashtagList){
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
		this.cHasMore = cHasMore;
		this.stRecTrace = stRecTrace;
		this.strRecReasonTitle = strRecReasonTitle;
		this.vctHashtagList = vctHashtagList;
	}
	
	public GetRecommendTrackRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo, PassBack stPassBack, byte cHasMore, RecommendTrace stRecTrace,
			String strRecReasonTitle, ArrayList<RecHashtagItem> vctHashtagList, int iCategoryId){
		this.vctRecommendTrackInfo = vctRecommendTrackInfo;
		this.stPassBack = stPassBack;
		this.cHasMore = cHasMore;
		this.stRecTrace = stRecTrace;
		this.strRecReasonTitle = strRecReasonTitle;
		this.vctHashtagList = vctHashtagList;
		this.iCategoryId = iCategoryId;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != vctRecommendTrackInfo) {
			_os.write(vctRecommendTrackInfo, 0);
		}
		if (null != stPassBack) {
			_os.write(stPassBack, 1);
		}
		// Primitive tags 2 and 6 are written unconditionally. Object tags are skipped when they
		// are null.
		_os.write(cHasMore, 2);
		if (null != stRecTrace) {
			_os.write(stRecTrace, 3);
		}
		if (null != strRecReasonTitle) {
			_os.write(strRecReasonTitle, 4);
		}
		if(null != vctHashtagList){
			_os.write(vctHashtagList, 5);
		}
		_os.write(iCategoryId, 6);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Read in tag order 0 to 6, matching writeTo. Each read is optional, so replies from peers
		// that lack the later tags still decode.
		vctRecommendTrackInfo = (ArrayList<RecommendTrackItem>) _is.read(cache_vctRecommendTrackInfo, 0, false);
		stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
		cHasMore = _is.read(cHasMore, 2, false);
		stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 3, false);
		strRecReasonTitle = _is.readString(4, false);
		vctHashtagList = (ArrayList<RecHashtagItem>) _is.read(cache_vctHashtagList, 5, false);
		iCategoryId = _is.read(iCategoryId, 6, false);
	}
}
