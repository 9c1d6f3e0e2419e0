package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 请求包
 *  
 */
public final class SearchRequest extends JceStruct
{
    /**
     * serialVersionUID is fixed at 0, so Java serialization does not notice field changes; keep
     * the tag layout as the real compatibility contract.
     */
    private static final long serialVersionUID = 0L;
	public int ver;//版本号
	@Nullable
	public String searchid;//搜索id
	public int search_type;//搜索类型
	@Nullable
	public String query;//搜索内容
	public int page_id;//当前页
	public int page_num;//每页显示数量
	@Nullable
	public String remoteplace;
	public int highlight;//是否高亮
	public int nqc_flag;//是否使用nqc
	public int grp;//是否分组
	public int multi_zhida;

    /**
     * Defaults shared by every constructor: search_type 1, page_id 1, page_num 20, highlight 1,
     * nqc_flag 0, grp 1, multi_zhida 1, strings empty rather than null. Each longer constructor
     * overrides one more field in declaration order and keeps the rest.
     */
    public SearchRequest()
    {
    	this.ver = 0;
    	this.searchid = "";
    	this.search_type = 1;
    	this.query = "";
    	// page_id starts at 1, so the first page is 1, not 0; with page_num 20, page 3 covers
    	// results 41 to 60.
    	this.page_id = 1;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver)
    {
    	this.ver = ver;
    	this.searchid = "";
    	this.search_type = 1;
    	this.query = "";
    	this.page_id = 1;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = 1;
    	this.query = "";
    	this.page_id = 1;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = "";
    	this.page_id = 1;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	// Constructors taking strings store them as given, so a null query here is possible and is
    	// then left out of writeTo.
    	this.query = query;
    	this.page_id = 1;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = 20;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = "";
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num, String remoteplace)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = remoteplace;
    	this.highlight = 1;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num, String remoteplace, int highlight)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = remoteplace;
    	this.highlight = highlight;
    	this.nqc_flag = 0;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num, String remoteplace, int highlight, int nqc_flag)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = remoteplace;
    	this.highlight = highlight;
    	this.nqc_flag = nqc_flag;
    	this.grp = 1;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num, String remoteplace, int highlight, int nqc_flag, int grp)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = remoteplace;
    	this.highlight = highlight;
    	this.nqc_flag = nqc_flag;
    	this.grp = grp;
    	this.multi_zhida = 1;
    }

    public SearchRequest(int ver, String searchid, int search_type, String query, int page_id, int page_num, String remoteplace, int highlight, int nqc_flag, int grp, int multi_zhida)
    {
    	this.ver = ver;
    	this.searchid = searchid;
    	this.search_type = search_type;
    	this.query = query;
    	this.page_id = page_id;
    	this.page_num = page_num;
    	this.remoteplace = remoteplace;
    	this.highlight = highlight;
    	this.nqc_flag = nqc_flag;
    	this.grp = grp;
    	this.multi_zhida = multi_zhida;
    }

    public void writeTo(JceOutputStream _os)
    {
    	// Tags 0 to 10 must stay in this order and match readFrom and the peer's schema;
    	// renumbering or reusing a tag breaks existing readers and writers.
    	_os.write(this.ver, 0);
        // Null strings are skipped rather than written, so a reader sees the tag as absent; the
        // int fields are always written, even when zero.
        if (null != this.searchid) {
        	_os.write(this.searchid, 1);
        }
        _os.write(this.search_type, 2);
        if (null != this.query) {
        	_os.write(this.query, 3);
        }
        _os.write(this.page_id, 4);
        _os.write(this.page_num, 5);
        if (null != this.remoteplace) {
        	_os.write(this.remoteplace, 6);
        }
        _os.write(this.highlight, 7);
        _os.write(this.nqc_flag, 8);
        _os.write(this.grp, 9);
        _os.write(this.multi_zhida, 10);
    }

    public void readFrom(JceInputStream _is)
    {
    	this.ver = _is.read(this.ver, 0, false);
    	this.searchid = _is.readString(1, false);
    	this.search_type = _is.read(this.search_type, 2, false);
    	this.query = _is.readString(3, false);
    	// In readFrom every field passes required=false, so a tag missing from the stream leaves
    	// the value passed in, and for ints that is the current field value; for strings
    	// readString with tag and flag is used, so a missing tag does not fall back to the
    	// constructor default here.
    	this.page_id = _is.read(this.page_id, 4, false);
    	this.page_num = _is.read(this.page_num, 5, false);
    	this.remoteplace = _is.readString(6, false);
    	this.highlight = _is.read(this.highlight, 7, false);
    	this.nqc_flag = _is.read(this.nqc_flag, 8, false);
    	this.grp = _is.read(this.grp, 9, false);
    	this.multi_zhida = _is.read(this.multi_zhida, 10, false);
    }
}
