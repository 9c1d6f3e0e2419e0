package evvavex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One playable file with its primary URL and backup URLs, under tags 0, 1 and 2.
 */
public final class PlayUrlInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;

	// Prototype list telling the reader the element type of field 2
	static ArrayList<String> cache_vctBackupURL = new ArrayList<>();

	@Nullable
	public String sFid = "";

	@Nullable
	public String sDownloadUrl = "";

	/**
	 * Starts null, unlike the strings, so a fresh instance omits tag 2 on write.
	 */
	@Nullable
	public ArrayList<String> vctBackupURL = null;

	public PlayUrlInfo()
	{
	}

	public PlayUrlInfo(String sFid)
	{
		this.sFid = sFid;
	}

	public PlayUrlInfo(String sFid, String sDownloadUrl)
	{
		this.sFid = sFid;
		this.sDownloadUrl = sDownloadUrl;
	}

	public PlayUrlInfo(String sFid, String sDownloadUrl, ArrayList<String> vctBackupURL)
	{
		this.sFid = sFid;
		this.sDownloadUrl = sDownloadUrl;
		this.vctBackupURL = vctBackupURL;
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.sFid != null)
		{
			stream.write(this.sFid, 0);
		}

		if (this.sDownloadUrl != null)
		{
			stream.write(this.sDownloadUrl, 1);
		}

		if (this.vctBackupURL != null)
		{
			stream.write(this.vctBackupURL, 2);
		}

	}

	public void readFrom(JceInputStream stream)
	{
		this.sFid = stream.readString(0, false);
		this.sDownloadUrl = stream.readString(1, false);
		// The read returns a new list shaped like the prototype. It is null when tag 2 is absent.
		this.vctBackupURL = (ArrayList) stream.read(cache_vctBackupURL, 2, false);
	}

	/**
	 * The single empty string gives the prototype list its String element type. Without it, the
	 * reader has no element type for tag 2.
	 */
	static
	{
		cache_vctBackupURL.add("");
	}
}
