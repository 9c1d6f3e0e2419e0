package com.tencent.intoo.module.group.ui.music;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.router.LinkRouter;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.module.group.a.MusicDetailBusiness;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.dialog.ICommonDialog;

import java.util.List;

import dralalia.GetTrackInfoRsp;

import talvivan.TrackBaseInfo;

/**
 * Loads the track detail, fills the view, and routes the go-to-music button to QQ Music, the
 * Karaoke app or its web page.
 */
public class MusicDetailPresenter implements MusicDetailContract.Presenter {
    /**
     * Button types passed to view.setGoMusicButton.
     */
    private final int typeQqMusic = 0;
    private final int typeLocal = 1;
    private final int typeKaraoke = 2;
    private final String qqMusicDownloadUrl = "http://y.qq.com/m/downqqmusic.html";
    private final MusicDetailContract.View view;
    private Handler handler;
    private MusicDetailBusiness musicService = new MusicDetailBusiness();
    private TrackBaseInfo trackBaseInfo;
    /**
     * Stays -1 until a detail response arrives. Only values above 0 count as a QQ Music track.
     */
    private long trackId = -1;

    MusicDetailPresenter(Handler handler, MusicDetailContract.View view) {
        this.handler = handler;
        this.view = view;
        this.handler = new Handler(Looper.myLooper());
        // Hands itself to the view so the view can call back into it.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void getMusicDetail(String trackMid, int emgType) {
        LogUtil.d("UserDetailPresenter", "获取音乐详情:"+trackMid + " emgType:" +emgType);
        musicService.getTrackInfo(trackMid, emgType, new IBusinessCallback() {
            @Override
            public void onSuccess(Object response, Object[] extra) {
                handleTrackInfo((GetTrackInfoRsp) response,extra);
            }

            public void handleTrackInfo(GetTrackInfoRsp response, Object... extras) {
                // A null response or missing base info only logs; earlier trackBaseInfo and
                // trackId are kept.
                if (response != null && response.track_base_info != null) {
                    //设置音乐基本信息
                    trackBaseInfo = response.track_base_info;
                    trackId = response.uTrackID;
                    view.setData(trackBaseInfo);
                    // setData runs on the callback thread, while the remaining fields are filled
                    // through the handler.
                    handler.post(()->fillTrackUi(response));
                } else {
                    LogUtil.e("UserDetailPresenter", "TrackInfo 后台返回为null");
                }
            }

            // The favourite button is shown only when emBgmType is 0.
            private void fillTrackUi(GetTrackInfoRsp response){
                //设置收藏状态，qq源显示收藏按钮
                view.setCollected(response.bHasCollect,trackBaseInfo.emBgmType==0?View.VISIBLE:View.GONE);
                //设置封面和歌手名字
                view.setMusicCoverUrl(trackBaseInfo.strTrackCoverUrl);
                view.setSingerName(trackBaseInfo.strSingerName);
                //设置歌名
                view.setMusicName(trackBaseInfo.strTrackName);
                view.setTitle(trackBaseInfo.strTrackName);
                updateGoMusicButton();
            }
            @Override
            public void onError(String errMsg, Object[] extra) {
                LogUtil.e("UserDetailPresenter", errMsg);
            }
        });

    }

    /**
     * 控制跳转按钮显示
     */
    private void updateGoMusicButton() {
        // A positive trackId takes priority over a non-empty mid. With neither, the button is
        // hidden.
        if(trackId>0) {
            //QQ音乐
            view.setGoMusicButton(typeQqMusic, View.VISIBLE);
        } else if(!TextUtils.isEmpty(trackBaseInfo.strTrackMid)) {
            //Karaoke歌曲
            view.setGoMusicButton(typeKaraoke, View.VISIBLE);
        } else {
            //共创音乐
            view.setGoMusicButton(typeLocal, View.GONE);
        }

    }


    @Override
    public void goMusic(Context context) {
        if(context==null) {
            return;
        }
        // Requires trackBaseInfo to be set by a successful getMusicDetail. Type 0 uses trackId and
        // type 1 uses the mid for QQ Music; type 2 opens Karaoke. Other values do nothing.
        if(trackBaseInfo.emBgmType==0) {
            //腾讯音乐
            openQqMusicScheme(context,"androidqqmusic://from=html5page&mid=23&k1=0&k2=%s&download=0",String.valueOf(trackId));
        } else if(trackBaseInfo.emBgmType==2) {
            //Karaoke
            String key = String.format("https://node.kg.qq.com/play?s=%s", trackBaseInfo.strShareId);
            String schema = String.format("qmkege://kege.com?action=detail&from=Intoo&ugc_id=%s",trackBaseInfo.strTrackMid);
            openKaraokeH5(context,schema,key);

        } else if(trackBaseInfo.emBgmType==1) {
            //QQ音乐
            if(!TextUtils.isEmpty(trackBaseInfo.strTrackMid)) {
                openQqMusicScheme(context,"androidqqmusic://from=html5page&mid=23&k1=0&k2=%s&download=0",trackBaseInfo.strTrackMid);
            }
        }
    }

    private void openQqMusicScheme(Context context, String schema,String input) {
        if (context == null || TextUtils.isEmpty(schema)){
            return;
        }
        // The install check uses the template before %s is filled in.
        boolean isAppInstalled = isAppInstalled(context, schema);
        ReportManager.Companion.createEvent("click_open_qq_music").putParam("install", "" + (isAppInstalled ? 1 : 0)).report();
        if (isAppInstalled) {
            startSchemeActivity(context, schema, input);
        } else {
            showDownloadDialog(context);
        }
    }

    private void startSchemeActivity(Context context, String schema,String input) {
        try {
            // %s takes the input. For example, input 123 gives "...k2=123&download=0".
            String string = String.format(schema, input);
            LogUtil.d("UserDetailPresenter", "QQMusic shema:" + string);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(string));
            context.startActivity(intent);
        } catch (Throwable th){
            showDownloadDialog(context);
        }
    }

    private void showDownloadDialog(Context context) {
        ICommonDialog.CommonDialogBuilder builder = new ICommonDialog.CommonDialogBuilder(context);
        builder.setCancelable2(true);
        builder.setCanceledOnTouchOutside2(true);
        builder.setMessage("检测到未安装QQ音乐，是否进行下载？")
                .setPositiveButton("下载", (di, i) -> onDownloadConfirmed(context, di, i))
                .setNegativeButton("取消", (di, i) -> onDownloadCancelled(di, i));
        builder.buildAndShow();
    }

    private void onDownloadConfirmed(Context context, DialogInterface di, int i) {
        LogUtil.d("UserDetailPresenter", "点击下载QQ音乐");
        openBrowser(context,qqMusicDownloadUrl);
        ReportManager.Companion.createEvent("click_download_qqmusic").report();
    }

    private static void onDownloadCancelled(DialogInterface di, int i) {
        // Dismisses only when a dialog is passed in.
        if(di!=null) {
            di.dismiss();
        }
        ReportManager.Companion.createEvent("click_cancel_download_qqmusic").report();
    }

    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser is always shown, titled "choose a browser", even when only one app can open
        // the link.
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }



    private void openKaraokeH5(Context context, String schema, String unInstallH5Url) {
        LogUtil.d("UserDetailPresenter", "schema: " + schema + "  unInstallH5Url" + unInstallH5Url);
        if (context == null || TextUtils.isEmpty(schema)){
            return;
        }
        boolean isAppInstalled = isAppInstalled(context, schema);
        ReportManager.Companion.createEvent("click_open_ksong").putParam("install", "" + (isAppInstalled ? 1 : 0)).report();
        if (isAppInstalled) {
            openKaraokeScheme(context, schema);
        } else {
            // Without the app installed, the share page opens in an in-app web view titled with
            // the Karaoke app name.
            LinkRouter.INSTANCE.openWebPage(context.getResources().getString(R.string.karao_app_name), unInstallH5Url,false);
        }
    }

    private void openKaraokeScheme(Context context, String schema) {
        try {
            // 向schema中填充trackId
            String string = String.format(schema, trackId);
            LogUtil.d("UserDetailPresenter", "Karaoke shema:" + string);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(string));
            context.startActivity(intent);
        } catch (Throwable th){
            showDownloadDialog(context);
        }
    }

    private boolean isAppInstalled(Context context, String schema){
        // Counts as installed when at least one activity resolves ACTION_VIEW for the schema URI.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse(schema)), PackageManager.GET_META_DATA);
        return list != null && list.size() > 0;
    }
}
