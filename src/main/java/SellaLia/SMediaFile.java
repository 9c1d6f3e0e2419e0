package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire structure for one media entry, serialized with the JCE tag format through writeTo and
 * readFrom. Fields are public and mutable and hold no checks, so any range or consistency, such as
 * try_begin not exceeding try_end, must be kept by the caller.
 */
public final class SMediaFile extends JceStruct {
    /**
     * Fixed serial version for Java serialization; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Defaults to an empty string, but the constructors take any value including null, and
     * readFrom may also set it from an absent tag; writeTo skips the field when it is null.
     */
    @Nullable
	public String media_mid = "";
	public int size_24aac = 0;
	public int size_48aac = 0;
	public int size_96aac = 0;
	public int size_192ogg = 0;
	public int size_192aac = 0;
	public int size_128mp3 = 0;
	public int size_320mp3 = 0;
	public int size_ape = 0;
	public int size_flac = 0;
	public int size_dts = 0;
	public int size_try = 0;
	public int try_begin = 0;
	public int try_end = 0;
	public int duration = 0;
	public float gain = 0.0F;
	public float peak = 0.0F;
	public float lra = 0.0F;
	public float bpm = 0.0F;
	public float groove = 0.0F;
	public float fast = 0.0F;
	public float medium = 0.0F;
	public float slow = 0.0F;
	/**
	 * Like media_mid, these four text fields start empty, may become null through a constructor or
	 * readFrom, and are left out of the stream when null.
	 */
	@Nullable
	public String lyric_trans = "";
	@Nullable
	public String chord_trans = "";
	@Nullable
	public String beat_trans = "";
	@Nullable
	public String final_trans = "";
	public int touch_point_begin = 0;
	public int touch_point_end = 0;

	/**
	 * The no-argument form keeps every default: empty strings and zero numbers, all of which are
	 * written by writeTo except that empty strings are written too.
	 */
	public SMediaFile() {
	}

	/**
	 * Each longer constructor adds the next field in declaration order and leaves the rest at
	 * their defaults; no argument is validated, so a null string passes straight through.
	 */
	public SMediaFile(String media_mid) {
        this.media_mid = media_mid;
    }

	public SMediaFile(String media_mid, int size_24aac) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try,
			int try_begin) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans, String chord_trans) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
        this.chord_trans = chord_trans;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans, String chord_trans, String beat_trans) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
        this.chord_trans = chord_trans;
        this.beat_trans = beat_trans;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans, String chord_trans, String beat_trans, String final_trans) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
        this.chord_trans = chord_trans;
        this.beat_trans = beat_trans;
        this.final_trans = final_trans;
    }

	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans, String chord_trans, String beat_trans, String final_trans,
			int touch_point_begin) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
        this.chord_trans = chord_trans;
        this.beat_trans = beat_trans;
        this.final_trans = final_trans;
        this.touch_point_begin = touch_point_begin;
    }

	/**
	 * Full form setting all 29 fields; its parameter order matches the tag order used by writeTo
	 * and readFrom.
	 */
	public SMediaFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac,
			int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin,
			int try_end, int duration, float gain, float peak, float lra, float bpm, float groove, float fast,
			float medium, float slow, String lyric_trans, String chord_trans, String beat_trans, String final_trans,
			int touch_point_begin, int touch_point_end) {
        this.media_mid = media_mid;
        this.size_24aac = size_24aac;
        this.size_48aac = size_48aac;
        this.size_96aac = size_96aac;
        this.size_192ogg = size_192ogg;
        this.size_192aac = size_192aac;
        this.size_128mp3 = size_128mp3;
        this.size_320mp3 = size_320mp3;
        this.size_ape = size_ape;
        this.size_flac = size_flac;
        this.size_dts = size_dts;
        this.size_try = size_try;
        this.try_begin = try_begin;
        this.try_end = try_end;
        this.duration = duration;
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
        this.bpm = bpm;
        this.groove = groove;
        this.fast = fast;
        this.medium = medium;
        this.slow = slow;
        this.lyric_trans = lyric_trans;
        this.chord_trans = chord_trans;
        this.beat_trans = beat_trans;
        this.final_trans = final_trans;
        this.touch_point_begin = touch_point_begin;
        this.touch_point_end = touch_point_end;
    }


	/**
	 * Tags 0 to 28 are the wire contract with readFrom and with the peer: each field's tag number
	 * and type must match on both sides. Renumbering, reusing a tag for another type, or changing
	 * an int to a float breaks decoding of data written by the other side.
	 */
	@Override
    public void writeTo(JceOutputStream _os) {
		// A null string is skipped rather than written, so tag 0 is simply absent from the stream;
		// the reader treats it as optional and yields whatever readString returns for a missing
		// tag.
		if (null != this.media_mid) {
            _os.write(this.media_mid, 0);
        }
		// Primitive fields have no null state, so they are always written, including a zero value.
		_os.write(this.size_24aac, 1);
		_os.write(this.size_48aac, 2);
		_os.write(this.size_96aac, 3);
		_os.write(this.size_192ogg, 4);
		_os.write(this.size_192aac, 5);
		_os.write(this.size_128mp3, 6);
		_os.write(this.size_320mp3, 7);
		_os.write(this.size_ape, 8);
		_os.write(this.size_flac, 9);
		_os.write(this.size_dts, 10);
		_os.write(this.size_try, 11);
		_os.write(this.try_begin, 12);
		_os.write(this.try_end, 13);
		_os.write(this.duration, 14);
		// The float fields are written as floats under tags 15 to 22; the reader calls the float
		// overload because it passes the current float field as the default, so the two sides stay
		// type-matched as long as the field types are left alone.
		_os.write(this.gain, 15);
		_os.write(this.peak, 16);
		_os.write(this.lra, 17);
		_os.write(this.bpm, 18);
		_os.write(this.groove, 19);
		_os.write(this.fast, 20);
		_os.write(this.medium, 21);
		_os.write(this.slow, 22);
		// The four text fields under tags 23 to 26 follow the same rule as media_mid: null means
		// the tag is omitted, while an empty string is still written.
		if (null != this.lyric_trans) {
            _os.write(this.lyric_trans, 23);
        }
		if (null != this.chord_trans) {
            _os.write(this.chord_trans, 24);
        }
		if (null != this.beat_trans) {
            _os.write(this.beat_trans, 25);
        }
		if (null != this.final_trans) {
            _os.write(this.final_trans, 26);
        }
		// The touch point fields come last at tags 27 and 28; a new field should take tag 29 or
		// higher in both writeTo and readFrom so that existing tags keep their meaning.
		_os.write(this.touch_point_begin, 27);
		_os.write(this.touch_point_end, 28);
    }

	/**
	 * Every read passes false for the required flag, so a stream that lacks any tag still decodes;
	 * for numeric fields the current field value is passed as the default, so a missing tag leaves
	 * that field as it was before the call.
	 */
	@Override
    public void readFrom(JceInputStream _is) {
		// Strings are read without a default argument, so a missing tag overwrites media_mid with
		// whatever readString returns for an absent optional tag rather than keeping the previous
		// value; this differs from the numeric fields.
		this.media_mid = _is.readString(0, false);
		// Passing this.size_24aac as the default means reading into a freshly constructed object
		// yields 0 for an absent tag, while reading into a reused object keeps its old value.
		this.size_24aac = _is.read(this.size_24aac, 1, false);
		this.size_48aac = _is.read(this.size_48aac, 2, false);
		this.size_96aac = _is.read(this.size_96aac, 3, false);
		this.size_192ogg = _is.read(this.size_192ogg, 4, false);
		this.size_192aac = _is.read(this.size_192aac, 5, false);
		this.size_128mp3 = _is.read(this.size_128mp3, 6, false);
		this.size_320mp3 = _is.read(this.size_320mp3, 7, false);
		this.size_ape = _is.read(this.size_ape, 8, false);
		this.size_flac = _is.read(this.size_flac, 9, false);
		this.size_dts = _is.read(this.size_dts, 10, false);
		this.size_try = _is.read(this.size_try, 11, false);
		this.try_begin = _is.read(this.try_begin, 12, false);
		this.try_end = _is.read(this.try_end, 13, false);
		this.duration = _is.read(this.duration, 14, false);
		// The float overload is chosen here because this.gain is a float; the written type under
		// tag 15 must also be float.
		this.gain = _is.read(this.gain, 15, false);
		this.peak = _is.read(this.peak, 16, false);
		this.lra = _is.read(this.lra, 17, false);
		this.bpm = _is.read(this.bpm, 18, false);
		this.groove = _is.read(this.groove, 19, false);
		this.fast = _is.read(this.fast, 20, false);
		this.medium = _is.read(this.medium, 21, false);
		this.slow = _is.read(this.slow, 22, false);
		// Like media_mid, the text fields under tags 23 to 26 are replaced by readString's result
		// even when the tag is absent, so a reused object can lose a previously set value.
		this.lyric_trans = _is.readString(23, false);
		this.chord_trans = _is.readString(24, false);
		this.beat_trans = _is.readString(25, false);
		this.final_trans = _is.readString(26, false);
		// These read tags 27 and 28; an older peer that never writes them leaves both fields at
		// their prior values.
		this.touch_point_begin = _is.read(this.touch_point_begin, 27, false);
		this.touch_point_end = _is.read(this.touch_point_end, 28, false);
    }
}
