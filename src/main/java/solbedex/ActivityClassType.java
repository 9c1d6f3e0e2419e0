package solbedex;

import java.io.Serializable;

/**
 * Activity class type values for ActivityClassReq.emType; only NORMAL (0) is defined here.
 */
public final class ActivityClassType implements Serializable {
	public static final int _ENUM_ACTIVITY_CLASS_TYPE_NORMAL = 0;
	private static final long serialVersionUID = 0L;
}
