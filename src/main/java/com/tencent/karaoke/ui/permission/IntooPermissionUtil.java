package com.tencent.karaoke.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Window;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.common.ui.R;
import com.tencent.karaoke.ui.dialog.ICommonDialog;

import java.util.ArrayList;
import java.util.List;

public class IntooPermissionUtil {
    private static final String TAG = "IntooPermissionUtil";
    private static final String[] basePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    public static final String[] cameraMicPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    public static final String[] livePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 返回 true，则过
     */
    public static boolean grantUriPermissionIfNeeded(Activity mainActivity) {
        boolean todisMiss = false;

        if (!IntooPermissionUtil.checkBasePermissionGranted()) {
            //未被授予 基础权限
            Intent intentGet = mainActivity.getIntent();
            if (IntooPermissionUtil.isAtLeastM()) {
                try {
                    mainActivity.getApplicationContext().grantUriPermission(mainActivity.getPackageName(), intentGet.getData(),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                }
            }
            todisMiss = false;
        } else {
            LogUtil.d(TAG, "用户基础权限已授权");
            todisMiss = true;
        }
        return todisMiss;
    }

    /**
     * This is created when the class loads, so AppContext must already be set up by then.
     */
    public static SharedPreferences preferences = AppContext.getSharedPreferences("sp_for_karaoke_permission", Context.MODE_PRIVATE);

    /**
     * Below M this is always true. Any exception gives false.
     */
    public static boolean checkBasePermissionGranted() {
        try {
            if (isAtLeastM()) {
                int checkCount = 0;
                for (String baseP : basePermissions) {
                    if (ContextCompat.checkSelfPermission(AppContext.getContext(), baseP) == PackageManager.PERMISSION_GRANTED) {
                        checkCount++;
                    } else {
                        LogUtil.d(TAG, "用户未授权：" + baseP);
                    }

                }
                LogUtil.i(TAG, "checkBasePermissionGranted " + checkCount + " " + basePermissions.length);
                return checkCount == basePermissions.length ? true : false;
            } else {
                LogUtil.i(TAG, "checkBasePermissionGranted PERMISSION_GRANTED");
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkBasePermissionGranted Exception", e);
            return false;
        }
    }

    /**
     * The argument must be an Activity or a support Fragment. Any other type fails the cast, which
     * is caught, and the method returns false. Returns true when nothing is missing or below M.
     * Returns false once a request is issued.
     */
    public static <T> boolean requestBasePermissions(T activityOrFragment) {
        try {
            if (isAtLeastM()) {
                int checkCount = 0;
                List<String> permissionNoPassList = new ArrayList<String>();
                for (int basex = 0; basex < basePermissions.length; basex++) {
                    if (activityOrFragment instanceof Activity) {

                        if (((Activity) activityOrFragment).checkSelfPermission(basePermissions[basex])
                                == PackageManager.PERMISSION_GRANTED) {
                            checkCount++;
                        } else {
                            permissionNoPassList.add(basePermissions[basex]);
                        }
                    } else {
                        //fragment
                        if (ContextCompat.checkSelfPermission(((Fragment) activityOrFragment).getContext(),
                                basePermissions[basex])
                                == PackageManager.PERMISSION_GRANTED) {
                            checkCount++;
                        } else {
                            permissionNoPassList.add(basePermissions[basex]);
                        }
                    }

                }
                if (checkCount == basePermissions.length) {
                    LogUtil.i(TAG, "checkBasePermissionGranted all PERMISSION_GRANTED");
                    return true;//全都过了
                } else {
                    LogUtil.i(TAG, "checkBasePermissionGranted not all PERMISSION_UNGRANTED");
                    // Only the missing permissions are requested, with request code 0, which
                    // processPermissionsResult handles.
                    String[] opermissionNoPass = permissionNoPassList.toArray(new String[permissionNoPassList.size()]);

                    if (activityOrFragment instanceof Activity) {
                        ((Activity) activityOrFragment).requestPermissions(opermissionNoPass, 0);
                    } else {
                        ((Fragment) activityOrFragment).requestPermissions(opermissionNoPass, 0);
                    }
                    return false;
                }


            } else {
                LogUtil.i(TAG, "checkBasePermissionGranted no need PERMISSION_GRANTED");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "requestBasePermissions: fail,error ocur");
        }
        return false;
    }


    /**
     * None of these codes falls in the 0 and 2 to 9 range that processPermissionsResult handles.
     * On M and later, results sent with them return false there.
     */
    public interface PERMISSION_CODE {
        int LOCATION_1 = 100 + 1;
        int LOCATION_2 = 100 + 2;
        int LOCATION_3 = 100 + 3;
        int LOCATION_4 = 100 + 4;
        int MICROPHONE_1 = 200 + 1;
        int MICROPHONE_2 = 200 + 2;
        int MICROPHONE_3 = 200 + 3;
        int MICROPHONE_4 = 200 + 4;
        int CAMERA_1 = 300 + 1;
        int CAMERA_2 = 300 + 2;
        int CAMERA_3 = 300 + 3;
        int RECORD_1 = 400 + 1;
        int RECORD_1_1 = 4011;
        int RECORD_2 = 400 + 2;
        int RECORD_2_1 = 4021;
        int RECORD_3 = 400 + 3;
        int RECORD_4 = 400 + 4;
    }

    /**
     * Below M this returns true. On M and later, only codes 0 and 2 to 9 are handled. Returns
     * false if any entry was denied or an error occurs. Empty or mismatched arrays leave the
     * result true and show no dialog.
     */
    public static <T> boolean processPermissionsResult(T activityOrFragment, int requestCode, String permissions[], int[] grantResults) {
        try {
            if (isAtLeastM()) {
                boolean result = true;
                switch (requestCode) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if ((grantResults != null && grantResults.length > 0) && (permissions != null && permissions.length == grantResults.length)) {
                            result = true;
                            boolean[] fullResult = new boolean[grantResults.length];
                            int dialogMsgId = R.string.permission_base_setting_desciption;
                            boolean showSettingDialog = true;
                            for (int x = 0; x < grantResults.length; x++) {
                                if (grantResults[x] != PackageManager.PERMISSION_GRANTED) {
                                    fullResult[x] = false;
                                    result = false;
                                    if (activityOrFragment instanceof Activity) {
                                        ((Activity) activityOrFragment).shouldShowRequestPermissionRationale(permissions[x]);
                                    } else {
                                        ((Fragment) activityOrFragment).shouldShowRequestPermissionRationale(permissions[x]);
                                    }
                                } else {
                                    fullResult[x] = true;
                                }
                            }
                            if (!result) {

                                // Picks the settings message by request code. Code 0 keeps the
                                // base message, and codes 4 and 5 get the generic one unless
                                // overridden below.
                                if (requestCode == 6 || requestCode == 9) {
                                    dialogMsgId = R.string.permission_ktv_setting_desciption;
                                } else if (requestCode == 7) {
                                    dialogMsgId = R.string.permission_live_setting_desciption;
                                } else if (requestCode == 8) {
                                    dialogMsgId = R.string.permission_minivideo_setting_desciption;
                                } else if (requestCode == 2) {
                                    dialogMsgId = R.string.permission_camear_setting_desciption;
                                } else if (requestCode == 3) {
                                    dialogMsgId = R.string.permission_micphone_setting_desciption;
                                } else if (requestCode != 0) {
                                    dialogMsgId = R.string.permission_other_settting_desciption;
                                }


                                // Any permission other than coarse location counts as camera or
                                // microphone. If only location was denied, no dialog is shown but
                                // false is still returned.
                                if (requestCode == 5) {//直播 权限 特殊处理

                                    boolean camera_pass = true;
                                    boolean location_pass = true;
                                    for (int index = 0; index < permissions.length; index++) {
                                        if (permissions[index].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                                                location_pass = false;
                                            }

                                        } else {
                                            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                                                camera_pass = false;
                                            }
                                        }
                                    }
                                    if (camera_pass) {
                                        if (location_pass) {
                                            showSettingDialog = true;
                                        } else {
                                            showSettingDialog = false;
                                        }
                                    } else {
                                        showSettingDialog = true;
                                        dialogMsgId = R.string.permission_live_setting_desciption;
                                    }

                                }

                                if (showSettingDialog) {
                                    if (activityOrFragment instanceof Activity) {
                                        showSettingsDialog((Activity) activityOrFragment, dialogMsgId, true, null);
                                    } else {
                                        showSettingsDialog(((Fragment) activityOrFragment).getActivity(), dialogMsgId, true, null);
                                    }
                                }

                            }
                        }
                        break;
                    default:
                        return false;
                }
                return result;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "processPermissionsResult: eror occur");
        }
        return false;
    }


    /**
     * Not cancelable, so the user must choose a button. The positive button opens this app's
     * details page and then calls negativeListener. The other button finishes the activity and
     * kills the process.
     */
    public static void showSettingsDialog(final Activity activity, @StringRes int messageId, boolean needRequest, @Nullable final DialogInterface.OnClickListener negativeListener) {
        ICommonDialog.CommonDialogBuilder auth_ds = new ICommonDialog.CommonDialogBuilder(activity);
        auth_ds.setTitle(R.string.permission_tip);
        auth_ds.setMessage(messageId);
        auth_ds.setPositiveButton(Html.fromHtml(AppContext.getResources().getString(R.string.permission_to_go_setting)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The settings action expects a "package:" URI naming the app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The settings page is started as a new task rather than on top of this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, which);
                }
            }
        });
        auth_ds.setNegativeButton(R.string.permission_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
                // 直接退出app
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        auth_ds.setCancelable2(false);
        ICommonDialog dialog = auth_ds.createDialog();
        // This has to come before show(), because window features cannot be requested once the
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
