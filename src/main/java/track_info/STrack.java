package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * JCE-serializable track record. Each public field maps to one numbered tag in writeTo/readFrom,
 * and the static cache_* objects serve only as type templates for decoding nested structs and the
 * singer list.
 */
public final class STrack extends JceStruct
{
    /**
     * serialVersionUID is fixed at 0. Changing it makes previously Java-serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Shared across all instances and threads. It is read-only after the static initializer, and
     * readFrom relies on that.
     */
    static ArrayList<STrackSinger> cache_singer;
    static STrackAlbum cache_album;
    static STrackMV cache_mv;
    static STrackFile cache_file;
    static STrackPay cache_pay;
    static STrackAction cache_action;
    static STrackKSong cache_ksong;
    static STrackVolume cache_volume;
    public long id;
    public long type;
    /**
     * String fields default to "" in every constructor, but callers, readFrom and the nullable
     * arguments can all leave them null. Check before use.
     */
    @Nullable
    public String mid;
    @Nullable
    public String name;
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public ArrayList<STrackSinger> singer;
    /**
     * Nested struct fields default to null. When null, writeTo omits their tag entirely.
     */
    @Nullable
    public STrackAlbum album;
    @Nullable
    public STrackMV mv;
    public int interval;
    public short isonly;
    public short language;
    public short genre;
    public short index_cd;
    public short index_album;
    @Nullable
    public String time_public;
    public int status;
    public int fnote;
    @Nullable
    public STrackFile file;
    @Nullable
    public STrackPay pay;
    @Nullable
    public STrackAction action;
    @Nullable
    public STrackKSong ksong;
    @Nullable
    public STrackVolume volume;
    @Nullable
    public String label;
    @Nullable
    public String url;
    public long bpm;
    public int version;
    @Nullable
    public String trace;
    public int data_type;
    public long modify_stamp;
    
    /**
     * Every field starts at zero, "" or null. These are the same defaults that each longer
     * constructor writes before applying its arguments.
     */
    public STrack() {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
    }
    
    /**
     * Each constructor first resets all fields to the defaults and then assigns its arguments.
     * Arguments follow tag order, so a constructor with n parameters sets tags 0..n-1 and leaves
     * the rest at their defaults. For example, STrack(5L, 1L) yields id 5, type 1, mid "" and
     * album null.
     */
    public STrack(final long id) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        // id is assigned after the reset, so the argument wins over the 0L set above. Keep the
        // reset block before the argument assignments in every constructor.
        this.id = id;
    }
    
    public STrack(final long id, final long type) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
    }
    
    /**
     * mid is stored as given. Passing null bypasses the "" default, and writeTo will then omit tag
     * 2.
     */
    public STrack(final long id, final long type, final String mid) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
    }
    
    public STrack(final long id, final long type, final String mid, final String name) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
    }
    
    /**
     * The list is stored by reference, not copied. Later changes by the caller show up in this
     * track and in what writeTo sends.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
    }
    
    /**
     * album is stored by reference, and a null argument leaves tag 7 unwritten.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
    }
    
    /**
     * interval is an int written at tag 9. Values above 2147483647 cannot be represented.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
    }
    
    /**
     * The short parameters from isonly to index_album map to tags 10..14 in the order listed.
     * Swapping two of them here compiles silently, because all share the type short.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
    }
    
    /**
     * time_public is kept as a plain string with no parsing or format check here.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
    }
    
    /**
     * Struct arguments from file to volume map to tags 18..22. Null values are kept and later
     * omitted on write.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
    }
    
    /**
     * bpm is a long at tag 25, while version at tag 26 is an int. Keep these argument types
     * aligned with the read calls in readFrom.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url, final long bpm) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
        this.bpm = bpm;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url, final long bpm, final int version) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
        this.bpm = bpm;
        this.version = version;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url, final long bpm, final int version, final String trace) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
        this.bpm = bpm;
        this.version = version;
        this.trace = trace;
    }
    
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url, final long bpm, final int version, final String trace, final int data_type) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
        this.bpm = bpm;
        this.version = version;
        this.trace = trace;
        this.data_type = data_type;
    }
    
    /**
     * This is the full constructor, covering all thirty tags 0..29 in order. Shorter overloads are
     * its prefixes.
     */
    public STrack(final long id, final long type, final String mid, final String name, final String title, final String subtitle, final ArrayList<STrackSinger> singer, final STrackAlbum album, final STrackMV mv, final int interval, final short isonly, final short language, final short genre, final short index_cd, final short index_album, final String time_public, final int status, final int fnote, final STrackFile file, final STrackPay pay, final STrackAction action, final STrackKSong ksong, final STrackVolume volume, final String label, final String url, final long bpm, final int version, final String trace, final int data_type, final long modify_stamp) {
        this.id = 0L;
        this.type = 0L;
        this.mid = "";
        this.name = "";
        this.title = "";
        this.subtitle = "";
        this.singer = null;
        this.album = null;
        this.mv = null;
        this.interval = 0;
        this.isonly = 0;
        this.language = 0;
        this.genre = 0;
        this.index_cd = 0;
        this.index_album = 0;
        this.time_public = "";
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.pay = null;
        this.action = null;
        this.ksong = null;
        this.volume = null;
        this.label = "";
        this.url = "";
        this.bpm = 0L;
        this.version = 0;
        this.trace = "";
        this.data_type = 0;
        this.modify_stamp = 0L;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
        this.mv = mv;
        this.interval = interval;
        this.isonly = isonly;
        this.language = language;
        this.genre = genre;
        this.index_cd = index_cd;
        this.index_album = index_album;
        this.time_public = time_public;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
        this.pay = pay;
        this.action = action;
        this.ksong = ksong;
        this.volume = volume;
        this.label = label;
        this.url = url;
        this.bpm = bpm;
        this.version = version;
        this.trace = trace;
        this.data_type = data_type;
        this.modify_stamp = modify_stamp;
    }
    
    /**
     * Writes fields in ascending tag order, the same order readFrom consumes them.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tag numbers 0..29 are the wire contract and must match readFrom exactly. Renumbering or
        // reusing a tag breaks decoding of data written by the other side, so new fields need new
        // tags above 29.
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.type, 1);
        // Null references are skipped rather than written, so the tag is simply absent on the
        // wire. The reader then treats it as missing, and a null survives a round trip as null,
        // not as "".
        if (this.mid != null) {
            jceOutputStream.write(this.mid, 2);
        }
        if (this.name != null) {
            jceOutputStream.write(this.name, 3);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
        if (this.subtitle != null) {
            jceOutputStream.write(this.subtitle, 5);
        }
        if (this.singer != null) {
            jceOutputStream.write(this.singer, 6);
        }
        if (this.album != null) {
            jceOutputStream.write(this.album, 7);
        }
        if (this.mv != null) {
            jceOutputStream.write(this.mv, 8);
        }
        // Primitive fields have no null state and are always written, including zero values.
        jceOutputStream.write(this.interval, 9);
        jceOutputStream.write(this.isonly, 10);
        jceOutputStream.write(this.language, 11);
        jceOutputStream.write(this.genre, 12);
        jceOutputStream.write(this.index_cd, 13);
        jceOutputStream.write(this.index_album, 14);
        if (this.time_public != null) {
            jceOutputStream.write(this.time_public, 15);
        }
        jceOutputStream.write(this.status, 16);
        jceOutputStream.write(this.fnote, 17);
        if (this.file != null) {
            jceOutputStream.write(this.file, 18);
        }
        if (this.pay != null) {
            jceOutputStream.write(this.pay, 19);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 20);
        }
        if (this.ksong != null) {
            jceOutputStream.write(this.ksong, 21);
        }
        if (this.volume != null) {
            jceOutputStream.write(this.volume, 22);
        }
        if (this.label != null) {
            jceOutputStream.write(this.label, 23);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 24);
        }
        jceOutputStream.write(this.bpm, 25);
        jceOutputStream.write(this.version, 26);
        // trace is optional on the wire like the other strings. Null means tag 27 is not written.
        if (this.trace != null) {
            jceOutputStream.write(this.trace, 27);
        }
        // data_type is always written, even when 0.
        jceOutputStream.write(this.data_type, 28);
        // modify_stamp is the last tag, 29. It is written unconditionally as a long, with 0 when
        // unset.
        jceOutputStream.write(this.modify_stamp, 29);
    }
    
    /**
     * Overwrites every field of this instance from the stream. Reusing an instance for several
     * decodes is allowed, but primitive fields fall back to their previous values when a tag is
     * missing.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Every field is read with isRequire false, so each tag may be absent from the stream. For
        // the primitive reads, the current field value is passed as the fallback. A missing tag
        // therefore keeps whatever the instance already held, not necessarily zero.
        this.id = jceInputStream.read(this.id, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        // String and struct fields are assigned straight from the read with no fallback argument.
        // Unlike the primitives, they can come back null when their tag is absent, which is why
        // these fields are @Nullable.
        this.mid = jceInputStream.readString(2, false);
        this.name = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.subtitle = jceInputStream.readString(5, false);
        // cache_singer is a shared static prototype that only tells the reader what to build. Its
        // contents must stay as set in the static block, with exactly one STrackSinger, for every
        // instance decoding at once.
        this.singer = (ArrayList<STrackSinger>)jceInputStream.read(STrack.cache_singer, 6, false);
        // The cached STrackAlbum is passed only as a type template for tag 7. The decoded object
        // is assigned to album, and the shared cache itself should never be handed out or
        // modified.
        this.album = (STrackAlbum)jceInputStream.read((JceStruct)STrack.cache_album, 7, false);
        this.mv = (STrackMV)jceInputStream.read((JceStruct)STrack.cache_mv, 8, false);
        this.interval = jceInputStream.read(this.interval, 9, false);
        // The JCE read for a short is cast back to short. A wire value outside -32768..32767 would
        // wrap rather than fail.
        this.isonly = jceInputStream.read(this.isonly, 10, false);
        this.language = jceInputStream.read(this.language, 11, false);
        this.genre = jceInputStream.read(this.genre, 12, false);
        this.index_cd = jceInputStream.read(this.index_cd, 13, false);
        this.index_album = jceInputStream.read(this.index_album, 14, false);
        this.time_public = jceInputStream.readString(15, false);
        this.status = jceInputStream.read(this.status, 16, false);
        this.fnote = jceInputStream.read(this.fnote, 17, false);
        // The file, pay, action, ksong and volume reads each use their own shared cache template.
        // The result is a freshly decoded object, or null when the tag is absent.
        this.file = (STrackFile)jceInputStream.read((JceStruct)STrack.cache_file, 18, false);
        this.pay = (STrackPay)jceInputStream.read((JceStruct)STrack.cache_pay, 19, false);
        this.action = (STrackAction)jceInputStream.read((JceStruct)STrack.cache_action, 20, false);
        this.ksong = (STrackKSong)jceInputStream.read((JceStruct)STrack.cache_ksong, 21, false);
        this.volume = (STrackVolume)jceInputStream.read((JceStruct)STrack.cache_volume, 22, false);
        this.label = jceInputStream.readString(23, false);
        this.url = jceInputStream.readString(24, false);
        this.bpm = jceInputStream.read(this.bpm, 25, false);
        this.version = jceInputStream.read(this.version, 26, false);
        this.trace = jceInputStream.readString(27, false);
        this.data_type = jceInputStream.read(this.data_type, 28, false);
        // Reading stops at tag 29. Tags above it in the stream are not assigned to any field here.
        this.modify_stamp = jceInputStream.read(this.modify_stamp, 29, false);
    }
    
    static {
        // The list is seeded with one STrackSinger because the reader takes the element type of a
        // list from its first entry. An empty prototype list gives it nothing to build elements
        // from.
        STrack.cache_singer = (ArrayList<STrackSinger>)new ArrayList();
        STrack.cache_singer.add(new STrackSinger());
        STrack.cache_album = new STrackAlbum();
        STrack.cache_mv = new STrackMV();
        STrack.cache_file = new STrackFile();
        STrack.cache_pay = new STrackPay();
        STrack.cache_action = new STrackAction();
        STrack.cache_ksong = new STrackKSong();
        STrack.cache_volume = new STrackVolume();
    }
}
