package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import renvolin.UserInfo;

import talvivan.TrackAllInfo;

/**
 * Five optional fields at tags 0 to 4. Nested structs come first, then two strings.
 */
public final class DebugGetUgcDetailRsp extends JceStruct {
	static UgcItem cache_stUgcItem;
	static TrackAllInfo cache_stTrack;
	static UserInfo cache_stUserInfo;
	private static final long serialVersionUID = 0L;
	@Nullable
	public UgcItem stUgcItem = null;
	@Nullable
	public TrackAllInfo stTrack = null;
	@Nullable
	public UserInfo stUserInfo = null;
	@Nullable
	public String strQua = "";
	@Nullable
	public String strOriginalFileUrl = "";
	
	static {
		// These prototypes tell the reader which struct type to decode at tags 0 to 2.
		cache_stUgcItem = new UgcItem();
		cache_stTrack = new TrackAllInfo();
		cache_stUserInfo = new UserInfo();
	}
	
	public DebugGetUgcDetailRsp() {
	}
	
	public DebugGetUgcDetailRsp(UgcItem stUgcItem) {
		this.stUgcItem = stUgcItem;
	}
	
	public DebugGetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
	}
	
	public DebugGetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
	}
	
	public DebugGetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, String strQua) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.strQua = strQua;
	}
	
	public DebugGetUgcDetailRsp(UgcItem stUgcItem, TrackAllInfo stTrack, UserInfo stUserInfo, String strQua, String strOriginalFileUrl) {
		this.stUgcItem = stUgcItem;
		this.stTrack = stTrack;
		this.stUserInfo = stUserInfo;
		this.strQua = strQua;
		this.strOriginalFileUrl = strOriginalFileUrl;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// Each null field is skipped, so the peer sees its tag as absent.
		if(this.stUgcItem != null) {
			stream.write(this.stUgcItem, 0);
		}
		
		if(this.stTrack != null) {
			stream.write(this.stTrack, 1);
		}
		
		if(this.stUserInfo != null) {
			stream.write(this.stUserInfo, 2);
		}
		
		if(this.strQua != null) {
			stream.write(this.strQua, 3);
		}
		
		if(this.strOriginalFileUrl != null) {
			stream.write(this.strOriginalFileUrl, 4);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		// All five reads are non-required, so a partial response decodes without throwing.
		this.stUgcItem = (UgcItem)stream.read(cache_stUgcItem, 0, false);
		this.stTrack = (TrackAllInfo)stream.read(cache_stTrack, 1, false);
		this.stUserInfo = (UserInfo)stream.read(cache_stUserInfo, 2, false);
		this.strQua = stream.readString(3, false);
		this.strOriginalFileUrl = stream.readString(4, false);
	}
}
