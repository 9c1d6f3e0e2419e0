package com.tencent.intoo.module.share.business.share

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.component.media.image.KotlinImageLoader
import com.tencent.component.media.image.into
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.ui.util.BitmapUtil
import com.tencent.intoo.module.share.OnShareResultListener
import com.tencent.intoo.module.share.business.modle.ShareDataItem
import com.tencent.intoo.module.share.ui.WBAuthActivity
import com.tencent.intoo.module.share.ui.WBShareActivity
import com.tencent.karaoke.ui.toast.ToastUtil
import java.lang.ref.WeakReference

@Suppress("LocalVariableName", "PropertyName")
class WeiBoShareHelper private constructor() {

    companion object {
        private const val TAG = "WeiBoShareHelper"

        /**
         * PUBLICATION mode lets racing threads each build a helper, so the init block and its
         * WbSdk.install call may run more than once; only one instance is kept.
         */
        val instance: WeiBoShareHelper by lazy(LazyThreadSafetyMode.PUBLICATION) {
            WeiBoShareHelper()
        }

        private val WB_SCOPE = arrayOf("email",
                "direct_messages_read",
                "direct_messages_write",
                "friendships_groups_read",
                "friendships_groups_write",
                "statuses_to_me_read",
                "follow_app_official_microblog",
                "invitation_write").joinToString(",")

        private val authInfo: AuthInfo = AuthInfo(AppContextHolder.getContext(),
                "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                WB_SCOPE)
    }

    /**
     * Held weakly so this singleton does not keep the caller alive; if the listener has been
     * collected, every result callback is dropped without notice.
     */
    private var shareResultListener: WeakReference<OnShareResultListener>? = null

    private var shareDataItem: ShareDataItem = ShareDataItem()
    /**
     * Read from storage once, when the helper is built; after that it changes only in onSuccess.
     */
    private var accessToken: Oauth2AccessToken? = AccessTokenKeeper.readAccessToken(AppContextHolder.getContext())

    private var asyncListener: AsyncListener

    interface AsyncListener {

        fun onError()

        fun onSuccess()
    }

    init {

        WbSdk.install(AppContextHolder.getContext(), authInfo)

        asyncListener = object : WeiBoShareHelper.AsyncListener {
            override fun onSuccess() {
                LogUtil.i(TAG, "auth onSuccess :::: ")
                handlerShare()
            }

            override fun onError() {
                shareResultListener?.get()?.onError("微博授权失败")
            }

        }
    }

    //---------------------------------- 提供的对外方法 -----------------------------/

    /**
     * 分享头入口
     */
    fun doShare(item: ShareDataItem, listener: OnShareResultListener) {
        LogUtil.i(TAG, "will share to weibo " + item)
        this.shareDataItem = item
        // Each call replaces the item and listener, so a share still in progress reports its
        // result to the newest caller with the newest item.
        this.shareResultListener = WeakReference(listener)
        authorize()
    }

    /**
     * 授权认证
     */
    private fun authorize() {
        // A stored valid token skips the auth screen and shares at once; otherwise the share waits
        // until onSuccess is called with a new token.
        if (isTokenValid()) {
            LogUtil.i(TAG, "mAccessToken is valid")
            asyncListener.onSuccess()
        } else {
            LogUtil.i(TAG, "mAccessToken is invalid")
            LogUtil.i(TAG, "go Auth Activity ")
            val intent = Intent(AppContextHolder.getContext(), WBAuthActivity::class.java)
            // The intent is started from the application context, not an Activity, so it needs a
            // new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.getContext().startActivity(intent)
        }
    }

    /**
     * 处理最终的分享部分
     */
    private fun handlerShare() {

        LogUtil.i(TAG, "start handler share")


        val weiboMessage = WeiboMultiMessage()

        // 设置文字内容
        weiboMessage.textObject = initTextWeiBo()

        // A null or empty URL sends a text-only message and never touches the image loader.
        if (TextUtils.isEmpty(shareDataItem.imageUrl)) {
            LogUtil.i(TAG, "share only with text")
            goWBShareActivity(weiboMessage)
            return
        }

        KotlinImageLoader.with(AppContextHolder.getContext())
                .load(shareDataItem.imageUrl)
                .into {
                    onLoaded { image ->
                        val bitmap = BitmapUtil.drawableToBitmap(image)
                        // If the drawable cannot be turned into a bitmap, the message still goes
                        // out, with text only.
                        bitmap?.let {
                            // 设置图片内容-如果存在
                            weiboMessage.imageObject = initImageWeiBo(it)
                        }

                        // 直接回调去分享
                        goWBShareActivity(weiboMessage)

                    }

                    // A failed image load still shares, with text only, so the caller always gets
                    // a share screen.
                    onFailed {

                        LogUtil.i(TAG, "Note : Image load fail share only with text")
                        // 如果没有图片，只加载文字
                        goWBShareActivity(weiboMessage)
                    }


                }

    }

    //---------------------------------- 处理分享内容 -----------------------------/
    /**
     * 处理分享的文字消息内容
     */
    private fun initTextWeiBo(): TextObject {
        val textObj = TextObject()
        // Example: title "A", content "B" and URL "u" give the tag line, then "A", then "B ", then
        // "u @音兔APP". A null field is printed as "null".
        textObj.text = "#音兔-用你的生活素材一键制作MV#\n" +
                shareDataItem.title + "\n" +
                shareDataItem.shareDesc + " " + "\n" +
                shareDataItem.shareUrl + " " + "@音兔APP"
        return textObj
    }

    /**
     * 处理分享的图片消息内容
     */

    private fun initImageWeiBo(bitmap: Bitmap): ImageObject {
        val imageObject = ImageObject()
        imageObject.setImageObject(bitmap)
        return imageObject
    }

    /**
     * 传递要分享的消息对象，在分享的activity中处理分享逻辑
     */
    private fun goWBShareActivity(weiboMessage: WeiboMultiMessage) {
        val bundle = Bundle()
        LogUtil.i(TAG, "will share " + weiboMessage.textObject + " " + weiboMessage.imageObject)
        // The message travels to the share activity as a Bundle inside the intent, not as an
        // object reference.
        weiboMessage.toBundle(bundle)
        val intent = Intent(AppContextHolder.getContext(), WBShareActivity::class.java)
        intent.putExtra("key_share_type", 1)
        intent.putExtra("key_share_content", bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.getContext().startActivity(intent)
        LogUtil.i(TAG, "go Share Activity ")
    }

    private fun isTokenValid(): Boolean {
        return accessToken?.isSessionValid() ?: false
    }


    //---------------------------------- 分享的回调告知 -----------------------------/
    fun onShareSuccess() {
        ToastUtil.showCommonToast("分享成功")
        shareResultListener?.get()?.onComplete(shareDataItem)
    }

    fun onShareCancel() {
        ToastUtil.showCommonToast("取消成功")
        shareResultListener?.get()?.onCancel()
    }

    fun onShareFail(msg: String?) {
        ToastUtil.showCommonToast("分享失败")
        shareResultListener?.get()?.onError(msg)
    }


    //---------------------------------- 授权回调 -----------------------------/
    fun onSuccess(oauth2AccessToken: Oauth2AccessToken) {
        LogUtil.i(TAG, "onSuccess: ")
        this@WeiBoShareHelper.accessToken = oauth2AccessToken
        // Only a valid session is saved and used to share. An invalid one still replaces the old
        // token in memory, so the next share goes back to the auth screen.
        if (accessToken != null && accessToken!!.isSessionValid()) {
            // 保存信息
            LogUtil.d(TAG, if (this@WeiBoShareHelper.accessToken?.token != null) "token received" else "none")
            AccessTokenKeeper.writeAccessToken(AppContextHolder.getContext(), accessToken)
            ToastUtil.showCommonToast("微博授权成功")
            handlerShare()
        } else {
            shareResultListener?.get()?.onError("微博授权失败")
            ToastUtil.showCommonToast("微博授权失败")
        }
    }

    fun cancel() {
        LogUtil.i(TAG, "cancel: ")
        shareResultListener?.get()?.onCancel()
    }

    fun onFail(error: WbConnectErrorMessage?) {
        // 授权失败
        LogUtil.i(TAG, "onFailure: " + error)
        // With a null error nothing is shown and the listener is not told.
        if (error != null) {
            LogUtil.e(TAG, "新浪微博授权失败 " + error.errorMessage)
            ToastUtil.showCommonToast("新浪微博应用授权失败")
            shareResultListener?.get()?.onError("微博授权失败")
        }
    }


    //---------------------------------- 工具方法 -----------------------------/

    fun isInstallWeiBo(): Boolean {
        return WbSdk.isWbInstall(AppContextHolder.getContext())
    }

}
