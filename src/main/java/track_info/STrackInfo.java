package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct of text details for a track, tags 0 to 9, all optional strings. Adding a field means
 * giving it a new tag in both readFrom and writeTo.
 */
public final class STrackInfo
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * Every string starts as empty but may be null after readFrom when its tag is absent. Callers
   * should check for null before use.
   */
  @Nullable
  public String desc = "";
  @Nullable
  public String word_author = "";
  @Nullable
  public String music_author = "";
  @Nullable
  public String credit_songwriter = "";
  @Nullable
  public String credit_score = "";
  @Nullable
  public String editor_comment = "";
  @Nullable
  public String part_name = "";
  @Nullable
  public String part_trans = "";
  @Nullable
  public String lyric = "";
  @Nullable
  public String create_desc = "";
  
  public STrackInfo() {}
  
  /**
   * The overloads fill fields in tag order, and later fields stay empty strings.
   */
  public STrackInfo(String desc)
  {
    this.desc = desc;
  }
  
  public STrackInfo(String desc, String word_author)
  {
    this.desc = desc;
    this.word_author = word_author;
  }
  
  public STrackInfo(String desc, String word_author, String music_author)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score, String editor_comment)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
    this.editor_comment = editor_comment;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score, String editor_comment, String part_name)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
    this.editor_comment = editor_comment;
    this.part_name = part_name;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score, String editor_comment, String part_name, String part_trans)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
    this.editor_comment = editor_comment;
    this.part_name = part_name;
    this.part_trans = part_trans;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score, String editor_comment, String part_name, String part_trans, String lyric)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
    this.editor_comment = editor_comment;
    this.part_name = part_name;
    this.part_trans = part_trans;
    this.lyric = lyric;
  }

  public STrackInfo(String desc, String word_author, String music_author, String credit_songwriter, String credit_score, String editor_comment, String part_name, String part_trans, String lyric, String create_desc)
  {
    this.desc = desc;
    this.word_author = word_author;
    this.music_author = music_author;
    this.credit_songwriter = credit_songwriter;
    this.credit_score = credit_score;
    this.editor_comment = editor_comment;
    this.part_name = part_name;
    this.part_trans = part_trans;
    this.lyric = lyric;
    this.create_desc = create_desc;
  }
  
  /**
   * Strings are read without fallbacks, so any tag missing from the stream overwrites the field
   * with whatever readString returns for an absent tag.
   */
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.desc = stream.readString(0, false);
    this.word_author = stream.readString(1, false);
    this.music_author = stream.readString(2, false);
    this.credit_songwriter = stream.readString(3, false);
    this.credit_score = stream.readString(4, false);
    this.editor_comment = stream.readString(5, false);
    this.part_name = stream.readString(6, false);
    this.part_trans = stream.readString(7, false);
    this.lyric = stream.readString(8, false);
    this.create_desc = stream.readString(9, false);
  }
  
  /**
   * Null fields are skipped, so a round trip turns null into an absent tag, not an empty string.
   */
  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.desc != null) {
      stream.write(this.desc, 0);
    }
    if (this.word_author != null) {
      stream.write(this.word_author, 1);
    }
    if (this.music_author != null) {
      stream.write(this.music_author, 2);
    }
    if (this.credit_songwriter != null) {
      stream.write(this.credit_songwriter, 3);
    }
    if (this.credit_score != null) {
      stream.write(this.credit_score, 4);
    }
    if (this.editor_comment != null) {
      stream.write(this.editor_comment, 5);
    }
    if (this.part_name != null) {
      stream.write(this.part_name, 6);
    }
    if (this.part_trans != null) {
      stream.write(this.part_trans, 7);
    }
    if (this.lyric != null) {
      stream.write(this.lyric, 8);
    }
    if (this.create_desc != null) {
      stream.write(this.create_desc, 9);
    }
  }
}
