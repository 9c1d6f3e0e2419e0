package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A JCE-serialized track record. Each public field maps to one fixed wire tag, and readFrom and
 * writeTo must agree on that mapping. Reference fields may be null after decoding or after
 * construction with null arguments. writeTo omits such fields rather than failing.
 */
public final class STrack
  extends JceStruct
{
  /**
   * The static cache_ instances are shared by every STrack and are passed to the stream only as
   * type templates for decoding the matching tag. They must be non-null before readFrom runs.
   * Assigning a field to one of these objects would share it across all instances.
   */
  static SMV cache_mv = new SMV();
  static SAlbum cache_album = new SAlbum();
  static ArrayList<SSinger> cache_singers;
  static SMediaFile cache_file;
  static STrackPay cache_pay;
  static SKTrack cache_k_track;
  static STrackEx cache_ex;
  static SVerCom cache_vc;
  static STrackCopyright cache_copyright;
  static SCompany cache_company;
  static SCompany cache_ori_company;
  static SLyric cache_lyric;
  /**
   * Fixed at 0. Changing it would affect only Java serialization, not the JCE tag encoding used by
   * readFrom and writeTo.
   */
  private static final long serialVersionUID = 0L;
  @Nullable
  public SAlbum album = null;
  public int can_download = 0;
  public int c_id = 0;
  @Nullable
  public SCompany company = null;
  @Nullable
  public STrackCopyright copyright = null;
  @Nullable
  public String coll_name = "";
  @Nullable
  public String coll_trans_name = "";
  @Nullable
  public STrackEx ex = null;
  @Nullable
  public SMediaFile file = null;
  public int fnote = 0;
  public short genre = 0;
  public long id = 0L;
  public int is_only = 0;
  @Nullable
  public SKTrack k_track = null;
  public short language = 0;
  @Nullable
  public SLyric lyric = null;
  public long media_id = 0L;
  @Nullable
  public String mid = "";
  @Nullable
  public SMV mv = null;
  @Nullable
  public String name = "";
  @Nullable
  public SCompany ori_company = null;
  @Nullable
  public STrackPay pay = null;
  public int seq_album = 0;
  public int seq_cd = 0;
  @Nullable
  public ArrayList<SSinger> singers = null;
  public int status = 0;
  @Nullable
  public String sub_title = "";
  @Nullable
  public String tag = "";
  @Nullable
  public String trans_name = "";
  @Nullable
  public String tv_name = "";
  public int type = 0;
  @Nullable
  public String upload_time = "";
  public int version = 0;
  @Nullable
  public String version_desc = "";
  @Nullable
  public SVerCom vc = null;
  
  /**
   * Fill the remaining templates once at class load, so readFrom never sees a null template for
   * tags 10, 16 and 24 through 33.
   */
  static
  {
    // Build the list template with one element for the reason given at the singers read in
    // readFrom. Element count matters here, while the element's field values do not.
    cache_singers = new ArrayList<>();
    cache_singers.add(new SSinger());
    cache_file = new SMediaFile();
    cache_pay = new STrackPay();
    cache_k_track = new SKTrack();
    cache_ex = new STrackEx();
    cache_vc = new SVerCom();
    cache_copyright = new STrackCopyright();
    cache_company = new SCompany();
    cache_ori_company = new SCompany();
    cache_lyric = new SLyric();
  }
  
  /**
   * Leaves every field at its declared default: zero for numbers, "" for strings, and null for
   * structs and the list. Use this constructor before readFrom, which overwrites fields from the
   * stream.
   */
  public STrack() {}
  
  /**
   * The constructors form a chain that adds parameters in wire-tag order, one more each step. Any
   * field not given keeps its declared default. Arguments are stored as passed, with no null
   * checks and no copying.
   */
  public STrack(int type)
  {
    this.type = type;
  }
  
  public STrack(int type, long id)
  {
    this.type = type;
    this.id = id;
  }
  
  public STrack(int type, long id, String mid)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
  }
  
  public STrack(int type, long id, String mid, String name)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
  }
  
  /**
   * The singers list is stored by reference, so later changes by the caller show through in this
   * track.
   */
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company, String tv_name)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
    this.tv_name = tv_name;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company, String tv_name, String upload_time)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
    this.tv_name = tv_name;
    this.upload_time = upload_time;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company, String tv_name, String upload_time, SCompany ori_company)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
    this.tv_name = tv_name;
    this.upload_time = upload_time;
    this.ori_company = ori_company;
  }
  
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company, String tv_name, String upload_time, SCompany ori_company, SLyric lyric)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
    this.tv_name = tv_name;
    this.upload_time = upload_time;
    this.ori_company = ori_company;
    this.lyric = lyric;
  }
  
  /**
   * The fullest form sets all 35 tagged fields, from type at tag 0 to media_id at tag 34.
   */
  public STrack(int type, long id, String mid, String name, String trans_name, String sub_title, String coll_name, String coll_trans_name, SMV mv, SAlbum album, ArrayList<SSinger> singers, short language, short genre, String tag, int version, String version_desc, SMediaFile file, int status, int fnote, int can_download, int is_only, int c_id, int seq_cd, int seq_album, STrackPay pay, SKTrack k_track, STrackEx ex, SVerCom vc, STrackCopyright copyright, SCompany company, String tv_name, String upload_time, SCompany ori_company, SLyric lyric, long media_id)
  {
    this.type = type;
    this.id = id;
    this.mid = mid;
    this.name = name;
    this.trans_name = trans_name;
    this.sub_title = sub_title;
    this.coll_name = coll_name;
    this.coll_trans_name = coll_trans_name;
    this.mv = mv;
    this.album = album;
    this.singers = singers;
    this.language = language;
    this.genre = genre;
    this.tag = tag;
    this.version = version;
    this.version_desc = version_desc;
    this.file = file;
    this.status = status;
    this.fnote = fnote;
    this.can_download = can_download;
    this.is_only = is_only;
    this.c_id = c_id;
    this.seq_cd = seq_cd;
    this.seq_album = seq_album;
    this.pay = pay;
    this.k_track = k_track;
    this.ex = ex;
    this.vc = vc;
    this.copyright = copyright;
    this.company = company;
    this.tv_name = tv_name;
    this.upload_time = upload_time;
    this.ori_company = ori_company;
    this.lyric = lyric;
    this.media_id = media_id;
  }
  
  /**
   * Decodes every field by its JCE tag, 0 through 34, in ascending order. Every read passes false
   * as the required flag, so a stream that lacks a tag does not fail here. Primitive reads take
   * the field's current value as the fallback, so a missing numeric tag leaves that field
   * unchanged. Reads of strings, structs and the list assign the result directly, so those fields
   * take whatever the stream returns for their tag instead of keeping the prior value. The tag
   * numbers here must stay equal to those in writeTo, or a written track will decode with fields
   * shifted or dropped.
   */
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is read first, with the current type as its fallback.
    this.type = stream.read(this.type, 0, false);
    this.id = stream.read(this.id, 1, false);
    this.mid = stream.readString(2, false);
    this.name = stream.readString(3, false);
    this.trans_name = stream.readString(4, false);
    this.sub_title = stream.readString(5, false);
    this.coll_name = stream.readString(6, false);
    this.coll_trans_name = stream.readString(7, false);
    // Struct reads take the cache template, not this.mv, so the template supplies only the type.
    // The read result replaces the field.
    this.mv = ((SMV)stream.read(cache_mv, 8, false));
    this.album = ((SAlbum)stream.read(cache_album, 9, false));
    // The list template holds exactly one SSinger, which gives the reader the element type. An
    // empty template would leave no element type for decoding the list. The unchecked cast is
    // needed because the read call returns a raw type.
    this.singers = ((ArrayList)stream.read(cache_singers, 10, false));
    this.language = stream.read(this.language, 11, false);
    this.genre = stream.read(this.genre, 12, false);
    this.tag = stream.readString(13, false);
    this.version = stream.read(this.version, 14, false);
    this.version_desc = stream.readString(15, false);
    this.file = ((SMediaFile)stream.read(cache_file, 16, false));
    this.status = stream.read(this.status, 17, false);
    this.fnote = stream.read(this.fnote, 18, false);
    this.can_download = stream.read(this.can_download, 19, false);
    this.is_only = stream.read(this.is_only, 20, false);
    this.c_id = stream.read(this.c_id, 21, false);
    this.seq_cd = stream.read(this.seq_cd, 22, false);
    this.seq_album = stream.read(this.seq_album, 23, false);
    this.pay = ((STrackPay)stream.read(cache_pay, 24, false));
    this.k_track = ((SKTrack)stream.read(cache_k_track, 25, false));
    this.ex = ((STrackEx)stream.read(cache_ex, 26, false));
    this.vc = ((SVerCom)stream.read(cache_vc, 27, false));
    this.copyright = ((STrackCopyright)stream.read(cache_copyright, 28, false));
    this.company = ((SCompany)stream.read(cache_company, 29, false));
    this.tv_name = stream.readString(30, false);
    this.upload_time = stream.readString(31, false);
    this.ori_company = ((SCompany)stream.read(cache_ori_company, 32, false));
    this.lyric = ((SLyric)stream.read(cache_lyric, 33, false));
    // Tag 34 is the last tag. A stream from a writer that never sent it leaves media_id at its
    // prior value.
    this.media_id = stream.read(this.media_id, 34, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Always written, so a zero type or id is still present on the wire.
    stream.write(this.type, 0);
    stream.write(this.id, 1);
    // Skipped when null, so decoders see tag 2 as absent. An empty string is still written.
    if (this.mid != null) {
      stream.write(this.mid, 2);
    }
    if (this.name != null) {
      stream.write(this.name, 3);
    }
    if (this.trans_name != null) {
      stream.write(this.trans_name, 4);
    }
    if (this.sub_title != null) {
      stream.write(this.sub_title, 5);
    }
    if (this.coll_name != null) {
      stream.write(this.coll_name, 6);
    }
    if (this.coll_trans_name != null) {
      stream.write(this.coll_trans_name, 7);
    }
    if (this.mv != null) {
      stream.write(this.mv, 8);
    }
    if (this.album != null) {
      stream.write(this.album, 9);
    }
    if (this.singers != null) {
      stream.write(this.singers, 10);
    }
    // language and genre are shorts and are always written, even when they hold the default 0.
    stream.write(this.language, 11);
    stream.write(this.genre, 12);
    if (this.tag != null) {
      stream.write(this.tag, 13);
    }
    stream.write(this.version, 14);
    if (this.version_desc != null) {
      stream.write(this.version_desc, 15);
    }
    if (this.file != null) {
      stream.write(this.file, 16);
    }
    // Tags 17 through 23 are primitive ints and are written on every call. Only the reference
    // fields can be absent from the stream.
    stream.write(this.status, 17);
    stream.write(this.fnote, 18);
    stream.write(this.can_download, 19);
    stream.write(this.is_only, 20);
    stream.write(this.c_id, 21);
    stream.write(this.seq_cd, 22);
    stream.write(this.seq_album, 23);
    if (this.pay != null) {
      stream.write(this.pay, 24);
    }
    if (this.k_track != null) {
      stream.write(this.k_track, 25);
    }
    if (this.ex != null) {
      stream.write(this.ex, 26);
    }
    if (this.vc != null) {
      stream.write(this.vc, 27);
    }
    if (this.copyright != null) {
      stream.write(this.copyright, 28);
    }
    if (this.company != null) {
      stream.write(this.company, 29);
    }
    if (this.tv_name != null) {
      stream.write(this.tv_name, 30);
    }
    if (this.upload_time != null) {
      stream.write(this.upload_time, 31);
    }
    if (this.ori_company != null) {
      stream.write(this.ori_company, 32);
    }
    if (this.lyric != null) {
      stream.write(this.lyric, 33);
    }
    // Written unconditionally as the final tag, 34.
    stream.write(this.media_id, 34);
  }
}
