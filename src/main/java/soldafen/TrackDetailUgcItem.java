package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import renvolin.NicknameInfo;

import norlarex.UgcItem;

/**
 * A UGC entry on a track detail page, with the author's nickname info and follow state.
 */
public final class TrackDetailUgcItem  extends JceStruct {
	private static final long serialVersionUID = 0L;

	/**
	 * Static prototypes tell the reader which types to decode at tags 0 and 1.
	 */
	static UgcItem cache_stUgcItem = new UgcItem();

	static NicknameInfo cache_stNickInfo = new NicknameInfo();

	@Nullable
	public UgcItem stUgcItem = null;

	@Nullable
	public NicknameInfo stNickInfo = null;

	public boolean bIsFollowing = false;

	public TrackDetailUgcItem() {
	}

	public TrackDetailUgcItem(
			UgcItem stUgcItem)
	{
		this.stUgcItem = stUgcItem;
	}

	public TrackDetailUgcItem(
			UgcItem stUgcItem, 
			NicknameInfo stNickInfo)
	{
		this.stUgcItem = stUgcItem;
		this.stNickInfo = stNickInfo;
	}

	public TrackDetailUgcItem(
			UgcItem stUgcItem, 
			NicknameInfo stNickInfo, 
			boolean bIsFollowing)
	{
		this.stUgcItem = stUgcItem;
		this.stNickInfo = stNickInfo;
		this.bIsFollowing = bIsFollowing;
	}


	public void writeTo(JceOutputStream _os) {
		// Null nested structs are left out of the stream.
		if (null != this.stUgcItem) {
			_os.write(this.stUgcItem, 0);
		}
		if (null != this.stNickInfo) {
			_os.write(this.stNickInfo, 1);
		}
		// The follow flag is always written, so false can mean either not following or not known.
		_os.write(this.bIsFollowing, 2);
	}


	public void readFrom(JceInputStream _is) {
		this.stUgcItem = (UgcItem) _is.read(cache_stUgcItem, 0, false);
		this.stNickInfo = (NicknameInfo) _is.read(cache_stNickInfo, 1, false);
		this.bIsFollowing = _is.read(this.bIsFollowing, 2, false);
	}

}
