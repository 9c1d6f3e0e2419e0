package talvivan;

import java.io.Serializable;

/**
 * Integer codes for the URL type. They are plain ints, so nothing restricts a field to these three
 * values.
 */
public final class TRACK_URL_TYPE
  implements Serializable
{
  /**
   * The numbering does not follow declaration order: MP3 is 0, AAC is 1 and TKM is 2.
   */
  public static final int _TRACK_URL_TYPE_AAC = 1;
  public static final int _TRACK_URL_TYPE_MP3 = 0;
  public static final int _TRACK_URL_TYPE_TKM = 2;
  private static final long serialVersionUID = 0L;
}
