package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Video effect template description. Tags 0 to 8 follow field order, and nested structs are
 * written only when non-null.
 */
public final class EffectTopicInfo
	extends JceStruct
{

    private static final long serialVersionUID = 0L;
    /**
     * Prototypes used only as type hints when decoding tags 6 and 7. They are shared statics, so
     * never modify them.
     */
    static TemplateExtInfo cache_templateInfo = new TemplateExtInfo();
    static LyricsMotionInfo cache_motionInfo = new LyricsMotionInfo();

	public long uTopicId = 0L;	//视频特效模板id
	@Nullable
	public String strTopicName = "";	//主题名字
	@Nullable
	public String strTopicCoverUrl = "";	//主题封面图
	@Nullable
	public String strTopicUrl = "";	//主题包文件Url
	/**
	 * Always written at tag 4 even when zero. A zero here is indistinguishable from an unknown
	 * size.
	 */
	public long uSize = 0L;
	/**
	 * Plain long with no unit fixed by this code.
	 */
	public long uTimestamp = 0L;	//时间戳
	@Nullable
	public TemplateExtInfo templateInfo = null;
	@Nullable
	public LyricsMotionInfo motionInfo = null;	//视频特效动态歌词元数据
	@Nullable
	public String strDynamicCover = "";	//视频特效动态封面

	public EffectTopicInfo()
	{

	}

	public EffectTopicInfo(long uTopicId)
	{
		this.uTopicId = uTopicId;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl, long uSize)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
		this.uSize = uSize;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl, long uSize, long uTimestamp)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
		this.uSize = uSize;
		this.uTimestamp = uTimestamp;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl, long uSize, long uTimestamp, TemplateExtInfo templateInfo)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
		this.uSize = uSize;
		this.uTimestamp = uTimestamp;
		this.templateInfo = templateInfo;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl, long uSize, long uTimestamp, TemplateExtInfo templateInfo, LyricsMotionInfo motionInfo)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
		this.uSize = uSize;
		this.uTimestamp = uTimestamp;
		this.templateInfo = templateInfo;
		this.motionInfo = motionInfo;
	}


	public EffectTopicInfo(long uTopicId, String strTopicName, String strTopicCoverUrl, String strTopicUrl, long uSize, long uTimestamp, TemplateExtInfo templateInfo, LyricsMotionInfo motionInfo, String strDynamicCover)
	{
		this.uTopicId = uTopicId;
		this.strTopicName = strTopicName;
		this.strTopicCoverUrl = strTopicCoverUrl;
		this.strTopicUrl = strTopicUrl;
		this.uSize = uSize;
		this.uTimestamp = uTimestamp;
		this.templateInfo = templateInfo;
		this.motionInfo = motionInfo;
		this.strDynamicCover = strDynamicCover;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        // The write order matches the tag order, and readFrom reads in the same order. Keep the
        // two methods in step when adding fields.
        _os.write(this.uTopicId, 0);
        if (null != this.strTopicName) {
            _os.write(this.strTopicName, 1);
        }
        if (null != this.strTopicCoverUrl) {
            _os.write(this.strTopicCoverUrl, 2);
        }
        if (null != this.strTopicUrl) {
            _os.write(this.strTopicUrl, 3);
        }
        _os.write(this.uSize, 4);
        _os.write(this.uTimestamp, 5);
        // A null templateInfo omits tag 6 entirely. After a round trip, readFrom returns whatever
        // the stream yields for an absent tag.
        if (null != this.templateInfo) {
            _os.write(this.templateInfo, 6);
        }
        if (null != this.motionInfo) {
            _os.write(this.motionInfo, 7);
        }
        if (null != this.strDynamicCover) {
            _os.write(this.strDynamicCover, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All fields are optional on read, so an older peer that lacks tags 7 or 8 can still be
        // decoded.
        this.uTopicId = _is.read(this.uTopicId, 0, false);
        this.strTopicName = _is.readString(1, false);
        this.strTopicCoverUrl = _is.readString(2, false);
        this.strTopicUrl = _is.readString(3, false);
        this.uSize = _is.read(this.uSize, 4, false);
        this.uTimestamp = _is.read(this.uTimestamp, 5, false);
        this.templateInfo = (TemplateExtInfo) _is.read(cache_templateInfo, 6, false);
        this.motionInfo = (LyricsMotionInfo) _is.read(cache_motionInfo, 7, false);
        // The newest field has the highest tag. New fields should take tag 9 or above rather than
        // reuse a number.
        this.strDynamicCover = _is.readString(8, false);
    }

}
