package com.tencent.intoo.module.share.business.share;

import com.app.res.R;
import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.share.EShareType;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.share.WXShareResult;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WeChatShareHelper {
    private IWXAPI wxApi;
    private ThumbDataHandler thumbHandler;
    private WeakReference<OnShareResultListener> listenerRef;
    private ShareDataItem shareModel;

    private boolean registered;

    /**
     * Results come back from WeChat to this proxy. The ERR_OK, cancel, denied and default branches
     * map to onSuccess, onCancel and onFailed.
     */
    private WXShareResult.IResultProxy resultProxy = new WXShareResult.IResultProxy() {
        @Override
        public void onResult(BaseResp baseResp) {
            int stringId;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    stringId = R.string.karaoke_share_errcode_success;
                    LogUtil.i("ShareTag", "callbackFromWXEntryActivity trasaction id：" + baseResp.transaction);
                    onSuccess();
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    stringId = R.string.karaoke_share_errcode_cancel;
                    onCancel();
                    break;
                }
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    stringId = R.string.karaoke_share_errcode_deny;
                    onFailed(AppContext.getResources().getString(stringId));
                    break;
                }
                default: {
                    stringId = R.string.karaoke_share_errcode_unknown;
                    onFailed(AppContext.getResources().getString(stringId));
                    break;
                }

            }
            LogUtil.i("ShareTag", "shareToWeChat onResult: " + AppContextHolder.getString(stringId));
        }
    };

    public enum WX_SCENES {
        WX_SCENES_SESSION,
        WX_SCENES_MOMENTS,
        WX_SCENES_FAVORITES
    }

    /**
     * Registration failure is not fatal here, because ensureRegistered retries before each share.
     */
    public WeChatShareHelper() {
        registered = registerWeChat();
        thumbHandler = new ThumbDataHandler();
        // Sets this helper's proxy as the receiver of WeChat results, so results reach whichever
        // helper set it last.
        WXShareResult.setResultProxy(resultProxy);
        LogUtil.i("ShareTag", "init WXAPI success?: " + registered);
    }

    private boolean registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WECHAT_APP_ID");
        return wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void share(final ShareDataItem shareModel, final WX_SCENES scene, final OnShareResultListener listener) {
        // Held weakly, so a screen that goes away before WeChat answers gets no callback.
        // onSuccess then only logs.
        listenerRef = new WeakReference<>(listener);
        this.shareModel = shareModel;

        if (!prepareShare(scene)) {
            return;
        }
        String url = shareModel.getImageUrl();
        // Thumbnails are capped at 32768 bytes. The share is sent only after the thumbnail is
        // ready, so a thumbnail failure shows a toast and nothing is sent.
        getThumbHandler().loadThumb(url, 32768L, new ThumbDataHandler.OnThumbLoadListener() {
            @Override
            public void onSuccess(byte[] thumb) {
                shareModel.setThumbData(thumb);
                boolean success = dispatchShare(shareModel, scene);
                LogUtil.e("ShareTag", "shareToWeChat " + (success ? "success. " : "failed "));

                // A failed send only goes to this thumbnail listener's onError, which shows a
                // toast. The share listener is not told.
                if (!success) {
                    onError("shareToWeChat failed");
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.e("ShareTag", "shareToWeChat failed, " + errorMsg);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCommonToast(AppContextHolder.getString(R.string.share_error));
                    }
                });
            }
        });
    }

    private ThumbDataHandler getThumbHandler() {
        if (thumbHandler == null) {
            thumbHandler = new ThumbDataHandler();
        }

        return thumbHandler;
    }

    /**
     * Only states -1 and -2 show a specific toast. Registration failure (-3) returns false without
     * any toast.
     */
    private boolean prepareShare(WX_SCENES scene) {
        int result = checkWeChatState(scene);
        LogUtil.i("ShareTag", "prepare before share, result:" + result);
        switch (result) {
            case 0:
                return true;
            case -1:
                ToastUtil.show(R.string.share_wx_prepare_fail_not_installed);
                break;
            case -2:
                ToastUtil.show(R.string.share_wx_prepare_fail_not_supported);
                break;
            default:
                break;
        }

        return false;
    }

    private int checkWeChatState(WX_SCENES scene) {
        if (!ensureRegistered()) {
            LogUtil.i("ShareTag", "WeChat Share SDK error, or register error.");
            return -3;
        }

        if (!wxApi.isWXAppInstalled()) {
            return -1;
        }

        if (isMomentsUnsupported(scene)) {
            return -2;
        }

        return 0;
    }

    private boolean isMomentsUnsupported(WX_SCENES scene) {
        // Moments needs a WeChat API level above this threshold. Other scenes are not checked.
        return scene == WX_SCENES.WX_SCENES_MOMENTS && wxApi.getWXAppSupportAPI() <= 553779201;
    }

    private boolean dispatchShare(ShareDataItem shareModel, WX_SCENES scene) {
        if (shareModel.getShareType() == EShareType.SHARE_WECHAT_VIDEO || shareModel.getShareType() == EShareType.SHARE_MOMENTS_VIDEO) {
            return sendVideo(shareModel, scene);
        }

        return sendWebpage(shareModel, scene);
    }

    private boolean sendWebpage(ShareDataItem shareModel, WX_SCENES scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareModel.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareModel.getTitle();
        msg.description = shareModel.getShareDesc();
        msg.thumbData = shareModel.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds gives each request its own transaction
        // tag.
        req.transaction = buildTransaction("appdata");
        req.message = msg;
        req.scene = toWeChatScene(scene);

        boolean success = false;
        try {
            success = wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ShareTag", "shareToWeChat failed, cause by: " + e.toString());
        }
        LogUtil.i("ShareTag", "shareToWeChat title: " + shareModel.getTitle() + " description: " + shareModel.getShareDesc());
        return success;
    }

    private boolean sendVideo(ShareDataItem shareModel, WX_SCENES scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = shareModel.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareModel.getTitle();
        msg.description = shareModel.getShareDesc();
        msg.thumbData = shareModel.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = toWeChatScene(scene);

        boolean success = false;
        try {
            success = wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ShareTag", "shareToWeChat failed, cause by: " + e.toString());
        }
        LogUtil.i("ShareTag", "shareToWeChat title: " + shareModel.getTitle() + " description: " + shareModel.getShareDesc());
        return success;
    }

    private boolean ensureRegistered() {
        if (wxApi == null || !registered) {
            LogUtil.w("ShareTag", "WXAPI is null or initWXAPI failed, initWXAPI again. ");
            registered = registerWeChat();
        }

        LogUtil.w("ShareTag", "check WeChat API init again, success? " + registered);
        return registered;
    }

    /**
     * Maps each scene to the SDK's integer scene: session 0, moments 1, favorites 2.
     */
    private int toWeChatScene(WX_SCENES scenes) {
        switch (scenes) {
            case WX_SCENES_MOMENTS:
                return 1;
            case WX_SCENES_FAVORITES:
                return 2;
            case WX_SCENES_SESSION:
            default:
                return 0;
        }
    }

    private String buildTransaction(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
    }

    public void onSuccess() {
        OnShareResultListener listener = getListener();
        if (listener != null) {
            listener.onComplete(shareModel);
        } else {
            LogUtil.i("ShareTag", "share success, but callback failed, listener is null");
        }
    }

    public void onFailed(String errMsg) {
        OnShareResultListener listener = getListener();
        if (listener != null) {
            listener.onError(errMsg);
        }
    }

    public void onCancel() {
        OnShareResultListener listener = getListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private OnShareResultListener getListener() {
        return listenerRef == null ? null : listenerRef.get();
    }

}
