/*
 * Turns a work's detail response into the share sheet's ShareParam and its menu list.
 * createShareParam reads the nick, work name, track name, share id and cover from the response,
 * leaving a field null where the response lacks it. The two menu methods differ only in the sync
 * item and the download label, and both go through createMenu. createMenu picks items by whether
 * the work belongs to the signed-in user and, for other users' works, by the page the sheet was
 * opened from.
 */
package com.tencent.intoo.module.video_play.common.layer.share

import com.tencent.component.base.intoownsconfig.config.ConfigUrlHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.share.EMenuType
import com.tencent.intoo.module.share.business.modle.MenuDataItem
import com.tencent.intoo.module.share.business.modle.ShareParam
import norlarex.GetUgcDetailRsp

/**
 * The share sheet's contents for one work on the video page: what is shared and the menu under
 * it, in the same order as the feed's sheet.
 */
class ShareDataFactory(private val fromPage: String?) {

    fun createShareParam(rsp: GetUgcDetailRsp?): ShareParam {
        val ugc = rsp?.stUgcItem
        val param = ShareParam()
        param.userNick = rsp?.stUserInfo?.strNick
        param.ugcDescription = ugc?.stBasic?.strUgcName
        param.obbName = rsp?.stTrack?.stTrackBaseInfo?.strTrackName
        param.setShareId(ugc?.strShareId)
        // The cover URL is built from the share id and cover version, passing "" and "0" when
        // either is missing. If the helper returns null or an empty string, the response's own
        // strCover is used instead.
        param.imageUrl = ConfigUrlHelper.getCoverUrl(ugc?.strShareId ?: "", (ugc?.stBasic?.uCoverVersion ?: 0L).toString())
                ?.takeIf { it.isNotEmpty() } ?: ugc?.strCover
        return param
    }

    /** The long picture work's menu. */
    fun createThirdShareMenuItems(rsp: GetUgcDetailRsp?, userId: String): List<MenuDataItem> =
            createMenu(userId, null, R.string.home_page_share_download_photo)

    /** The video's menu; the user's own video can also be synced to K song. */
    fun createSecondShareMenuItems(rsp: GetUgcDetailRsp?, userId: String): List<MenuDataItem> =
            createMenu(userId, createItem(EMenuType.MENU_ASYNC_TO_KG, R.drawable.share_wesing_noraml, R.string.sync_to_kg),
                    R.string.home_page_share_download_video)

    private fun createMenu(userId: String, syncItem: MenuDataItem?, downloadLabel: Int): List<MenuDataItem> {
        val list = ArrayList<MenuDataItem>()
        // Ownership compares the given userId string with the signed-in uid written in decimal, so
        // an id in any other form never matches.
        val isMine = userId == AppContextHolder.getLongUid().toString()
        // For the user's own video the menu is: sync, download, copy link, purview, delete. For
        // another user's work opened from "hot_page" it is: download, copy link, caveat, not
        // interested, which is four items. The third-list menu passes no sync item, so it never
        // has one.
        if (isMine && syncItem != null) {
            list.add(syncItem)
        }
        list.add(createItem(EMenuType.MENU_DOWNLOAD, R.drawable.sharing_pages_down_normal, downloadLabel))
        list.add(createItem(EMenuType.MENU_COPY_LINK, R.drawable.sharing_pages_link_normal, R.string.home_page_share_link))
        if (isMine) {
            list.add(createItem(EMenuType.MENU_PURVIEW, R.drawable.share_purview_noraml, R.string.home_page_purview))
            list.add(createItem(EMenuType.MENU_DELETE, R.drawable.sharing_pages_delete_normal, R.string.home_page_delete))
        } else {
            list.add(createItem(EMenuType.MENU_CAVEAT, R.drawable.sharing_pages_caveat_normal, R.string.home_page_share_caveat))
            if (fromPage == "hot_page") {
                list.add(createItem(EMenuType.MENU_NOT_INTERESTED, R.drawable.sharing_pages_not_interested, R.string.home_page_share_dont_like))
            }
        }
        return list
    }

    private fun createItem(type: EMenuType, iconResId: Int, title: Int): MenuDataItem {
        val item = MenuDataItem()
        item.menuType = type
        item.iconResId = iconResId
        // The label is read from resources when the item is built, not when it is shown.
        item.label = AppContextHolder.getString(title)
        return item
    }
}
