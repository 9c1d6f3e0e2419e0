package com.tencent.intoo.module.combination.share.music

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import welrelor.GetRecTrackListReq
import welrelor.GetRecTrackListRsp
import welrelor.KGUgcListGetReq
import welrelor.KGUgcListGetRsp
import welrelor.ListPassback
import welrelor.QQMusicILikeGetReq
import welrelor.QQMusicILikeGetRsp
import welrelor.RecommendTrackListReq
import welrelor.RecommendTrackListRsp
import welrelor.SearchReq
import welrelor.SearchRsp
import welrelor.SmartBoxReq
import welrelor.SmartBoxRsp
import welrelor.TrackFavoritesGetReq
import welrelor.TrackFavoritesGetRsp
import welrelor.TrackFavoritesSetReq
import welrelor.TrackFavoritesSetRsp
import welrelor.TrackTabBodyReq
import welrelor.TrackTabBodyRsp
import welrelor.TrackTabHeadItem
import welrelor.TrackTabHeadReq
import welrelor.TrackTabHeadRsp

class MusiclibBusinessRequest : ManagerBase() {
    companion object {
        private const val TAG = "MusiclibBusinessRequest"
    }

    /**
     * The manager's user id is captured once from the current login, so a later account switch is
     * not reflected in requests that read it (mUid).
     */
    init {
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    fun requestSetFav(trackMid: String, fav: Boolean, callback: IBusinessCallback<TrackFavoritesSetRsp>) {
        val req: TrackFavoritesSetReq = TrackFavoritesSetReq()
        req.uid = LoginManager2.getLoginManager().currentUid
        req.strTrackMid = trackMid
        // The flag is inverted on the wire: fav = true sends 0 and fav = false sends 1.
        req.eFavoritesType = if (!fav) {
            1
        } else {
            0
        }
        sendData("yp.track_hall.favorites_set", req, callback)
    }

    fun requestGetFav(passbackParam: ListPassback, callback: IBusinessCallback<TrackFavoritesGetRsp>) {
        val req: TrackFavoritesGetReq = TrackFavoritesGetReq()
        // The uid is parsed from the id set at construction, falling back to 0 only when mUid is
        // null; a non-numeric string throws.
        req.uid = mUid?.toLong() ?: 0L
        req.passback = passbackParam
        sendData("yp.track_hall.favorites_get", req, callback)
    }

    fun requestRecommand(passBackPara: ListPassback, callback: IBusinessCallback<RecommendTrackListRsp>) {
        val req: RecommendTrackListReq = RecommendTrackListReq()
        req.uid = LoginManager2.getLoginManager().currentUid
        req.passback = passBackPara
        sendData("yp.track_hall.rectrack_list", req, callback)
    }

    fun requestTabHead(passBackPara: ListPassback, templateId: Long, callback: IBusinessCallback<MutableList<TrackTabHeadItem>>) {
        val req: TrackTabHeadReq = TrackTabHeadReq()
        req.passback = passBackPara
        req.uTemplateId = templateId
        sendData("yp.track_hall.tracktab_head", req, object : IBusinessCallback<TrackTabHeadRsp> {
            override fun onSuccess(data: TrackTabHeadRsp?, vararg extra: Any?) {
                val vctHeadItems = data?.vctHeadItems
                // vctHeadItems is asserted non-null here, so a null response or a null item list
                // throws before the callback is reached.
                LogUtil.i(TAG, "trackRsp: hasMore-> ${data?.bHasMore}, vctRecommendTrackInfo size-> ${vctHeadItems!!.size}")
                // The unwrapped item list is passed on, with hasMore and passback as extras for
                // the caller's next page request.
                callback.onSuccess(vctHeadItems, data?.bHasMore, data?.passback)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                // The extras are forwarded as a single array argument, not spread, so the caller
                // receives one nested element.
                callback.onError(errorMsg, extra)
            }
        })
    }

    fun requestSmartList(searchKey: String, callback: IBusinessCallback<SmartBoxRsp>) {
        val req: SmartBoxReq = SmartBoxReq()
        req.strKey = searchKey
        // The search id comes from the key's hashCode, so identical keys always give the same id
        // and different keys can collide.
        req.strSearchId = searchKey.hashCode().toString()
        sendData("yp.track_hall.smart_box", req, callback)
    }

    fun requestSearchSong(searchKey: String, curPage: Int, callback: IBusinessCallback<SearchRsp>) {
        val req: SearchReq = SearchReq()
        req.uid = LoginManager2.getLoginManager().currentUid
        req.strKey = searchKey
        req.uCurPage = curPage.toLong()
        req.strSearchId = searchKey.hashCode().toString()
        req.iHighLight = 1
        req.strOpenUDID = LoginManager2.getLoginManager().openId
        sendData("yp.track_hall.search", req, callback)
    }

    fun requestSearchSongSheet(searchKey: String, curPage: Int, callback: IBusinessCallback<SearchRsp>) {
        val req: SearchReq = SearchReq()
        req.uid = LoginManager2.getLoginManager().currentUid
        req.strKey = searchKey
        req.uCurPage = curPage.toLong()
        req.strSearchId = searchKey.hashCode().toString()
        req.iHighLight = 1
        req.strOpenUDID = LoginManager2.getLoginManager().openId
        // This differs from requestSearchSong only by setting the search type to 3.
        req.eSearchType = 3
        sendData("yp.track_hall.search", req, callback)
    }

    fun requestRecommend(categoryId: Int, templateId: Long, callback: IBusinessCallback<GetRecTrackListRsp>) {
        val req: GetRecTrackListReq = GetRecTrackListReq()
        req.iCategoryId = categoryId
        req.strGuid = AppStateHelper.getUdid()
        req.uTemplateId = templateId
        sendData("yp.track_hall.get_rec_tracklist", req, object : IBusinessCallback<GetRecTrackListRsp> {
            override fun onSuccess(data: GetRecTrackListRsp?, vararg extra: Any?) {
                // Extras are fixed to hasMore = false and no passback, so callers treat this list
                // as a single page.
                callback.onSuccess(data, false, null)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                callback.onError(errorMsg, extra)
            }
        })
    }

    fun requestSongSheetTrackList(passbackParam: ListPassback, tracklistId: Long, requestType: Int, callback: IBusinessCallback<TrackTabBodyRsp>) {
        val req: TrackTabBodyReq = TrackTabBodyReq()
        req.uid = mUid?.toLong() ?: 0L
        req.passback = passbackParam
        req.iReqType = requestType
        req.strGuid = AppStateHelper.getUdid()
        req.lTracklistId = tracklistId
        sendData("yp.track_hall.tracktab_body", req, object : IBusinessCallback<TrackTabBodyRsp> {
            override fun onSuccess(data: TrackTabBodyRsp?, vararg extra: Any?) {
                // Like the recommend list, this reports no further pages whatever the response
                // holds; paging relies on the passback inside the response.
                callback.onSuccess(data, false, null)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                callback.onError(errorMsg, extra)
            }
        })
    }

    fun requestKSongList(passbackParam: ListPassback, callback: IBusinessCallback<KGUgcListGetRsp>) {
        val req: KGUgcListGetReq = KGUgcListGetReq()
        req.uid = mUid?.toLong() ?: 0L
        // Only the raw bytes of the passback are sent, not the whole ListPassback as in the
        // favorites and tab requests.
        req.binPassback = passbackParam.vctData
        sendData("yp.track_hall.get_kge_ugclist", req, callback)
    }

    fun requestQMusicList(passbackParam: ListPassback, callback: IBusinessCallback<QQMusicILikeGetRsp>) {
        val req: QQMusicILikeGetReq = QQMusicILikeGetReq()
        req.uid = mUid?.toLong() ?: 0L
        req.guid = AppStateHelper.getUdid()
        req.binPassback = passbackParam.vctData
        sendData("yp.track_hall.qqmusic_ilike_get", req, callback)
    }
}
