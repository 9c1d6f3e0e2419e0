package com.tencent.intoo.component.follow;

/**
 * Recommendation relation between logged in user and recommended user
 */
public interface RecRelationType {

    /**
     * The fan-back reasons in FollowUtils.isFanBackReason are the values 1, 2, 5, 6 and 7 here.
     */
    int REC_RELATION_NONE = 0;
    int REC_RELATION_MAY_KNOW_QQ = 1;
    int REC_RELATION_MAY_KNOW_WECHAT = 2;
    int REC_RELATION_MAY_KNOW_KG = 3;
    int REC_RELATION_POPULAR = 4;
    int REC_RELATION_2HOP = 5;
    int REC_RELATION_ONLINE_FL = 6;
    int REC_RELATION_ONLINE_FD = 7;
    int REC_RELATION_ONLINE_GPS = 8;
    int REC_RELATION_ONLINE_GPS_DIS = 9;

}
