package renvavan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paged song list request; tags 0 to 6 follow field order, and renumbering any of them breaks the
 * exchange with peers.
 */
public final class QQMusicCommSongListGetReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public long uin = 0L;
	public long dir_global_id = 0L;
	public int ct = 0;
	public long cv = 0L;

	@Nullable
	public String guid = "";
	public int page_num = 0;
	public int page_size = 0;

	public QQMusicCommSongListGetReq()
	{
	}

	public QQMusicCommSongListGetReq(long uin)
	{
		this.uin = uin;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id, int ct)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
		this.ct = ct;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id, int ct, long cv)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
		this.ct = ct;
		this.cv = cv;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id, int ct, long cv, String guid)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
		this.ct = ct;
		this.cv = cv;
		this.guid = guid;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id, int ct, long cv, String guid, int page_num)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
		this.ct = ct;
		this.cv = cv;
		this.guid = guid;
		this.page_num = page_num;
	}

	public QQMusicCommSongListGetReq(long uin, long dir_global_id, int ct, long cv, String guid, int page_num, int page_size)
	{
		this.uin = uin;
		this.dir_global_id = dir_global_id;
		this.ct = ct;
		this.cv = cv;
		this.guid = guid;
		this.page_num = page_num;
		this.page_size = page_size;
	}

	/**
	 * Every primitive is always written, so zero values such as page_num 0 still go out on the
	 * wire.
	 */
	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.uin, 0);
		jceosWrite.write(this.dir_global_id, 1);
		jceosWrite.write(this.ct, 2);
		jceosWrite.write(this.cv, 3);
		// guid is the only field that may be left out; a null guid drops tag 4.
		if (this.guid != null)
		{
			jceosWrite.write(this.guid, 4);
		}
		jceosWrite.write(this.page_num, 5);
		jceosWrite.write(this.page_size, 6);
	}

	/**
	 * Primitive reads take the current field value as default, so absent tags keep whatever the
	 * object already held.
	 */
	public void readFrom(JceInputStream jceisRead)
	{
		this.uin = jceisRead.read(this.uin, 0, false);
		this.dir_global_id = jceisRead.read(this.dir_global_id, 1, false);
		this.ct = jceisRead.read(this.ct, 2, false);
		this.cv = jceisRead.read(this.cv, 3, false);
		// readString returns null for an absent tag, replacing the empty-string default.
		this.guid = jceisRead.readString(4, false);
		this.page_num = jceisRead.read(this.page_num, 5, false);
		this.page_size = jceisRead.read(this.page_size, 6, false);
	}
}
