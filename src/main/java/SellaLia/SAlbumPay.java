package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 专辑付费
public final class SAlbumPay extends JceStruct
{
	private static final long serialVersionUID = 0L;

	//专辑价格
	public int payment_total = 0;

	//收费类型
	public int payment_album_type = 0;

	//是否打折
	public int payment_discount = 0;

	//折扣有效起始时间
	public int payment_discount_beg = 0;

	//折扣有效结束时间
	public int payment_discount_end = 0;

	//单曲付费起始时间
	@Nullable
	public String payment_beg = "";

	//单曲付费结束时间
	@Nullable
	public String payment_end = "";

	public SAlbumPay()
	{
	}

	public SAlbumPay(int payment_total)
	{
		this.payment_total = payment_total;
	}

	public SAlbumPay(int payment_total, int payment_album_type)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
	}

	public SAlbumPay(int payment_total, int payment_album_type, int payment_discount)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
		this.payment_discount = payment_discount;
	}

	public SAlbumPay(int payment_total, int payment_album_type, int payment_discount, int payment_discount_beg)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
		this.payment_discount = payment_discount;
		this.payment_discount_beg = payment_discount_beg;
	}

	public SAlbumPay(int payment_total, int payment_album_type, int payment_discount, int payment_discount_beg, int payment_discount_end)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
		this.payment_discount = payment_discount;
		this.payment_discount_beg = payment_discount_beg;
		this.payment_discount_end = payment_discount_end;
	}

	public SAlbumPay(int payment_total, int payment_album_type, int payment_discount, int payment_discount_beg, int payment_discount_end, String payment_beg)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
		this.payment_discount = payment_discount;
		this.payment_discount_beg = payment_discount_beg;
		this.payment_discount_end = payment_discount_end;
		this.payment_beg = payment_beg;
	}

	public SAlbumPay(int payment_total, int payment_album_type, int payment_discount, int payment_discount_beg, int payment_discount_end, String payment_beg, String payment_end)
	{
		this.payment_total = payment_total;
		this.payment_album_type = payment_album_type;
		this.payment_discount = payment_discount;
		this.payment_discount_beg = payment_discount_beg;
		this.payment_discount_end = payment_discount_end;
		this.payment_beg = payment_beg;
		this.payment_end = payment_end;
	}

	/**
	 * The five ints are always written, so zero and unset look the same on the wire. The strings
	 * at tags 5 and 6 are dropped when null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(payment_total, 0);
		_os.write(payment_album_type, 1);
		_os.write(payment_discount, 2);
		// The discount window is two ints, while the per-song payment window at tags 5 and 6 is
		// two strings. The two windows use different encodings and cannot be compared without
		// converting one of them.
		_os.write(payment_discount_beg, 3);
		_os.write(payment_discount_end, 4);

		if (null != payment_beg)
		{
			_os.write(payment_beg, 5);
		}

		if (null != payment_end)
		{
			_os.write(payment_end, 6);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Every tag is optional. The ints keep their current value when absent, while the string
		// reads can leave null instead of the empty-string default.
		payment_total = _is.read(payment_total, 0, false);
		payment_album_type = _is.read(payment_album_type, 1, false);
		payment_discount = _is.read(payment_discount, 2, false);
		payment_discount_beg = _is.read(payment_discount_beg, 3, false);
		payment_discount_end = _is.read(payment_discount_end, 4, false);
		payment_beg = _is.readString(5, false);
		payment_end = _is.readString(6, false);
	}
}
