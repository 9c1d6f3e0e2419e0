package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply to GetTopicDataReq: a result code at tag 0, a required topic map at tag 1 and an optional
 * hash-topic map at tag 2.
 */
public final class GetTopicDataAck extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Each static map holds one sample entry so the reader can tell the key and value types of a
     * generic map when decoding.
     */
    static Map<String, TopicData> cache_stHashTopicData = new HashMap();
    static Map<String, TopicData> cache_stTopicData = new HashMap();
    public int result = 0;
    @Nullable
    public Map<String, TopicData> stHashTopicData = null;
    @Nullable
    public Map<String, TopicData> stTopicData = null;

    static {
        TopicData topicData = new TopicData();
        cache_stTopicData.put("", topicData);
        cache_stHashTopicData = new HashMap();
        TopicData topicData2 = new TopicData();
        cache_stHashTopicData.put("", topicData2);
    }

    public GetTopicDataAck() {
    }

    public GetTopicDataAck(int result) {
        this.result = result;
    }

    public GetTopicDataAck(int result, Map<String, TopicData> stTopicData) {
        this.result = result;
        this.stTopicData = stTopicData;
    }

    public GetTopicDataAck(int result, Map<String, TopicData> stTopicData, Map<String, TopicData> stHashTopicData) {
        this.result = result;
        this.stTopicData = stTopicData;
        this.stHashTopicData = stHashTopicData;
    }

    /**
     * Tag 2 is written only when non-null, matching its optional read below; tags 0 and 1 are
     * always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 0);
        jceOutputStream.write(this.stTopicData, 1);
        if (this.stHashTopicData != null) {
            jceOutputStream.write(this.stHashTopicData, 2);
        }
    }

    /**
     * Tag 1 is required, so an input without it fails; tag 2 may be absent and then leaves the
     * field null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.result = jceInputStream.read(this.result, 0, true);
        this.stTopicData = (Map) jceInputStream.read(cache_stTopicData, 1, true);
        this.stHashTopicData = (Map) jceInputStream.read(cache_stHashTopicData, 2, false);
    }
}
