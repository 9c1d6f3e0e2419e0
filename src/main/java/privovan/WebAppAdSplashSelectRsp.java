package privovan;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/*
 * 启动页响应
 */
public final class WebAppAdSplashSelectRsp extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    public int i32Skip = 0;

    @Nullable
    public Map<java.lang.Integer, java.lang.Integer> mapSplashState = null;

    public WebAppAdSplashSelectRsp() {
    }

    public WebAppAdSplashSelectRsp(int i32Skip) {
        this.i32Skip = i32Skip;
    }

    public WebAppAdSplashSelectRsp(int i32Skip, Map<java.lang.Integer, java.lang.Integer> mapSplashState) {
        this.i32Skip = i32Skip;
        this.mapSplashState = mapSplashState;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // This struct starts its tags at 1, not 0, so the tag numbers must stay in line with the
        // peer.
        _os.write(i32Skip, 1);
        // A null map is left out, so a reader sees tag 2 as absent and gets null back.
        if (null != mapSplashState) {
            _os.write(mapSplashState, 2);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        i32Skip = _is.read(i32Skip, 1, false);
        mapSplashState = (Map<java.lang.Integer, java.lang.Integer>) _is.read(cache_mapSplashState, 2, false);
    }

    /**
     * The single zero key and value entry only tells the reader the map's key and value types; it
     * is shared and must not be changed.
     */
    static Map<java.lang.Integer, java.lang.Integer> cache_mapSplashState;

    static {
        cache_mapSplashState = new HashMap<>();
        Integer key = 0;
        Integer value = 0;
        cache_mapSplashState.put(key, value);
    }
}
