package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SingleFeed extends JceStruct {
   private static final long serialVersionUID = 0L;
   /**
    * This prototype map's single entry tells the reader to decode Integer keys and byte[] values.
    * It is shared, so never modify it.
    */
   static Map<Integer, byte[]> feedInfoCache = new HashMap();
   @Nullable
   public Map<Integer, byte[]> mapFeedInfo;

   public SingleFeed() {
      this.mapFeedInfo = null;
   }

   public SingleFeed(Map<Integer, byte[]> mapFeedInfo) {
      this.mapFeedInfo = mapFeedInfo;
   }

   /**
    * A null map writes nothing for tag 0.
    */
   public void writeTo(JceOutputStream _os) {
      if (this.mapFeedInfo != null) {
         _os.write(this.mapFeedInfo, 0);
      }

   }

   public void readFrom(JceInputStream _is) {
      this.mapFeedInfo = (Map)_is.read(feedInfoCache, 0, false);
   }

   static {
      byte[] value = new byte[1];
      value[0] = 0;
      feedInfoCache.put(0, value);
   }
}
