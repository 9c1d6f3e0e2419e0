package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 调试信息
 */
public final class TrackInfoDebug extends JceStruct {
    /**
     * Fixed at 0, so serialized instances carry no class-version check. Adding fields will not by
     * itself break Java deserialization.
     */
    private static final long serialVersionUID = 0L;

    /**
     * role has no description comment, and this class gives its values no meaning. It is wire tag
     * 0.
     */
    public long role = 0L;

    /**
     * 等级
     */
    public long level = 0L;

    /**
     * 是否超级VIP
     */
    public long is_super_vip = 0L;

    /**
     * 是否海外VIP用户
     */
    public long is_oversea_vip = 0L;

    /**
     * 规则缓存大小
     */
    public long rule_cache_size = 0L;

    /**
     * 国家名字
     */
    @Nullable
    public String country_name = "";

    /**
     * 省份名字
     */
    @Nullable
    public String province_name = "";

    /**
     * 公司ID
     */
    public int company_id = 0;

    /**
     * 签约公司ID
     */
    public int contract_id = 0;

    /**
     * 是否老付费用户
     */
    public int is_old_pay_user = 0;

    /**
     * 规则文件名字
     */
    @Nullable
    public String rule_path = "";

    /**
     * 源公司ID
     */
    public int src_company_id = 0;

    /**
     * 替换后的歌曲ID
     */
    public int replace_track_id = 0;

    /**
     * 付费，一次性买断
     */
    public int pay_type_once = 0;

    /**
     * 配置开关
     */
    public int config_switch = 0;

    /**
     * 配置告警
     */
    public int config_alert = 0;

    /**
     * 是否海外用户
     */
    public long is_oversea = 0L;

    /**
     * MV是否漫游
     */
    public long mv_roaming = 0L;

    /**
     * 歌曲是否漫游
     */
    public long song_roaming = 0L;

    /**
     * 是否数字专辑
     */
    public long is_digital_album = 0L;

    /**
     * A default instance has every number at 0 and every string at "", so writeTo emits all 20
     * tags.
     */
    public TrackInfoDebug() {
    }

    /**
     * The constructors grow one parameter at a time in tag order, from role (tag 0) to
     * is_digital_album (tag 19). Any field left out stays at its default.
     */
    public TrackInfoDebug(long role) {
        this.role = role;
    }

    public TrackInfoDebug(long role, long level) {
        this.role = role;
        this.level = level;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
    }

    /**
     * From this constructor on, the parameter list mixes long, String and int. Arguments are
     * matched by position, so a swapped pair of the same type compiles without error.
     */
    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch, int config_alert) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
        this.config_alert = config_alert;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch, int config_alert, long is_oversea) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
        this.config_alert = config_alert;
        this.is_oversea = is_oversea;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch, int config_alert, long is_oversea, long mv_roaming) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
        this.config_alert = config_alert;
        this.is_oversea = is_oversea;
        this.mv_roaming = mv_roaming;
    }

    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch, int config_alert, long is_oversea, long mv_roaming, long song_roaming) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
        this.config_alert = config_alert;
        this.is_oversea = is_oversea;
        this.mv_roaming = mv_roaming;
        this.song_roaming = song_roaming;
    }

    /**
     * This is the only constructor that sets all 20 fields, and its parameter order equals the tag
     * order. A new field should be added at the end with the next tag, 20, so older peers can
     * still read the stream.
     */
    public TrackInfoDebug(long role, long level, long is_super_vip, long is_oversea_vip, long rule_cache_size, String country_name, String province_name, int company_id, int contract_id, int is_old_pay_user, String rule_path, int src_company_id, int replace_track_id, int pay_type_once, int config_switch, int config_alert, long is_oversea, long mv_roaming, long song_roaming, long is_digital_album) {
        this.role = role;
        this.level = level;
        this.is_super_vip = is_super_vip;
        this.is_oversea_vip = is_oversea_vip;
        this.rule_cache_size = rule_cache_size;
        this.country_name = country_name;
        this.province_name = province_name;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.is_old_pay_user = is_old_pay_user;
        this.rule_path = rule_path;
        this.src_company_id = src_company_id;
        this.replace_track_id = replace_track_id;
        this.pay_type_once = pay_type_once;
        this.config_switch = config_switch;
        this.config_alert = config_alert;
        this.is_oversea = is_oversea;
        this.mv_roaming = mv_roaming;
        this.song_roaming = song_roaming;
        this.is_digital_album = is_digital_album;
    }

    /**
     * Fields are written in ascending tag order, 0 to 19. Each tag number must match readFrom and
     * the peer's definition. Reusing a retired number would make an old peer read a different
     * field into that slot.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Numeric fields are always written, even when they are 0, so the reader never has to fall
        // back to a default for them.
        _os.write(role, 0);
        _os.write(level, 1);
        _os.write(is_super_vip, 2);
        _os.write(is_oversea_vip, 3);
        _os.write(rule_cache_size, 4);
        // A null string is skipped, so tag 5 is simply absent from the stream. The same applies to
        // tag 6 and tag 10 below.
        if (null != country_name) {
            _os.write(country_name, 5);
        }
        if (null != province_name) {
            _os.write(province_name, 6);
        }
        // Tag 7 follows tag 6 even when tag 6 was skipped. Numbering stays fixed, and gaps in the
        // stream are allowed.
        _os.write(company_id, 7);
        _os.write(contract_id, 8);
        _os.write(is_old_pay_user, 9);
        if (null != rule_path) {
            _os.write(rule_path, 10);
        }
        _os.write(src_company_id, 11);
        _os.write(replace_track_id, 12);
        _os.write(pay_type_once, 13);
        _os.write(config_switch, 14);
        _os.write(config_alert, 15);
        // Tags 16 to 19 are longs, unlike the int tags 11 to 15 just before them. Changing a
        // field's Java type here must be matched in readFrom, which picks the overload from the
        // default passed in.
        _os.write(is_oversea, 16);
        _os.write(mv_roaming, 17);
        _os.write(song_roaming, 18);
        _os.write(is_digital_album, 19);
    }

    /**
     * Each read is optional, so a stream from an older peer that stops at a lower tag still
     * parses. The later fields keep whatever they held before the call.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // The current field value is passed in as the default. On a fresh instance a missing tag
        // yields 0, but on a reused instance it yields the previous value.
        this.role = _is.read(role, 0, false);
        this.level = _is.read(level, 1, false);
        this.is_super_vip = _is.read(is_super_vip, 2, false);
        this.is_oversea_vip = _is.read(is_oversea_vip, 3, false);
        this.rule_cache_size = _is.read(rule_cache_size, 4, false);
        // Strings are read without a default, so a missing tag 5, 6 or 10 sets the field to null.
        // It does not restore "" or keep the previous value.
        this.country_name = _is.readString(5, false);
        this.province_name = _is.readString(6, false);
        // company_id is read through the int overload because the default passed in is an int.
        // That keeps the Java type and the tag in step.
        this.company_id = _is.read(company_id, 7, false);
        this.contract_id = _is.read(contract_id, 8, false);
        this.is_old_pay_user = _is.read(is_old_pay_user, 9, false);
        this.rule_path = _is.readString(10, false);
        this.src_company_id = _is.read(src_company_id, 11, false);
        this.replace_track_id = _is.read(replace_track_id, 12, false);
        this.pay_type_once = _is.read(pay_type_once, 13, false);
        this.config_switch = _is.read(config_switch, 14, false);
        this.config_alert = _is.read(config_alert, 15, false);
        // is_oversea is read as a long, matching the long write at tag 16. Its int-typed
        // neighbours use the int overload.
        this.is_oversea = _is.read(is_oversea, 16, false);
        this.mv_roaming = _is.read(mv_roaming, 17, false);
        this.song_roaming = _is.read(song_roaming, 18, false);
        this.is_digital_album = _is.read(is_digital_album, 19, false);
    }

}
