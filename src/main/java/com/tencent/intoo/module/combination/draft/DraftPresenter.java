package com.tencent.intoo.module.combination.draft;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.res.R;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.actionsheet.ActionSheetDialog;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.intoo.toproduction.data.GalleryBaseParam;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.karaoke.ui.dialog.ICommonDialog;
import com.tencent.karaoke.ui.dialog.SimpleLoadingDialog;
import com.tencent.portal.PortalRouter;

import java.lang.ref.WeakReference;

public class DraftPresenter {

    /**
     * Held weakly so the presenter does not keep the activity or listener alive; get() returns
     * null once they are collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<DraftListener> listenerRef;
    /**
     * Bound to the main looper, so posted work lands on the UI thread whatever thread built the
     * presenter.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DraftListener {
        void onGoNextPage();
    }

    public DraftPresenter(Activity activity, DraftListener listener) {
        activityRef = new WeakReference<Activity>(activity);
        listenerRef = new WeakReference<DraftListener>(listener);
    }

    /**
     * Shows the draft dialog and returns true only when an alarm type is recorded and the restore
     * data passes isRestoreDataValid; in every other case it shows nothing and returns false.
     */
    public boolean shouldShowDraftBoxTips() {
        boolean noDraft = !hasDraft();
        boolean restoreDataValid = false;
        if (!noDraft) {
            restoreDataValid = isRestoreDataValid();
            if (restoreDataValid) {
                showDraftDialog();
            }
        }
        return restoreDataValid;
    }

    /**
     * The gallery's check before it opens: offers the saved draft as {@link #shouldShowDraftBoxTips}
     * does, whatever gallery param was asked for.
     */
    public boolean hasDraft(GalleryBaseParam param) {
        return shouldShowDraftBoxTips();
    }

    /*检查本地是否存在从草稿箱还原的数据*/
    private boolean hasDraft() {
        String alarmType = DraftBoxAgent.getAlarmType();
        LogUtil.i("DraftBox", "hasDraft, alarmType is: " + alarmType);
        return !TextUtils.isEmpty(alarmType);
    }

    /*检查新进程启动后是否有上次制作的备份数据草稿箱数据是否连续崩溃从而启动草稿箱进程失败*/
    private boolean isRestoreDataValid() {
        boolean valid = false;
        if (null == DraftBoxAgent.getRestoreData()) {
            LogUtil.i("DraftBox", "checkRestoreData hasDraft, but data is null.");
        } else if (isContinueCrash()) {
            LogUtil.i("DraftBox", "checkRestoreData isContinueCrash true, and clear judge flag");
            DraftBoxAgent.clearCrashFlag();
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean isContinueCrash() {
        return DraftBoxAgent.isContinueCrash();
    }

    /**
     * The activity must still be alive here, because getActivity() is dereferenced without a null
     * check.
     */
    public void showDraftDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        (addSheetItems(actionSheetDialog.build())).setCancelable(true)
                .setTitle(getActivity().getResources().getString(R.string.draft_delete_and_create))
                .show();
    }

    /**
     * Index 0 of the string array must be the restore entry and index 1 the delete-and-create
     * entry, matching the switch below. The first item is blue and the rest red. Indices past 1 do
     * nothing.
     */
    private ActionSheetDialog addSheetItems(ActionSheetDialog actionSheetDialog) {
        String[] arrayMenu = getActivity().getResources().getStringArray(R.array.draft_action_sheet_items);
        for (int i = 0; i < arrayMenu.length; i++) {
            actionSheetDialog.addItem(arrayMenu[i],
                    0 == i ? ActionSheetDialog.SheetItemColor.Blue : ActionSheetDialog.SheetItemColor.Red,
                    which -> {
                        switch (which) {
                            case 0:
                                ReportManager.Companion.create("click_recover_draft_button").report();
                                restoreEditWithDraftBox();
                                break;

                            case 1:
                                ReportManager.Companion.create("click_delete_draft_button").report();
                                editDirectly();
                                break;

                            default:
                                break;
                        }
                    });
        }
        return actionSheetDialog;
    }

    private void restoreEditWithDraftBox() {
        LogUtil.i("DraftBox", "start restoreEditWithDraftBox.");
        LogUtil.i("DraftBox", "start check restore data.");
        SimpleLoadingDialog loadingDialog = new SimpleLoadingDialog();
        loadingDialog.show(getActivity(), AppContextHolder.getString(R.string.draft_restore_msg));

        // The restore data is read and checked on a pool thread. Every path, including exceptions,
        // dismisses the loading dialog on the UI thread.
        ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jc) {
                try {
                    RestoreData data = DraftBoxAgent.getRestoreData();
                    // Null data gets the cache-cleared message without cleaning the draft box
                    // here.
                    if (null == data) {
                        DraftPresenter.this.runOnUiThread(() -> {
                            loadingDialog.dismiss();
                            showRestoreFailedDialog(R.string.draft_restore_cache_clear);
                        });
                    } else {
                        RestoreDataChecker checkHelper = new RestoreDataChecker();
                        boolean dataValid = checkHelper.isDataValid(data);
                        boolean cacheAvailable = checkHelper.isCacheAvailable(data);
                        DraftPresenter.this.runOnUiThread(() -> {
                            loadingDialog.dismiss();
                            if (dataValid && cacheAvailable) {
                                goToProductionHome(data);
                            } else {
                                // Failed data is removed before the message shows. When both
                                // checks fail, the invalid-data message wins because dataValid is
                                // tested first.
                                DraftBoxAgent.cleanDraftBox();
                                if (!dataValid) {
                                    showRestoreFailedDialog(R.string.draft_restore_failed);
                                } else if (!cacheAvailable) {
                                    showRestoreFailedDialog(R.string.draft_restore_cache_clear);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e("DraftBox", "restoreEditWithDraftBox: " + e.getMessage());
                    DraftBoxAgent.cleanDraftBox();
                    DraftPresenter.this.runOnUiThread(() -> {
                        loadingDialog.dismiss();
                        showRestoreFailedDialog(R.string.draft_restore_failed);
                    });
                }

                return null;
            }
        });
    }

    /**
     * The draft is marked used with the current alarm type before navigating. The listener is told
     * afterwards, only if it is still reachable.
     */
    private void goToProductionHome(RestoreData data) {
        String alarmType = DraftBoxAgent.getAlarmType();
        LogUtil.i("DraftBox", "add use draft data alarm mark: " + alarmType);
        DraftBoxAgent.markDraftUsed(alarmType);

        PortalRouter.from(AppContextHolder.context)
                .url("intoo://intoo.com/production_home")
                .putString("source", "source_draft")
                .putSerializable("RestoreData", data).launch();
        if (listenerRef.get() != null) {
            listenerRef.get().onGoNextPage();
        }
    }

    private void showRestoreFailedDialog(int resId) {
        ICommonDialog.CommonDialogBuilder builder = new ICommonDialog.CommonDialogBuilder(getActivity());
        builder.setMessage(resId);
        // Not cancelable, so the only way out is OK, which cleans the draft box.
        builder.setCancelable2(false);
        builder.setPositiveButton(R.string.draft_restore_failed_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cleanDraftBox() runs while the log message is built, so the cleanup happens at
                // any log level. Keep the call if the log line changes.
                LogUtil.i("DraftBox", "click ok and clean draft box " + DraftBoxAgent.cleanDraftBox());
            }
        });
        builder.createDialog().show();
    }

    private void editDirectly() {
        // As above, the cleanup is a side effect of building the log string.
        LogUtil.i("DraftBox", "editDirectly, and clean draft box " + DraftBoxAgent.cleanDraftBox());
        ReportManager.Companion.create("plus_button").report();
        PortalRouter.from(getActivity())
                .url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", new UgcParam())
                .putString("GalleryActivity.from", "ugc")
                .putString("show_recommend_page", "byself")
                .launch();
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Runs inline when already on the main thread, so the runnable has finished before this
     * returns. Otherwise it is queued and runs later.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else { // run by send to main thread
            mainHandler.post(runnable);
        }
    }
}
