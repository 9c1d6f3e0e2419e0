package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorlador.HashtagItem;

import renvolin.UserInfo;

import talvivan.TrackAllInfo;

public final class GetUgcDetailRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Prototype instances that readFrom hands to the stream so it knows which struct type to build
	 * for each tag. They are static and shared by every instance, so nothing should change them.
	 */
	static UgcItem cache_stUgcItem = new UgcItem();
	static TrackAllInfo cache_stTrack = new TrackAllInfo();
	static UserInfo cache_stUserInfo = new UserInfo();
	static HashtagItem cache_stHashtag = new HashtagItem();
	static CommonCount cache_stCount = new CommonCount();
	/**
	 * The reader takes the element type from the first entry of this list, which is why the static
	 * block adds one HashtagItem.
	 */
	static ArrayList<HashtagItem> cache_vctHashtagItem = new ArrayList();

	@Nullable
	public UgcItem stUgcItem = null;
	@Nullable
	public TrackAllInfo stTrack = null;
	@Nullable
	public UserInfo stUserInfo = null;

	public boolean bHasLike = false;

	public byte cRelationFlag = 0;

	@Nullable
	public HashtagItem stHashtag = null;

	@Nullable
	public CommonCount stCount = null;

	public long uRecRelationFlag = 0L;

	@Nullable
	public String strRecRelationReason = "";

	@Nullable
	public ArrayList<HashtagItem>  vctHashtagItem= null;

	static {
		// Without this sample element the vector at tag 9 could not be decoded as HashtagItem
		// objects.
		HashtagItem item = new HashtagItem();
		cache_vctHashtagItem.add(item);
	}

	public GetUgcDetailRsp() {
	}

	public GetUgcDetailRsp(UgcItem stUgcItem) {
		this.stUgcItem = stUgcItem;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag, HashtagItem stHashtag) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
		this.stHashtag = stHashtag;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag, HashtagItem stHashtag, CommonCount stCount) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
		this.stHashtag = stHashtag;
		this.stCount = stCount;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag, HashtagItem stHashtag, CommonCount stCount, long uRecRelationFlag) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
		this.stHashtag = stHashtag;
		this.stCount = stCount;
		this.uRecRelationFlag = uRecRelationFlag;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag, HashtagItem stHashtag, CommonCount stCount, long uRecRelationFlag, String strRecRelationReason) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
		this.stHashtag = stHashtag;
		this.stCount = stCount;
		this.uRecRelationFlag = uRecRelationFlag;
		this.strRecRelationReason = strRecRelationReason;
	}

	public GetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, boolean bHasLike, byte cRelationFlag, HashtagItem stHashtag, CommonCount stCount, long uRecRelationFlag, String strRecRelationReason, ArrayList<HashtagItem> vctHashtagItem) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.bHasLike = bHasLike;
		this.cRelationFlag = cRelationFlag;
		this.stHashtag = stHashtag;
		this.stCount = stCount;
		this.uRecRelationFlag = uRecRelationFlag;
		this.strRecRelationReason = strRecRelationReason;
		this.vctHashtagItem = vctHashtagItem;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null !=  stUgcItem) {
			_os.write(stUgcItem, 0);
		}
		if (null !=  stTrack) {
			_os.write(stTrack, 1);
		}
		if (null !=  stUserInfo) {
			_os.write(stUserInfo, 2);
		}
		_os.write(bHasLike, 3);
		_os.write(cRelationFlag, 4);
		if (null !=  stHashtag) {
			_os.write(stHashtag, 5);
		}
		if (null !=  stCount) {
			_os.write(stCount, 6);
		}
		_os.write(uRecRelationFlag, 7);
		if (null !=  strRecRelationReason) {
			_os.write(strRecRelationReason, 8);
		}
		if (null !=  vctHashtagItem) {
			_os.write(vctHashtagItem, 9);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		stUgcItem = (UgcItem) _is.read(cache_stUgcItem, 0, false);
		stTrack = (TrackAllInfo) _is.read(cache_stTrack, 1, false);
		stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 2, false);
		bHasLike = _is.read(bHasLike, 3, false);
		cRelationFlag = _is.read(cRelationFlag, 4, false);
		stHashtag = (HashtagItem) _is.read(cache_stHashtag, 5, false);
		stCount = (CommonCount) _is.read(cache_stCount, 6, false);
		uRecRelationFlag = _is.read(uRecRelationFlag, 7, false);
		// The string is read by tag alone, without a prototype or fallback value, unlike the
		// fields around it.
		strRecRelationReason = _is.readString(8, false);
		vctHashtagItem = (ArrayList<HashtagItem> ) _is.read(cache_vctHashtagItem, 9, false);
	}
}
