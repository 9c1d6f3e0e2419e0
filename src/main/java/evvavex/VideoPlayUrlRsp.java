package evvavex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Play URL reply: result code, message, share id, playable files and photo metadata under tags 0
 * to 4.
 */
public final class VideoPlayUrlRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	// Prototype list telling the reader the element type of field 3
	static ArrayList<PlayUrlInfo> cache_vctPlayUrls = new ArrayList<>();

	public int iRet = 0;

	@Nullable
	public String sMsg = "";

	@Nullable
	public String sShareID = "";

	/**
	 * Starts null, so a fresh instance omits tag 3 on write.
	 */
	@Nullable
	public ArrayList<PlayUrlInfo> vctPlayUrls = null;

	@Nullable
	public String sPhotoMeta = "";

	public VideoPlayUrlRsp()
	{
	}

	public VideoPlayUrlRsp(int iRet)
	{
		this.iRet = iRet;
	}

	public VideoPlayUrlRsp(int iRet, String sMsg)
	{
		this.iRet = iRet;
		this.sMsg = sMsg;
	}

	public VideoPlayUrlRsp(int iRet, String sMsg, String sShareID)
	{
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sShareID = sShareID;
	}

	public VideoPlayUrlRsp(int iRet, String sMsg, String sShareID, ArrayList<PlayUrlInfo> vctPlayUrls)
	{
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sShareID = sShareID;
		this.vctPlayUrls = vctPlayUrls;
	}

	public VideoPlayUrlRsp(int iRet, String sMsg, String sShareID, ArrayList<PlayUrlInfo> vctPlayUrls, String sPhotoMeta)
	{
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sShareID = sShareID;
		this.vctPlayUrls = vctPlayUrls;
		this.sPhotoMeta = sPhotoMeta;
	}

	/**
	 * iRet is always written. Null strings and a null list drop their tags.
	 */
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.iRet, 0);
		if (this.sMsg != null)
		{
			stream.write(this.sMsg, 1);
		}

		if (this.sShareID != null)
		{
			stream.write(this.sShareID, 2);
		}

		if (this.vctPlayUrls != null)
		{
			stream.write(this.vctPlayUrls, 3);
		}

		if (this.sPhotoMeta != null)
		{
			stream.write(this.sPhotoMeta, 4);
		}

	}

	public void readFrom(JceInputStream stream)
	{
		this.iRet = stream.read(this.iRet, 0, false);
		this.sMsg = stream.readString(1, false);
		this.sShareID = stream.readString(2, false);
		// Each element is decoded as a PlayUrlInfo, following the prototype. The field is null
		// when tag 3 is absent.
		this.vctPlayUrls = (ArrayList) stream.read(cache_vctPlayUrls, 3, false);
		this.sPhotoMeta = stream.readString(4, false);
	}

	/**
	 * The single default PlayUrlInfo gives the prototype list its element type. Without it, the
	 * reader cannot decode tag 3 elements.
	 */
	static
	{
		cache_vctPlayUrls.add(new PlayUrlInfo());
	}
}
