package http_proxy;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Jce request struct. Tags 0 to 6 in writeTo and readFrom must stay matched, since the wire format
 * keys fields by tag, not by name.
 */
public final class HttpReq extends JceStruct {
    static int cache_eMethod;
    static int cache_eProtocol;
    /**
     * Prototype instance that tells the Jce reader the map's key and value types; readFrom never
     * returns it as the value.
     */
    static Map<String, String> cache_mapHeader = new HashMap();
    private static final long serialVersionUID = 0;
    @Nullable
    public String strUri = "";
    @Nullable
    public String strDomain = "";
    public int usPort = 0;
    public int eProtocol = 0;
    public int eMethod = 0;
    @Nullable
    public Map<String, String> mapHeader = null;
    @Nullable
    public String strBody = "";

    static {
        // A single String-to-String entry lets the reader infer both element types; an empty
        // prototype would give it nothing to infer from.
        cache_mapHeader.put("", "");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Null strings and a null map are left out of the output, so readFrom must treat those
        // tags as optional.
        String uri = this.strUri;
        if (uri != null) {
            _os.write(uri, 0);
        }
        String domain = this.strDomain;
        if (domain != null) {
            _os.write(domain, 1);
        }
        _os.write(this.usPort, 2);
        _os.write(this.eProtocol, 3);
        _os.write(this.eMethod, 4);
        Map<String, String> map = this.mapHeader;
        if (map != null) {
            _os.write(map, 5);
        }
        String body = this.strBody;
        if (body != null) {
            _os.write(body, 6);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional, so a field missing from the input leaves null for
        // strings and the map, and keeps the current value for ints.
        this.strUri = _is.readString(0, false);
        this.strDomain = _is.readString(1, false);
        this.usPort = _is.read(this.usPort, 2, false);
        this.eProtocol = _is.read(this.eProtocol, 3, false);
        this.eMethod = _is.read(this.eMethod, 4, false);
        // The read result is cast to a raw Map, so its element types rest on the prototype above.
        this.mapHeader = (Map) _is.read(cache_mapHeader, 5, false);
        this.strBody = _is.readString(6, false);
    }

    public HttpReq() {
    }

    public HttpReq(String strUri) {
        this.strUri = strUri;
    }

    public HttpReq(String strUri, String strDomain) {
        this.strUri = strUri;
        this.strDomain = strDomain;
    }

    public HttpReq(String strUri, String strDomain, int usPort) {
        this.strUri = strUri;
        this.strDomain = strDomain;
        this.usPort = usPort;
    }

    public HttpReq(String strUri, String strDomain, int usPort, int eProtocol) {
        this.strUri = strUri;
        this.strDomain = strDomain;
        this.usPort = usPort;
        this.eProtocol = eProtocol;
    }

    public HttpReq(String strUri, String strDomain, int usPort, int eProtocol, int eMethod) {
        this.strUri = strUri;
        this.strDomain = strDomain;
        this.usPort = usPort;
        this.eProtocol = eProtocol;
        this.eMethod = eMethod;
    }

    public HttpReq(String strUri, String strDomain, int usPort, int eProtocol, int eMethod, Map<String, String> mapHeader) {
        this.strUri = strUri;
        this.strDomain = strDomain;
        this.usPort = usPort;
        this.eProtocol = eProtocol;
        this.eMethod = eMethod;
        this.mapHeader = mapHeader;
    }

    public HttpReq(String strUri, String strDomain, int usPort, int eProtocol, int eMethod, Map<String, String> mapHeader, String strBody) {
        this.strUri = strUri;
        this.strDomain = strDomain;
        this.usPort = usPort;
        this.eProtocol = eProtocol;
        this.eMethod = eMethod;
        this.mapHeader = mapHeader;
        this.strBody = strBody;
    }
}
