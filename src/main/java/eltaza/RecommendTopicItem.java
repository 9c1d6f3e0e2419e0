package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import talvivan.EffectTopicInfo;

/**
 * Wraps one optional EffectTopicInfo under tag 0.
 */
public final class RecommendTopicItem extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public EffectTopicInfo stTopicInfo = null;

    public RecommendTopicItem()
    {
    }

    public RecommendTopicItem(EffectTopicInfo stTopicInfo)
    {
        this.stTopicInfo = stTopicInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stTopicInfo) {
            _os.write(this.stTopicInfo, 0);
        }
    }

    /**
     * This is only a type prototype for decoding tag 0, and the reader does not return it.
     */
    static EffectTopicInfo cache_stTopicInfo = new EffectTopicInfo();

    public void readFrom(JceInputStream _is)
    {
        this.stTopicInfo = (EffectTopicInfo) _is.read(cache_stTopicInfo, 0, false);
    }
}
