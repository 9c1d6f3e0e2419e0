package TALLETO;

import java.io.Serializable;

/**
 * Sub-command codes sent alongside the structs in this package. The values must stay in step with
 * the server, since they are matched by number.
 */
public final class SubCmd implements Serializable
{
	private static final long serialVersionUID = 0;
	public static final int _CMD_TRANS_OPENID2UID = 0x02;
	public static final int _CMD_TRANS_SID_VALIDATE = 0x03;
	public static final int _CMD_TRANS_SKEY_VALIDATE = 0x04;
	public static final int _CMD_TRANS_MMSKEY_VALIDATE = 0x05;
	public static final int _CMD_TRANS_MUSICKEY_VALIDATE = 0x06;
	public static final int _CMD_TRANS_UIN2OPENID = 0x07; // 通过uin获取openid
	public static final int _CMD_TRANS_UIN2UID = 0x08;
	public static final int _CMD_TRANS_UID2UIN = 0x09;
	public static final int _CMD_TRANS_UIN2UID_BAT = 0x0A; // 批量获取uid
	public static final int _CMD_TRANS_UID2UIN_BAT = 0x0B; // 批量获取uin
	/**
	 * The numbering jumps from 0x0B to 0x10, so 0x0C through 0x0F are unused here. Do not assume
	 * the codes are contiguous.
	 */
	public static final int _CMD_TRANS_CODE2TOKEN = 0x10;
	public static final int _CMD_TRANS_REFRESHTOKEN = 0x11;
	public static final int _CMD_TRANS_GEN_LIVE_SIG = 0x12; // 生成sig（im专用）
	public static final int _CMD_TRANS_CHECK_LIVE_SIG = 0x13; // 验证sig（im专用）
	public static final int _CMD_TRANS_PSKEY_VALIDATE = 0x14; // 校验p_skey
	public static final int _CMD_TRANS_MUSIC_GET_WX_ACCESS = 0x15; //根据刷新token，获取请求token
	public static final int _CMD_TRANS_MUSIC_LOGIN_CHECK = 0x16; //根据传入的stWXToken获取openid，查询wx权限（nick，uni表）
	public static final int _CMD_TRANS_ALBUM_CODE2TOKEN = 0x17; //album code换token
	public static final int _CMD_TRANS_ALBUM_WX_AUTH = 0x18; //拉取微信信息
	public static final int _CMD_TRANS_FBKEY_CHECK = 0x19; //验证facebook的token
}
