package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import solbedex.AssetItem;

import talvivan.KgPassThroughBgmInfo;

/**
 * Request for recommended tracks. Tags 3 and 4 were appended after the first three, and every tag
 * stays optional, so a peer that does not send them still decodes.
 */
public final class GetRecommendTrackReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	@Nullable
	public ArrayList<AssetItem> vctAssetItem = null;	// 已有歌曲列表
	@Nullable
	public PassBack stPassBack = null;	// 透传参数
	@Nullable
	public String strFrom = "";			// 来自哪里
	@Nullable
	public KgPassThroughBgmInfo stKgInfo = null;	// k歌透传信息
	public long uTemplateId = 0L;	// 模板ID

	/**
	 * A shared static prototype for decoding. It is filled once in the static block below and
	 * never changed afterwards.
	 */
	static ArrayList<AssetItem> cache_vctAssetItem = new ArrayList<AssetItem>();
	static {
		AssetItem tmp = new AssetItem();
		cache_vctAssetItem.add(tmp);
	}
	
	static PassBack cache_stPassBack = new PassBack();
	
	static KgPassThroughBgmInfo cache_stKgInfo = new KgPassThroughBgmInfo();
		
	public GetRecommendTrackReq(){
	}
	
	public GetRecommendTrackReq(ArrayList<AssetItem> vctAssetItem)
	{
		this.vctAssetItem = vctAssetItem;
	}

	public GetRecommendTrackReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack)
	{
		this.vctAssetItem = vctAssetItem;
		this.stPassBack = stPassBack;
	}

	public GetRecommendTrackReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strFrom)
	{
		this.vctAssetItem = vctAssetItem;
		this.stPassBack = stPassBack;
		this.strFrom = strFrom;
	}

    public GetRecommendTrackReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strFrom, KgPassThroughBgmInfo stKgInfo){
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strFrom = strFrom;
        this.stKgInfo = stKgInfo;
    }

    public GetRecommendTrackReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strFrom, KgPassThroughBgmInfo stKgInfo, long uTemplateId){
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strFrom = strFrom;
        this.stKgInfo = stKgInfo;
        this.uTemplateId = uTemplateId;
    }

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != vctAssetItem) {
			_os.write(vctAssetItem, 0);
		}
		if (null != stPassBack) {
			_os.write(stPassBack, 1);
		}
		if (null != strFrom) {
			_os.write(strFrom, 2);
		}
		if (null != stKgInfo) {
			_os.write(stKgInfo, 3);
		}
		// The template id is always written, so 0 is sent as an explicit value and is never
		// omitted.
		_os.write(uTemplateId, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		vctAssetItem = (ArrayList<AssetItem>) _is.read(cache_vctAssetItem,0,false);
		stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
		strFrom = _is.readString(2, false);
		stKgInfo = (KgPassThroughBgmInfo) _is.read(cache_stKgInfo, 3,false);
		// Passing the current value as the fallback means a missing tag 4 keeps whatever
		// uTemplateId held before the read.
		uTemplateId = _is.read(uTemplateId, 4, false);
	}
}
