package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;

/**
 * Both static containers hold one sample entry each so the reader can rebuild nested generic
 * types.
 */
public final class GetTemplateInfoRsp extends JceStruct {
    static ArrayList<TemplateClassInfo> cache_vctClassInfoList;
    static Map<Long, ArrayList<EffectTopicInfo>> cache_mapClassTemplateInfo;
    private static final long serialVersionUID = 0L;

    static {
        cache_vctClassInfoList = new ArrayList<>();
        TemplateClassInfo classInfo = new TemplateClassInfo();
        cache_vctClassInfoList.add(classInfo);
        // The map's sample value is itself a one-element list, which gives the reader both the
        // inner list type and its EffectTopicInfo element type.
        cache_mapClassTemplateInfo = new HashMap<>();
        Long key = 0L;
        ArrayList<EffectTopicInfo> topicList = new ArrayList<>();
        EffectTopicInfo topicInfo = new EffectTopicInfo();
        topicList.add(topicInfo);
        cache_mapClassTemplateInfo.put(key, topicList);
    }

    @Nullable
    public ArrayList<TemplateClassInfo> vctClassInfoList = null;
    @Nullable
    public Map<Long, ArrayList<EffectTopicInfo>> mapClassTemplateInfo = null;

    public GetTemplateInfoRsp() {
    }

    public GetTemplateInfoRsp(ArrayList<TemplateClassInfo> vctClassInfoList) {
        this.vctClassInfoList = vctClassInfoList;
    }

    public GetTemplateInfoRsp(ArrayList<TemplateClassInfo> vctClassInfoList, Map<Long, ArrayList<EffectTopicInfo>> mapClassTemplateInfo) {
        this.vctClassInfoList = vctClassInfoList;
        this.mapClassTemplateInfo = mapClassTemplateInfo;
    }

    /**
     * Each container is written only when it is non-null, so either tag may be missing on the
     * wire.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.vctClassInfoList != null) {
            stream.write(this.vctClassInfoList, 0);
        }

        if (this.mapClassTemplateInfo != null) {
            stream.write(this.mapClassTemplateInfo, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The tags are read in ascending order, 0 then 1, matching the write side.
        this.vctClassInfoList = (ArrayList<TemplateClassInfo>) stream.read(cache_vctClassInfoList, 0, false);
        this.mapClassTemplateInfo = (Map<Long, ArrayList<EffectTopicInfo>>) stream.read(cache_mapClassTemplateInfo, 1, false);
    }
}
