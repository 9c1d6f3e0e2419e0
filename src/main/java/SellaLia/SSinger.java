package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Singer struct with eighteen tags, 0 through 17; new fields must take new tags at the end so
 * older readers skip them.
 */
public final class SSinger extends JceStruct {

	private static final long serialVersionUID = 0L;

	/**
	 * Shared prototypes that tell the reader which struct types to build for tags 7, 15 and 16;
	 * they are initialized eagerly in field declarations rather than in a static block, and their
	 * contents are never returned.
	 */
	static SCompany cache_company = new SCompany();
	static SSingerEx cache_ex = new SSingerEx();
	static SSingerPhoto cache_photo = new SSingerPhoto();

	/**
	 * Reference fields default to empty strings or null, but decoding can make any of them null,
	 * so the empty-string defaults hold only for freshly built instances.
	 */
	public long id = 0L;
	@Nullable
	public String mid = "";
	@Nullable
	public String name = "";
	@Nullable
	public String foreign_name = "";
	public int type = 0;
	public int genre = 0;
	public int area = 0;
	@Nullable
	public SCompany company = null;
	public int grade = 0;
	public int origin = 0;
	public int enter = 0;
	public int country = 0;
	public int identity = 0;
	@Nullable
	public String birthday = "";
	public int instrument = 0;
	@Nullable
	public SSingerEx ex = null;
	@Nullable
	public SSingerPhoto photo = null;
	public int opt_grade = 0;

	/**
	 * Each overload fills a longer prefix of the fields in tag order; fields left out keep their
	 * declared defaults.
	 */
	public SSinger() {
	}

	public SSinger(long id) {
		this.id = id;
	}

	public SSinger(long id, String mid) {
		this.id = id;
		this.mid = mid;
	}

	public SSinger(long id, String mid, String name) {
		this.id = id;
		this.mid = mid;
		this.name = name;
	}

	public SSinger(long id, String mid, String name, String foreign_name) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity, String birthday) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
		this.birthday = birthday;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity, String birthday,
			int instrument) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
		this.birthday = birthday;
		this.instrument = instrument;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity, String birthday,
			int instrument, SSingerEx ex) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
		this.birthday = birthday;
		this.instrument = instrument;
		this.ex = ex;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity, String birthday,
			int instrument, SSingerEx ex, SSingerPhoto photo) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
		this.birthday = birthday;
		this.instrument = instrument;
		this.ex = ex;
		this.photo = photo;
	}

	public SSinger(long id, String mid, String name, String foreign_name,
			int type, int genre, int area, SCompany company, int grade,
			int origin, int enter, int country, int identity, String birthday,
			int instrument, SSingerEx ex, SSingerPhoto photo, int opt_grade) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.foreign_name = foreign_name;
		this.type = type;
		this.genre = genre;
		this.area = area;
		this.company = company;
		this.grade = grade;
		this.origin = origin;
		this.enter = enter;
		this.country = country;
		this.identity = identity;
		this.birthday = birthday;
		this.instrument = instrument;
		this.ex = ex;
		this.photo = photo;
		this.opt_grade = opt_grade;
	}

	/**
	 * Tags are written in ascending order. Null strings and structs are omitted, so a null
	 * birthday or photo is sent as an absent tag, not as an empty value.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);
		if (null != this.mid) {
			_os.write(this.mid, 1);
		}
		if (null != this.name) {
			_os.write(this.name, 2);
		}
		if (null != this.foreign_name) {
			_os.write(this.foreign_name, 3);
		}
		_os.write(this.type, 4);
		_os.write(this.genre, 5);
		_os.write(this.area, 6);
		if (null != this.company) {
			_os.write(this.company, 7);
		}
		_os.write(this.grade, 8);
		_os.write(this.origin, 9);
		_os.write(this.enter, 10);
		_os.write(this.country, 11);
		_os.write(this.identity, 12);
		if (null != this.birthday) {
			_os.write(this.birthday, 13);
		}
		_os.write(this.instrument, 14);
		if (null != this.ex) {
			_os.write(this.ex, 15);
		}
		if (null != this.photo) {
			_os.write(this.photo, 16);
		}
		_os.write(this.opt_grade, 17);
	}

	/**
	 * All tags are optional. Reading a string that is absent yields null even though the field's
	 * declared default is "", so a round trip can turn an empty default into null on the receiving
	 * side.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.mid = _is.readString(1, false);
		this.name = _is.readString(2, false);
		this.foreign_name = _is.readString(3, false);
		this.type = _is.read(this.type, 4, false);
		this.genre = _is.read(this.genre, 5, false);
		this.area = _is.read(this.area, 6, false);
		// The returned struct is a new decoded instance; cache_company acts only as a type
		// template.
		this.company = (SCompany) _is.read(cache_company, 7, false);
		this.grade = _is.read(this.grade, 8, false);
		this.origin = _is.read(this.origin, 9, false);
		this.enter = _is.read(this.enter, 10, false);
		this.country = _is.read(this.country, 11, false);
		this.identity = _is.read(this.identity, 12, false);
		this.birthday = _is.readString(13, false);
		this.instrument = _is.read(this.instrument, 14, false);
		this.ex = (SSingerEx) _is.read(cache_ex, 15, false);
		this.photo = (SSingerPhoto) _is.read(cache_photo, 16, false);
		this.opt_grade = _is.read(this.opt_grade, 17, false);
	}

}
