package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;

public final class TemplateListItem extends JceStruct {
	private static final long serialVersionUID = 0L;

	/**
	 * Element template: the one EffectTopicInfo entry tells the reader what type the list holds.
	 */
	static ArrayList<EffectTopicInfo> cache_vctTemplateInfoList = new ArrayList<EffectTopicInfo>();

	static {
		cache_vctTemplateInfoList.add(new EffectTopicInfo());
	}

	/**
	 * Decode-type template for tag 0, shared by every instance.
	 */
	static TemplateClassInfo cache_classInfo = new TemplateClassInfo(); //template class info
	@Nullable
	public TemplateClassInfo classInfo = null;
	@Nullable
	public ArrayList<EffectTopicInfo> vctTemplateInfoList = null; //all template info list of this class

	public TemplateListItem() {
	}

	public TemplateListItem(TemplateClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public TemplateListItem(TemplateClassInfo classInfo, ArrayList<EffectTopicInfo> vctTemplateInfoList) {
		this.classInfo = classInfo;
		this.vctTemplateInfoList = vctTemplateInfoList;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.classInfo) {
			_os.write(this.classInfo, 0);
		}
		// Either field may be null and is then omitted; readFrom accepts both tags missing.
		if (null != this.vctTemplateInfoList) {
			_os.write(this.vctTemplateInfoList, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.classInfo = (TemplateClassInfo) _is.read(cache_classInfo, 0, false);
		this.vctTemplateInfoList = (ArrayList<EffectTopicInfo>) _is.read(cache_vctTemplateInfoList, 1, false);
	}
}
