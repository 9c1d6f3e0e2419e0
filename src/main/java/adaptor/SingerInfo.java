package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 歌手信息
 *  
 */
public final class SingerInfo extends JceStruct
{
    /**
     * serialVersionUID is fixed at 0 for Java serialization; the wire layout is defined by the
     * tags in writeTo and readFrom, not by this value.
     */
    private static final long serialVersionUID = 0L;
	@Nullable
	public String docid;//doc_id
	public int singerID;//歌手id
	@Nullable
	public String singerMID;//歌手mid
	@Nullable
	public String singerName;//歌手名
	@Nullable
	public String singerName_hilight;//歌手名高亮
	@Nullable
	public String singerPic;//歌手图片
	public int songNum;//歌曲数量
	public int albumNum;//专辑数量
	public int mvNum;//mv数量
	@Nullable
	public String subtitle;//头衔
	public int settleIn;//是否入驻

    /**
     * All strings default to "" and all ints to 0; each longer constructor sets one more field in
     * declaration order, ending with settleIn, and keeps these defaults for the rest.
     */
    public SingerInfo()
    {
    	this.docid = "";
    	this.singerID = 0;
    	this.singerMID = "";
    	this.singerName = "";
    	this.singerName_hilight = "";
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid)
    {
    	this.docid = docid;
    	this.singerID = 0;
    	this.singerMID = "";
    	this.singerName = "";
    	this.singerName_hilight = "";
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = "";
    	this.singerName = "";
    	this.singerName_hilight = "";
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = "";
    	this.singerName_hilight = "";
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = "";
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = "";
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    /**
     * A constructor argument is stored as given, so passing null leaves that string null and its
     * tag is then left out on write.
     */
    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = 0;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic, int songNum)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = songNum;
    	this.albumNum = 0;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic, int songNum, int albumNum)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = songNum;
    	this.albumNum = albumNum;
    	this.mvNum = 0;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic, int songNum, int albumNum, int mvNum)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = songNum;
    	this.albumNum = albumNum;
    	this.mvNum = mvNum;
    	this.subtitle = "";
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic, int songNum, int albumNum, int mvNum, String subtitle)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = songNum;
    	this.albumNum = albumNum;
    	this.mvNum = mvNum;
    	this.subtitle = subtitle;
    	this.settleIn = 0;
    }

    public SingerInfo(String docid, int singerID, String singerMID, String singerName, String singerName_hilight, String singerPic, int songNum, int albumNum, int mvNum, String subtitle, int settleIn)
    {
    	this.docid = docid;
    	this.singerID = singerID;
    	this.singerMID = singerMID;
    	this.singerName = singerName;
    	this.singerName_hilight = singerName_hilight;
    	this.singerPic = singerPic;
    	this.songNum = songNum;
    	this.albumNum = albumNum;
    	this.mvNum = mvNum;
    	this.subtitle = subtitle;
    	this.settleIn = settleIn;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 10 must match readFrom and the peer's schema in number and type; strings that
        // are null are skipped so their tags appear absent, while ints are always written.
        if (null != this.docid) {
        	_os.write(this.docid, 0);
        }
    	_os.write(this.singerID, 1);
        if (null != this.singerMID) {
        	_os.write(this.singerMID, 2);
        }
        if (null != this.singerName) {
        	_os.write(this.singerName, 3);
        }
        if (null != this.singerName_hilight) {
        	_os.write(this.singerName_hilight, 4);
        }
        if (null != this.singerPic) {
        	_os.write(this.singerPic, 5);
        }
    	_os.write(this.songNum, 6);
    	_os.write(this.albumNum, 7);
    	_os.write(this.mvNum, 8);
        if (null != this.subtitle) {
        	_os.write(this.subtitle, 9);
        }
    	_os.write(this.settleIn, 10);
    }

    public void readFrom(JceInputStream _is)
    {
    	// Strings are read without a default, so any string tag missing from the stream changes
    	// that field from its constructor value of "" to whatever readString returns when absent.
    	this.docid = _is.readString(0, false);
    	// Int tags keep the current value when missing, so after the no-arg constructor a missing
    	// count or id reads as 0.
    	this.singerID = _is.read(this.singerID, 1, false);
    	this.singerMID = _is.readString(2, false);
    	this.singerName = _is.readString(3, false);
    	this.singerName_hilight = _is.readString(4, false);
    	this.singerPic = _is.readString(5, false);
    	this.songNum = _is.read(this.songNum, 6, false);
    	this.albumNum = _is.read(this.albumNum, 7, false);
    	this.mvNum = _is.read(this.mvNum, 8, false);
    	this.subtitle = _is.readString(9, false);
    	this.settleIn = _is.read(this.settleIn, 10, false);
    }
}
