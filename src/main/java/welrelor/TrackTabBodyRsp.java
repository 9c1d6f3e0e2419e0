package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

/**
 * Response body for one page of a track-list tab. Each field is written under a fixed numeric tag,
 * so renumbering a tag breaks compatibility with peers that already use the old numbers.
 */
public final class TrackTabBodyRsp
	extends JceStruct
{

    private static final long serialVersionUID = 0L;
    /**
     * Sample list handed to the stream reader. Its one element gives the element type for decoding
     * tag 0; it is never returned to callers.
     */
    static ArrayList<TrackBaseInfo> cache_vctBodyItems = new ArrayList<TrackBaseInfo>();
    static ArrayList<TrackUserAction> cache_vctUserAction;
    static ListPassback cache_passback;

    @Nullable
	public ArrayList<TrackBaseInfo> vctBodyItems = null;    
	@Nullable
	public ArrayList<TrackUserAction> vctUserAction = null;    // 曲单操作信息，与vctBodyItems中的信息一一对应
	public boolean bHasMore = true;	//是否有更多
	@Nullable
	public ListPassback passback = null;	//后台传给客户端的透传字段，客户端下次再拉取数据时回传的ctx	
	@Nullable
	public String strTrackListName = "";	
	@Nullable
	public String strCover = "";

	static {
		cache_vctBodyItems.add(new TrackBaseInfo());
	}
	static {
		cache_vctUserAction = new ArrayList<TrackUserAction>();
		cache_vctUserAction.add(new TrackUserAction());
	}

	static {
		cache_passback = new ListPassback();
	}

	public TrackTabBodyRsp()
	{

	}

	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems)
	{
		this.vctBodyItems = vctBodyItems;
	}


	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
	}


	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
	}


	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore, ListPassback passback)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
		this.passback = passback;
	}


	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore, ListPassback passback, String strTrackListName)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
		this.passback = passback;
		this.strTrackListName = strTrackListName;
	}


	public TrackTabBodyRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore, ListPassback passback, String strTrackListName, String strCover)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
		this.passback = passback;
		this.strTrackListName = strTrackListName;
		this.strCover = strCover;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped rather than written, so a reader sees the tag as absent and
        // keeps its own default.
        if (null != this.vctBodyItems) {
            _os.write(this.vctBodyItems, 0);
        }
        if (null != this.vctUserAction) {
            _os.write(this.vctUserAction, 1);
        }
        // Primitives are always written, so a false bHasMore reaches the peer even though the
        // field defaults to true.
        _os.write(this.bHasMore, 2);
        if (null != this.passback) {
            _os.write(this.passback, 3);
        }
        if (null != this.strTrackListName) {
            _os.write(this.strTrackListName, 4);
        }
        if (null != this.strCover) {
            _os.write(this.strCover, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read is optional. A missing tag leaves lists and passback as the stream returns
        // them, and bHasMore keeps its current value.
        this.vctBodyItems = ( ArrayList<TrackBaseInfo> )	 _is.read(cache_vctBodyItems, 0, false);
        this.vctUserAction = ( ArrayList<TrackUserAction> )	 _is.read(cache_vctUserAction, 1, false);
        this.bHasMore = _is.read(this.bHasMore, 2, false);
        this.passback = (ListPassback) _is.read(cache_passback, 3, false);
        this.strTrackListName = _is.readString(4, false);
        this.strCover = _is.readString(5, false);
    }

}
