package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct for a video ad item. Tags start at 1, not 0, so a new field must not reuse 1 to 8.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class VideoAdMaterial extends JceStruct{

	private static final long serialVersionUID = 0L;
	
	@Nullable
	public String strUgcId = "";
	
	@Nullable
	public Map<String, String> mapExtend = null;
	
	public int i32ReqSeq = 0;
	
	public int i32Pos = 0;

	public int i32Type = 0;
	
	@Nullable
	public LinkAdMaterial objLinkAd = null;
	
	public int iAdMark = 0;
	
	public int iHasLink = 0;
	
	// All fields keep their declared defaults: an empty ugc id, null map and link, and zeros.
	public VideoAdMaterial(){
		
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq, int i32Pos, int i32Type, LinkAdMaterial objLinkAd, int iAdMark, int iHasLink){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
		this.i32Pos = i32Pos;
		this.i32Type = i32Type;
		this.objLinkAd = objLinkAd;
		this.iAdMark = iAdMark;
		this.iHasLink = iHasLink;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq, int i32Pos, int i32Type, LinkAdMaterial objLinkAd, int iAdMark){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
		this.i32Pos = i32Pos;
		this.i32Type = i32Type;
		this.objLinkAd = objLinkAd;
		this.iAdMark = iAdMark;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq, int i32Pos, int i32Type, LinkAdMaterial objLinkAd){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
		this.i32Pos = i32Pos;
		this.i32Type = i32Type;
		this.objLinkAd = objLinkAd;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq, int i32Pos, int i32Type){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
		this.i32Pos = i32Pos;
		this.i32Type = i32Type;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq, int i32Pos){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
		this.i32Pos = i32Pos;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend, int i32ReqSeq){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
		this.i32ReqSeq = i32ReqSeq;
	}
	
	public VideoAdMaterial(String strUgcId, Map<String, String> mapExtend){
		this.strUgcId = strUgcId;
		this.mapExtend = mapExtend;
	}
	
	public VideoAdMaterial(String strUgcId){
		this.strUgcId = strUgcId;
	}
	
	public void writeTo(JceOutputStream _os) {
		// The id can be set to null by a constructor or by readString. In that case tag 1 is left
		// out of the stream.
		if (null != this.strUgcId) {
			_os.write(this.strUgcId, 1);
		}
		if (null != this.mapExtend) {
			_os.write(this.mapExtend, 2);
		}
		_os.write(this.i32ReqSeq, 3);
		_os.write(this.i32Pos, 4);
		_os.write(this.i32Type, 5);
		// The nested link struct is written only when present. Readers get null when tag 6 is
		// absent.
		if (null != this.objLinkAd) {
			_os.write(this.objLinkAd, 6);
		}
		_os.write(this.iAdMark, 7);
		_os.write(this.iHasLink, 8);
	}

	public void readFrom(JceInputStream _is) {
		this.strUgcId = _is.readString(1, false);
		// The cache objects act as type templates for the reader. They are shared statics and must
		// not be changed.
		this.mapExtend = (Map<String, String>)_is.read(cache_mapExtend, 2, false);
		this.i32ReqSeq = _is.read(this.i32ReqSeq, 3, false);
		this.i32Pos = _is.read(this.i32Pos, 4, false);
		this.i32Type = _is.read(this.i32Type, 5, false);
		this.objLinkAd = (LinkAdMaterial)_is.read(cache_objLinkAd, 6, false);
		this.iAdMark = _is.read(this.iAdMark, 7, false);
		this.iHasLink = _is.read(this.iHasLink, 8, false);
	}

	// A single empty-string pair tells the reader that keys and values are both String.
	static Map<String, String> cache_mapExtend = new HashMap();

	static {
		cache_mapExtend.put("", "");
	}
	
	// A default instance so the reader knows which struct type to build for tag 6.
	static LinkAdMaterial cache_objLinkAd = new LinkAdMaterial();
}
