package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for one track. Each field has a fixed JCE tag from 0 to 28, and writeTo and readFrom
 * must keep the same tag for each field. A field can be renamed or reordered freely, but changing
 * a tag number breaks the exchange with every peer that still uses the old number.
 */
public final class SongInfo extends JceStruct {

    /**
     * Leaves every field at its declared default: empty strings for most text fields, zeros for
     * numbers and null for nested structs and lists. The static block also uses this constructor
     * to build the prototype inside cache_grp.
     */
    public SongInfo() {

    }

    /**
     * The constructors below form a telescoping chain in tag order, each adding one more field.
     * Any field not passed keeps its declared default. Lists and structs passed in are stored by
     * reference, not copied, so later changes by the caller show up in this object.
     */
    public SongInfo(String docid) {
        this.docid = docid;
    }

    public SongInfo(String docid, long id) {
        this.docid = docid;
        this.id = id;
    }

    public SongInfo(String docid, long id, long type) {
        this.docid = docid;
        this.id = id;
        this.type = type;
    }

    public SongInfo(String docid, long id, long type, String mid) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
    }

    public SongInfo(String docid, long id, long type, String mid, String name) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
    }

    public SongInfo(String docid, long id, long type, String mid, String name, String title) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The singer list is kept as given, so a null list is simply left out when written.
     */
    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
    }

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album) {
        this.docid = docid;
        this.id = id;
        this.type = type;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.singer = singer;
        this.album = album;
    }

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume, String label) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume, String label, String url) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume, String label, String url,
            long bpm) {
        this.docid = docid;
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

    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume, String label, String url,
            long bpm, int version) {
        this.docid = docid;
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

    /**
     * The grp list holds further SongInfo objects, so a track can carry nested tracks. Those are
     * written recursively under tag 28, and a cycle in this list would make writeTo recurse
     * without end.
     */
    public SongInfo(String docid, long id, long type, String mid, String name, String title, String subtitle,
            ArrayList<STrackSinger> singer, STrackAlbum album, STrackMV mv, int interval, short isonly, short language,
            short genre, short index_cd, short index_album, String time_public, int status, int fnote, STrackFile file, STrackPay pay, STrackAction action, STrackKSong ksong, STrackVolume volume, String label, String url,
            long bpm, int version, ArrayList<SongInfo> grp) {
        this.docid = docid;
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
        this.grp = grp;
    }

    /**
     * Writes each field under its tag. Reference fields that are null are skipped entirely. A
     * reader therefore cannot tell a null field from one the sender never set, and it falls back
     * to its own default for that tag. An empty string is not null, so it is still written.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.docid != null) {
            stream.write(this.docid, 0);
        }
        // Primitive fields are always written, even when zero, so tags 1, 2, 10 to 15, 17, 18, 26
        // and 27 are present in every encoded SongInfo.
        stream.write(this.id, 1);
        stream.write(this.type, 2);
        if (this.mid != null) {
            stream.write(this.mid, 3);
        }
        if (this.name != null) {
            stream.write(this.name, 4);
        }
        if (this.title != null) {
            stream.write(this.title, 5);
        }
        if (this.subtitle != null) {
            stream.write(this.subtitle, 6);
        }
        if (this.singer != null) {
            stream.write(this.singer, 7);
        }
        if (this.album != null) {
            stream.write(this.album, 8);
        }
        if (this.mv != null) {
            stream.write(this.mv, 9);
        }
        // Tags 10 to 15 must stay on the same primitive widths as readFrom: int for interval and
        // short for the next five. The read side picks its decoder from the type of the default
        // value it is given.
        stream.write(this.interval, 10);
        stream.write(this.isonly, 11);
        stream.write(this.language, 12);
        stream.write(this.genre, 13);
        stream.write(this.index_cd, 14);
        stream.write(this.index_album, 15);
        if (this.time_public != null) {
            stream.write(this.time_public, 16);
        }
        stream.write(this.status, 17);
        stream.write(this.fnote, 18);
        if (this.file != null) {
            stream.write(this.file, 19);
        }
        if (this.pay != null) {
            stream.write(this.pay, 20);
        }
        if (this.action != null) {
            stream.write(this.action, 21);
        }
        if (this.ksong != null) {
            stream.write(this.ksong, 22);
        }
        if (this.volume != null) {
            stream.write(this.volume, 23);
        }
        if (this.label != null) {
            stream.write(this.label, 24);
        }
        if (this.url != null) {
            stream.write(this.url, 25);
        }
        stream.write(this.bpm, 26);
        stream.write(this.version, 27);
        // Each element is written as a full SongInfo struct, including its own nested grp.
        if (this.grp != null) {
            stream.write(this.grp, 28);
        }
    }


    /**
     * Reads every tag as optional (the false argument), so older or partial payloads still decode.
     * The object is filled in place, so a reused instance gets each field overwritten.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        // Text fields are read without a default argument, so a missing tag does not keep the
        // previous value the way primitive fields do.
        this.docid = stream.readString(0, false);
        // For primitive fields the current value is passed as the default, so a missing tag keeps
        // whatever the field already held. That is the declared zero on a fresh object, but on a
        // reused object it is the previous contents.
        this.id = stream.read(id, 1, false);
        this.type = stream.read(type, 2, false);
        this.mid = stream.readString(3, false);
        this.name = stream.readString(4, false);
        this.title = stream.readString(5, false);
        this.subtitle = stream.readString(6, false);
        // The prototype list tells the reader to decode each element as an STrackSinger. The
        // double cast only satisfies the compiler; the element type rests entirely on what
        // cache_singer holds.
        this.singer = ((ArrayList<STrackSinger>) ((ArrayList<?>) stream.read(cache_singer, 7, false)));
        // The struct prototypes only select the type to decode; the returned object is stored in
        // the field. The prototypes are shared statics and are never stored in a field here.
        this.album = ((STrackAlbum) stream.read(cache_album, 8, false));
        this.mv = ((STrackMV) stream.read(cache_mv, 9, false));
        this.interval = stream.read(interval, 10, false);
        this.isonly = stream.read(this.isonly, 11, false);
        this.language = stream.read(this.language, 12, false);
        this.genre = stream.read(this.genre, 13, false);
        this.index_cd = stream.read(this.index_cd, 14, false);
        this.index_album = stream.read(this.index_album, 15, false);
        this.time_public = stream.readString(16, false);
        this.status = stream.read(status, 17, false);
        this.fnote = stream.read(fnote, 18, false);
        this.file = ((STrackFile) stream.read(cache_file, 19, false));
        this.pay = ((STrackPay) stream.read(cache_pay, 20, false));
        this.action = ((STrackAction) stream.read(cache_action, 21, false));
        this.ksong = ((STrackKSong) stream.read(cache_ksong, 22, false));
        this.volume = ((STrackVolume) stream.read(cache_volume, 23, false));
        this.label = stream.readString(24, false);
        this.url = stream.readString(25, false);
        this.bpm = stream.read(bpm, 26, false);
        this.version = stream.read(version, 27, false);
        // Decoding uses cache_grp, whose element is a SongInfo, so nested tracks are decoded
        // recursively with this same readFrom.
        this.grp = ((ArrayList<SongInfo>) ((ArrayList<?>) stream.read(cache_grp, 28, false)));
    }

    // Prototype instances telling the JCE reader which element types the lists and structs hold
    static {
        ArrayList<STrackSinger> arrayList = new ArrayList<>();
        arrayList.add(new STrackSinger());
        cache_singer = arrayList;
        cache_album = new STrackAlbum();
        cache_mv = new STrackMV();
        cache_file = new STrackFile();
        cache_pay = new STrackPay();
        cache_action = new STrackAction();
        cache_ksong = new STrackKSong();
        cache_volume = new STrackVolume();
        ArrayList<SongInfo> grp = new ArrayList<>();
        grp.add(new SongInfo());
        cache_grp = grp;
    }

    /**
     * These fields are declared after the static block and have no initializer, so they do not
     * overwrite the values set there. Adding "= null" to any of them would run after the block and
     * clear the prototype, and readFrom would then lose the type it needs for that tag.
     */
    static ArrayList<STrackSinger> cache_singer;
    static STrackAlbum cache_album;
    static STrackMV cache_mv;
    static STrackFile cache_file;
    static STrackPay cache_pay;
    static STrackAction cache_action;
    static STrackKSong cache_ksong;
    static STrackVolume cache_volume;
    static ArrayList<SongInfo> cache_grp;
    /**
     * Kept fixed so that Java serialization of this struct stays stable across builds.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Defaults to an empty string rather than null, so a freshly built object writes tag 0. Only
     * an explicit null suppresses it.
     */
    @Nullable
    public String docid = "";

    public long id = 0L;

    public long type = 0L;

    @Nullable
    public String mid = "";

    @Nullable
    public String name = "";

    @Nullable
    public String title = "";

    @Nullable
    public String subtitle = "";

    /**
     * Stays null until set or read, so tag 7 is omitted from output by default.
     */
    @Nullable
    public ArrayList<STrackSinger> singer = null;

    @Nullable
    public STrackAlbum album = null;

    @Nullable
    public STrackMV mv = null;

    /**
     * Written under tag 10 as an int. It must stay an int for the decoder in readFrom to match.
     */
    public int interval = 0;

    /**
     * Together with the next four fields, this is written as a short under tags 11 to 15.
     */
    public short isonly = 0;

    public short language = 0;

    public short genre = 0;

    public short index_cd = 0;

    public short index_album = 0;

    /**
     * Like the other text fields, this starts as an empty string and is therefore written unless
     * explicitly set to null.
     */
    @Nullable
    public String time_public = "";

    public int status = 0;

    public int fnote = 0;

    @Nullable
    public STrackFile file = null;

    @Nullable
    public STrackPay pay = null;

    @Nullable
    public STrackAction action = null;

    @Nullable
    public STrackKSong ksong = null;

    @Nullable
    public STrackVolume volume = null;

    @Nullable
    public String label = "";

    @Nullable
    public String url = "";

    /**
     * Written as a long under tag 26, and 0 is still written.
     */
    public long bpm = 0L;

    public int version = 0;

    /**
     * Null by default, so a track without nested tracks omits tag 28. readFrom may also leave this
     * null when the tag is absent.
     */
    @Nullable
    public ArrayList<SongInfo> grp = null;
}
