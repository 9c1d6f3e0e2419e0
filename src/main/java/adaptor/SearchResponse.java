package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 回应包
 *  
 */
public final class SearchResponse extends JceStruct
{
    private static final long serialVersionUID = 0L;
	public int ver;//版本号
	public int code;//错误码
	@Nullable
	public Meta meta;
	@Nullable
	public Body body;//数据

    public SearchResponse()
    {
    	this.ver = 0;
    	this.code = 0;
    	this.meta = null;
    	this.body = null;
    }

    public SearchResponse(int ver)
    {
    	this.ver = ver;
    	this.code = 0;
    	this.meta = null;
    	this.body = null;
    }

    public SearchResponse(int ver, int code)
    {
    	this.ver = ver;
    	this.code = code;
    	this.meta = null;
    	this.body = null;
    }

    public SearchResponse(int ver, int code, Meta meta)
    {
    	this.ver = ver;
    	this.code = code;
    	this.meta = meta;
    	this.body = null;
    }

    public SearchResponse(int ver, int code, Meta meta, Body body)
    {
    	this.ver = ver;
    	this.code = code;
    	this.meta = meta;
    	this.body = body;
    }

    public void writeTo(JceOutputStream _os)
    {
    	_os.write(this.ver, 0);
    	_os.write(this.code, 1);
        // meta and body default to null and are only written when set, so a response carrying just
        // ver and code is valid.
        if (null != this.meta) {
        	_os.write(this.meta, 2);
        }
        if (null != this.body) {
        	_os.write(this.body, 3);
        }
    }
    /**
     * Shared prototypes tell the stream which type to decode for tags 2 and 3; they are static and
     * shared by all instances, so they must never be modified.
     */
    static Meta cache_meta = new Meta();
    static Body cache_body = new Body();

    public void readFrom(JceInputStream _is)
    {
    	// Both nested structs are optional; when tag 2 or 3 is absent the read returns per the
    	// library for a non-required field, so meta and body may end up null and callers must
    	// check.
    	this.ver = _is.read(this.ver, 0, false);
    	this.code = _is.read(this.code, 1, false);
    	this.meta = (Meta) _is.read(cache_meta, 2, false);
    	this.body = (Body) _is.read(cache_body, 3, false);
    }
}
