package eltaza;

import java.io.Serializable;

/**
 * Reason codes are plain int constants from 100 to 104, not a Java enum, so any int can reach a
 * field that is meant to hold one.
 */
public final class EnumRecReason  implements Serializable{

	// 艺人专辑推荐
	public final static int _ART_POOL = 100;
	// 飙升榜
	public final static int _POP_POOL = 101;
	// 保底资源池
	public final static int _GUARANTEE_POOL = 102;
	// 金曲陪唱
	public final static int _KG_ACCOMPANY = 103;
	// K歌爆款
	public final static int _KG_UGC = 104;

	private static final long serialVersionUID = 0L;
}
