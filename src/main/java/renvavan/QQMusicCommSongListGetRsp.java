package renvavan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Paged song id response: status fields, the id list under tag 3, a total count and a one-byte
 * hasmore flag.
 */
public final class QQMusicCommSongListGetRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototype that types the decoded list as Long; it is read only during readFrom and
	 * must stay unchanged.
	 */
	static ArrayList<Long> cache_vec_songid = new ArrayList();
	public int code = 0;
	public int subcode = 0;

	@Nullable
	public String msg = "";

	@Nullable
	public ArrayList<Long> vec_songid = null;
	public int total_song_num = 0;
	public byte hasmore = 0;

	public QQMusicCommSongListGetRsp()
	{
	}

	public QQMusicCommSongListGetRsp(int code)
	{
		this.code = code;
	}

	public QQMusicCommSongListGetRsp(int code, int subcode)
	{
		this.code = code;
		this.subcode = subcode;
	}

	public QQMusicCommSongListGetRsp(int code, int subcode, String msg)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
	}

	public QQMusicCommSongListGetRsp(int code, int subcode, String msg, ArrayList<Long> vec_songid)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
		this.vec_songid = vec_songid;
	}

	public QQMusicCommSongListGetRsp(int code, int subcode, String msg, ArrayList<Long> vec_songid, int total_song_num)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
		this.vec_songid = vec_songid;
		this.total_song_num = total_song_num;
	}

	public QQMusicCommSongListGetRsp(int code, int subcode, String msg, ArrayList<Long> vec_songid, int total_song_num, byte hasmore)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
		this.vec_songid = vec_songid;
		this.total_song_num = total_song_num;
		this.hasmore = hasmore;
	}

	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.code, 0);
		jceosWrite.write(this.subcode, 1);
		// msg and vec_songid are skipped when null, so receivers must handle those tags being
		// absent.
		if (this.msg != null)
		{
			jceosWrite.write(this.msg, 2);
		}
		if (this.vec_songid != null)
		{
			jceosWrite.write(this.vec_songid, 3);
		}
		// total_song_num and hasmore are always written, even when vec_songid is null.
		jceosWrite.write(this.total_song_num, 4);
		jceosWrite.write(this.hasmore, 5);
	}

	public void readFrom(JceInputStream jceisRead)
	{
		this.code = jceisRead.read(this.code, 0, false);
		this.subcode = jceisRead.read(this.subcode, 1, false);
		this.msg = jceisRead.readString(2, false);
		// When tag 3 is absent vec_songid becomes null, not an empty list, so callers must check
		// before iterating.
		this.vec_songid = ((ArrayList)jceisRead.read(cache_vec_songid, 3, false));
		this.total_song_num = jceisRead.read(this.total_song_num, 4, false);
		// hasmore is a byte on the wire; writing it as a wider type would change its encoding.
		this.hasmore = jceisRead.read(this.hasmore, 5, false);
	}

	static
	{
		cache_vec_songid.add(Long.valueOf(0L));
	}
}
