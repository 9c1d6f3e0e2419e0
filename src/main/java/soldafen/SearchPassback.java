package soldafen;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paging state sent back with the next search request; uPage is written as given, with no range
 * check.
 */
public final class SearchPassback  extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uPage = 0;
	public SearchPassback() {
	}

	public SearchPassback(
			long uPage)
	{
		this.uPage = uPage;
	}


	/**
	 * Writes tag 0 even when uPage is 0, so a first page and an unset page look the same.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uPage, 0);
	}


	public void readFrom(JceInputStream _is) {
		this.uPage = _is.read(this.uPage, 0, false);
	}

}
