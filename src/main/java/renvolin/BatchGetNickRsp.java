package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BatchGetNickRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for readFrom. The single 0L key and empty NicknameInfo tell the reader the
     * map's key and value types.
     */
    static Map<Long,NicknameInfo> cache_mapNicknameInfo = new HashMap<Long,NicknameInfo>();
    
    @Nullable
    public Map<Long,NicknameInfo> mapNicknameInfo = null;

    static {
        cache_mapNicknameInfo.put(0L, new NicknameInfo());
    }
    public BatchGetNickRsp() {
    }

    public BatchGetNickRsp(Map<Long,NicknameInfo> mapNicknameInfo) {
        this.mapNicknameInfo = mapNicknameInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.mapNicknameInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a stream without the map is rejected.
        this.mapNicknameInfo = (Map<Long,NicknameInfo>)_is.read(cache_mapNicknameInfo, 0, true);
    }
}
