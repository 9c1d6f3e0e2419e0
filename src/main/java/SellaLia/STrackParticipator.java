package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Jce wire struct of the credits on one track. Each field travels under a fixed numeric tag: 0 to
 * 43 are strings, 44 is ori_song, 45 and 46 are Integer lists, 47 to 55 are strings, and 56 is
 * mul_lang. writeTo and readFrom must use the same tag for each field. Existing tags must never be
 * renumbered or reused, or data already encoded will decode into the wrong fields.
 */
public final class STrackParticipator extends JceStruct {
    /**
     * Kept at zero. Changing it breaks Java deserialization of instances that were serialized
     * earlier.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Prototype list for tag 45, shared by every instance. readFrom passes it to the reader only
     * to give the element type. It must not be handed out or changed, because all instances read
     * through it.
     */
    static ArrayList<Integer> cache_ori_melody;
    /**
     * Prototype list for tag 46, used the same way as cache_ori_melody.
     */
    static ArrayList<Integer> cache_cover_song;
    /**
     * Prototype list for tag 56, used the same way as cache_ori_melody.
     */
    static ArrayList<Integer> cache_mul_lang;

    /**
     * String fields start as "" but can still become null, either through a constructor argument
     * or through readFrom when a tag is absent. writeTo skips null fields, so a null field is
     * simply missing from the output.
     */
    @Nullable
    public String lead_singer = "";
    @Nullable
    public String band = "";
    @Nullable
    public String guitar = "";
    @Nullable
    public String keyboard = "";
    @Nullable
    public String cello = "";
    @Nullable
    public String violin = "";
    @Nullable
    public String piano = "";
    @Nullable
    public String organ = "";
    @Nullable
    public String harp = "";
    @Nullable
    public String xylophone = "";
    @Nullable
    public String drum = "";
    @Nullable
    public String saxphone = "";
    @Nullable
    public String trumpet = "";
    @Nullable
    public String large = "";
    @Nullable
    public String trombone = "";
    @Nullable
    public String horn = "";
    @Nullable
    public String oboe = "";
    @Nullable
    public String flute = "";
    @Nullable
    public String bass = "";
    @Nullable
    public String soundtrack = "";
    @Nullable
    public String discs = "";
    @Nullable
    public String director = "";
    @Nullable
    public String female_voice = "";
    @Nullable
    public String male_voice = "";
    @Nullable
    public String harmony = "";
    @Nullable
    public String harmony_prepared = "";
    @Nullable
    public String chorus_producer = "";
    @Nullable
    public String mixing_engineer = "";
    @Nullable
    public String master_engineer = "";
    @Nullable
    public String recorder = "";
    @Nullable
    public String music_recorder = "";
    @Nullable
    public String studio = "";
    @Nullable
    public String vocal_recording_studio = "";
    @Nullable
    public String instrument_recording_studio = "";
    @Nullable
    public String genre = "";
    @Nullable
    public String period = "";
    @Nullable
    public String command = "";
    @Nullable
    public String narrator = "";
    @Nullable
    public String mixing = "";
    @Nullable
    public String harp_guitar = "";
    @Nullable
    public String executive_producer = "";
    @Nullable
    public String arranger_assistant = "";
    @Nullable
    public String chorus = "";
    @Nullable
    public String chorus_prepared = "";
    /**
     * The only primitive field. It cannot be null, so writeTo always emits tag 44, even when the
     * value is 0.
     */
    public int ori_song = 0;
    /**
     * Starts as null, so tag 45 is left out of the output until a list is set.
     */
    @Nullable
    public ArrayList<Integer> ori_melody = null;
    /**
     * Starts as null, so tag 46 is left out of the output until a list is set.
     */
    @Nullable
    public ArrayList<Integer> cover_song = null;
    @Nullable
    public String guzheng = "";
    @Nullable
    public String erhu = "";
    @Nullable
    public String xianyue = "";
    @Nullable
    public String accompaniment = "";
    @Nullable
    public String mixing_studio = "";
    @Nullable
    public String master_studio = "";
    @Nullable
    public String overall_planning = "";
    @Nullable
    public String audio_director = "";
    @Nullable
    public String produced = "";
    /**
     * Starts as null, so tag 56 is left out of the output until a list is set.
     */
    @Nullable
    public ArrayList<Integer> mul_lang = null;

    // Prototype lists tell the Jce reader the element type of each list field
    static {
        // Each prototype holds a single Integer so the reader can tell the list's element type.
        // The value 0 itself carries no meaning.
        cache_ori_melody = new ArrayList<>();
        cache_ori_melody.add(Integer.valueOf(0));
        cache_cover_song = new ArrayList<>();
        cache_cover_song.add(Integer.valueOf(0));
        cache_mul_lang = new ArrayList<>();
        cache_mul_lang.add(Integer.valueOf(0));
    }

    /**
     * The constructors form a chain of overloads. Each one sets the first N fields in tag order
     * and leaves the rest at their declared defaults. Arguments are stored as given: a null
     * argument is kept as null, and a list argument is stored by reference, not copied.
     */
    public STrackParticipator(String lead_singer) {
        this.lead_singer = lead_singer;
    }

    public STrackParticipator(String lead_singer, String band) {
        this.lead_singer = lead_singer;
        this.band = band;
    }

    public STrackParticipator(String lead_singer, String band, String guitar) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
    }

    /**
     * The first overload that reaches ori_song. From this overload on, callers must pass every
     * string that comes before it in tag order.
     */
    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
    }

    /**
     * The list arguments are stored by reference. A later change to the caller's list also changes
     * what writeTo sends.
     */
    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio,
            String master_studio) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
        this.master_studio = master_studio;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio,
            String master_studio, String overall_planning) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
        this.master_studio = master_studio;
        this.overall_planning = overall_planning;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio,
            String master_studio, String overall_planning, String audio_director) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
        this.master_studio = master_studio;
        this.overall_planning = overall_planning;
        this.audio_director = audio_director;
    }

    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio,
            String master_studio, String overall_planning, String audio_director, String produced) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
        this.master_studio = master_studio;
        this.overall_planning = overall_planning;
        this.audio_director = audio_director;
        this.produced = produced;
    }

    /**
     * The full overload, which sets every field, tags 0 through 56.
     */
    public STrackParticipator(String lead_singer, String band, String guitar, String keyboard, String cello,
            String violin, String piano, String organ, String harp, String xylophone, String drum, String saxphone,
            String trumpet, String large, String trombone, String horn, String oboe, String flute, String bass,
            String soundtrack, String discs, String director, String female_voice, String male_voice, String harmony,
            String harmony_prepared, String chorus_producer, String mixing_engineer, String master_engineer,
            String recorder, String music_recorder, String studio, String vocal_recording_studio,
            String instrument_recording_studio, String genre, String period, String command, String narrator,
            String mixing, String harp_guitar, String executive_producer, String arranger_assistant, String chorus,
            String chorus_prepared, int ori_song, ArrayList<Integer> ori_melody, ArrayList<Integer> cover_song,
            String guzheng, String erhu, String xianyue, String accompaniment, String mixing_studio,
            String master_studio, String overall_planning, String audio_director, String produced,
            ArrayList<Integer> mul_lang) {
        this.lead_singer = lead_singer;
        this.band = band;
        this.guitar = guitar;
        this.keyboard = keyboard;
        this.cello = cello;
        this.violin = violin;
        this.piano = piano;
        this.organ = organ;
        this.harp = harp;
        this.xylophone = xylophone;
        this.drum = drum;
        this.saxphone = saxphone;
        this.trumpet = trumpet;
        this.large = large;
        this.trombone = trombone;
        this.horn = horn;
        this.oboe = oboe;
        this.flute = flute;
        this.bass = bass;
        this.soundtrack = soundtrack;
        this.discs = discs;
        this.director = director;
        this.female_voice = female_voice;
        this.male_voice = male_voice;
        this.harmony = harmony;
        this.harmony_prepared = harmony_prepared;
        this.chorus_producer = chorus_producer;
        this.mixing_engineer = mixing_engineer;
        this.master_engineer = master_engineer;
        this.recorder = recorder;
        this.music_recorder = music_recorder;
        this.studio = studio;
        this.vocal_recording_studio = vocal_recording_studio;
        this.instrument_recording_studio = instrument_recording_studio;
        this.genre = genre;
        this.period = period;
        this.command = command;
        this.narrator = narrator;
        this.mixing = mixing;
        this.harp_guitar = harp_guitar;
        this.executive_producer = executive_producer;
        this.arranger_assistant = arranger_assistant;
        this.chorus = chorus;
        this.chorus_prepared = chorus_prepared;
        this.ori_song = ori_song;
        this.ori_melody = ori_melody;
        this.cover_song = cover_song;
        this.guzheng = guzheng;
        this.erhu = erhu;
        this.xianyue = xianyue;
        this.accompaniment = accompaniment;
        this.mixing_studio = mixing_studio;
        this.master_studio = master_studio;
        this.overall_planning = overall_planning;
        this.audio_director = audio_director;
        this.produced = produced;
        this.mul_lang = mul_lang;
    }

    /**
     * With no arguments, every string is "", ori_song is 0 and all three lists are null. Writing
     * it out therefore emits tags 0 to 44 and 47 to 55, but not 45, 46 or 56.
     */
    public STrackParticipator() {
    }

    /**
     * Writes the fields in ascending tag order, matching readFrom. Null fields are skipped rather
     * than written as empty. For example, setting band to null leaves tag 1 out, and a reader then
     * sees band as absent.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lead_singer != null) {
            jceOutputStream.write(this.lead_singer, 0);
        }
        if (this.band != null) {
            jceOutputStream.write(this.band, 1);
        }
        if (this.guitar != null) {
            jceOutputStream.write(this.guitar, 2);
        }
        if (this.keyboard != null) {
            jceOutputStream.write(this.keyboard, 3);
        }
        if (this.cello != null) {
            jceOutputStream.write(this.cello, 4);
        }
        if (this.violin != null) {
            jceOutputStream.write(this.violin, 5);
        }
        if (this.piano != null) {
            jceOutputStream.write(this.piano, 6);
        }
        if (this.organ != null) {
            jceOutputStream.write(this.organ, 7);
        }
        if (this.harp != null) {
            jceOutputStream.write(this.harp, 8);
        }
        if (this.xylophone != null) {
            jceOutputStream.write(this.xylophone, 9);
        }
        if (this.drum != null) {
            jceOutputStream.write(this.drum, 10);
        }
        if (this.saxphone != null) {
            jceOutputStream.write(this.saxphone, 11);
        }
        if (this.trumpet != null) {
            jceOutputStream.write(this.trumpet, 12);
        }
        if (this.large != null) {
            jceOutputStream.write(this.large, 13);
        }
        if (this.trombone != null) {
            jceOutputStream.write(this.trombone, 14);
        }
        if (this.horn != null) {
            jceOutputStream.write(this.horn, 15);
        }
        if (this.oboe != null) {
            jceOutputStream.write(this.oboe, 16);
        }
        if (this.flute != null) {
            jceOutputStream.write(this.flute, 17);
        }
        if (this.bass != null) {
            jceOutputStream.write(this.bass, 18);
        }
        if (this.soundtrack != null) {
            jceOutputStream.write(this.soundtrack, 19);
        }
        if (this.discs != null) {
            jceOutputStream.write(this.discs, 20);
        }
        if (this.director != null) {
            jceOutputStream.write(this.director, 21);
        }
        if (this.female_voice != null) {
            jceOutputStream.write(this.female_voice, 22);
        }
        if (this.male_voice != null) {
            jceOutputStream.write(this.male_voice, 23);
        }
        if (this.harmony != null) {
            jceOutputStream.write(this.harmony, 24);
        }
        if (this.harmony_prepared != null) {
            jceOutputStream.write(this.harmony_prepared, 25);
        }
        if (this.chorus_producer != null) {
            jceOutputStream.write(this.chorus_producer, 26);
        }
        if (this.mixing_engineer != null) {
            jceOutputStream.write(this.mixing_engineer, 27);
        }
        if (this.master_engineer != null) {
            jceOutputStream.write(this.master_engineer, 28);
        }
        if (this.recorder != null) {
            jceOutputStream.write(this.recorder, 29);
        }
        if (this.music_recorder != null) {
            jceOutputStream.write(this.music_recorder, 30);
        }
        if (this.studio != null) {
            jceOutputStream.write(this.studio, 31);
        }
        if (this.vocal_recording_studio != null) {
            jceOutputStream.write(this.vocal_recording_studio, 32);
        }
        if (this.instrument_recording_studio != null) {
            jceOutputStream.write(this.instrument_recording_studio, 33);
        }
        if (this.genre != null) {
            jceOutputStream.write(this.genre, 34);
        }
        if (this.period != null) {
            jceOutputStream.write(this.period, 35);
        }
        if (this.command != null) {
            jceOutputStream.write(this.command, 36);
        }
        if (this.narrator != null) {
            jceOutputStream.write(this.narrator, 37);
        }
        if (this.mixing != null) {
            jceOutputStream.write(this.mixing, 38);
        }
        if (this.harp_guitar != null) {
            jceOutputStream.write(this.harp_guitar, 39);
        }
        if (this.executive_producer != null) {
            jceOutputStream.write(this.executive_producer, 40);
        }
        if (this.arranger_assistant != null) {
            jceOutputStream.write(this.arranger_assistant, 41);
        }
        if (this.chorus != null) {
            jceOutputStream.write(this.chorus, 42);
        }
        if (this.chorus_prepared != null) {
            jceOutputStream.write(this.chorus_prepared, 43);
        }
        // No null check is needed here because ori_song is an int. Tag 44 is always present in the
        // output.
        jceOutputStream.write(this.ori_song, 44);
        // An empty list is not null, so it is still written under its tag. Only a null list is
        // left out.
        if (this.ori_melody != null) {
            jceOutputStream.write(this.ori_melody, 45);
        }
        if (this.cover_song != null) {
            jceOutputStream.write(this.cover_song, 46);
        }
        if (this.guzheng != null) {
            jceOutputStream.write(this.guzheng, 47);
        }
        if (this.erhu != null) {
            jceOutputStream.write(this.erhu, 48);
        }
        if (this.xianyue != null) {
            jceOutputStream.write(this.xianyue, 49);
        }
        if (this.accompaniment != null) {
            jceOutputStream.write(this.accompaniment, 50);
        }
        if (this.mixing_studio != null) {
            jceOutputStream.write(this.mixing_studio, 51);
        }
        if (this.master_studio != null) {
            jceOutputStream.write(this.master_studio, 52);
        }
        if (this.overall_planning != null) {
            jceOutputStream.write(this.overall_planning, 53);
        }
        if (this.audio_director != null) {
            jceOutputStream.write(this.audio_director, 54);
        }
        if (this.produced != null) {
            jceOutputStream.write(this.produced, 55);
        }
        // Tag 56 is the highest tag, so it is written last, keeping the tag order ascending.
        if (this.mul_lang != null) {
            jceOutputStream.write(this.mul_lang, 56);
        }
    }

    /**
     * Reads every tag as optional (the false argument), so an input that is missing any tag is
     * still accepted. Fields are overwritten in place, so reusing one instance for several inputs
     * replaces each field with whatever the reader returns for that input.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A string tag that is missing leaves the field with whatever the reader returns for an
        // absent optional tag. This is why the string fields are marked @Nullable, not assumed to
        // be "".
        this.lead_singer = jceInputStream.readString(0, false);
        this.band = jceInputStream.readString(1, false);
        this.guitar = jceInputStream.readString(2, false);
        this.keyboard = jceInputStream.readString(3, false);
        this.cello = jceInputStream.readString(4, false);
        this.violin = jceInputStream.readString(5, false);
        this.piano = jceInputStream.readString(6, false);
        this.organ = jceInputStream.readString(7, false);
        this.harp = jceInputStream.readString(8, false);
        this.xylophone = jceInputStream.readString(9, false);
        this.drum = jceInputStream.readString(10, false);
        this.saxphone = jceInputStream.readString(11, false);
        this.trumpet = jceInputStream.readString(12, false);
        this.large = jceInputStream.readString(13, false);
        this.trombone = jceInputStream.readString(14, false);
        this.horn = jceInputStream.readString(15, false);
        this.oboe = jceInputStream.readString(16, false);
        this.flute = jceInputStream.readString(17, false);
        this.bass = jceInputStream.readString(18, false);
        this.soundtrack = jceInputStream.readString(19, false);
        this.discs = jceInputStream.readString(20, false);
        this.director = jceInputStream.readString(21, false);
        this.female_voice = jceInputStream.readString(22, false);
        this.male_voice = jceInputStream.readString(23, false);
        this.harmony = jceInputStream.readString(24, false);
        this.harmony_prepared = jceInputStream.readString(25, false);
        this.chorus_producer = jceInputStream.readString(26, false);
        this.mixing_engineer = jceInputStream.readString(27, false);
        this.master_engineer = jceInputStream.readString(28, false);
        this.recorder = jceInputStream.readString(29, false);
        this.music_recorder = jceInputStream.readString(30, false);
        this.studio = jceInputStream.readString(31, false);
        this.vocal_recording_studio = jceInputStream.readString(32, false);
        this.instrument_recording_studio = jceInputStream.readString(33, false);
        this.genre = jceInputStream.readString(34, false);
        this.period = jceInputStream.readString(35, false);
        this.command = jceInputStream.readString(36, false);
        this.narrator = jceInputStream.readString(37, false);
        this.mixing = jceInputStream.readString(38, false);
        this.harp_guitar = jceInputStream.readString(39, false);
        this.executive_producer = jceInputStream.readString(40, false);
        this.arranger_assistant = jceInputStream.readString(41, false);
        this.chorus = jceInputStream.readString(42, false);
        this.chorus_prepared = jceInputStream.readString(43, false);
        // Passes the current ori_song as the default value. If tag 44 is absent, the field keeps
        // the value it held before readFrom was called.
        this.ori_song = jceInputStream.read(this.ori_song, 44, false);
        // The cached prototype tells the reader to decode a list of Integer. The raw ArrayList
        // cast relies on the reader returning a list of that type. A missing tag 45 leaves the
        // field with whatever the reader returns for an absent optional tag.
        this.ori_melody = (ArrayList) jceInputStream.read(cache_ori_melody, 45, false);
        // Decoded through the shared prototype for tag 46, in the same way as tag 45.
        this.cover_song = (ArrayList) jceInputStream.read(cache_cover_song, 46, false);
        this.guzheng = jceInputStream.readString(47, false);
        this.erhu = jceInputStream.readString(48, false);
        this.xianyue = jceInputStream.readString(49, false);
        this.accompaniment = jceInputStream.readString(50, false);
        this.mixing_studio = jceInputStream.readString(51, false);
        this.master_studio = jceInputStream.readString(52, false);
        this.overall_planning = jceInputStream.readString(53, false);
        this.audio_director = jceInputStream.readString(54, false);
        this.produced = jceInputStream.readString(55, false);
        // Decoded through the shared prototype for tag 56. This is the last tag read, matching the
        // end of writeTo.
        this.mul_lang = (ArrayList) jceInputStream.read(cache_mul_lang, 56, false);
    }
}
