package com.tencent.intoo.module.share.business;

import android.content.res.Resources;
import android.text.TextUtils;

import com.app.res.R;
import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.tab.EmojiTextUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.share.EShareType;
import com.tencent.intoo.module.share.business.modle.IShareParam;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.module.share.business.share.WeiBoShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareListBuilder {

    private static final int primaryMenuIds[] = {
    };

    private static final int secondaryMenuIds[] = {
    };

    /**
     * 初始化分享列表数据
     */
    public List<ShareDataItem> createShareItems(IShareParam iShareParam) {
        List<ShareDataItem> shareListDataList = new ArrayList<>();
        // 处理是否可以支持微博分享
        boolean supportWeiBo = WeiBoShareHelper.Companion.getInstance().isInstallWeiBo();
        // 处理微博
        for (int i = 0; i < primaryMenuIds.length; i++) {
            if (!supportWeiBo && primaryMenuIds[i] == 4) {
                continue;
            }
            shareListDataList.add(createShareItem(primaryMenuIds[i], iShareParam, 1));
        }
        return shareListDataList;
    }

    /**
     * 初始化二级分享列表数据
     */
    public List<ShareDataItem> createSecondaryShareItems(IShareParam iShareParam) {
        List<ShareDataItem> shareListDataList = new ArrayList<>();
        // 处理是否可以支持微博分享
        boolean supportWeiBo = WeiBoShareHelper.Companion.getInstance().isInstallWeiBo();
        // 迭代加入view
        for (int shareModel : secondaryMenuIds) {
            // 过滤微博分享
            if (!supportWeiBo && shareModel == 4) {
                continue;
            }
            shareListDataList.add(createShareItem(shareModel, iShareParam, 2));
        }
        return shareListDataList;
    }

    /**
     * 初始化长图分享列表数据
     */
    public List<ShareDataItem> createVideoShareItems(IShareParam iShareParam) {
        List<ShareDataItem> shareListDataList = new ArrayList<>();
        // 处理是否可以支持微博分享
        boolean supportWeiBo = WeiBoShareHelper.Companion.getInstance().isInstallWeiBo();
        for (int i = 0; i < primaryMenuIds.length; i++) {
            if (!supportWeiBo && primaryMenuIds[i] == 4) {
                continue;
            }
            shareListDataList.add(createShareItem(primaryMenuIds[i], iShareParam, 3));
        }
        return shareListDataList;
    }

    private ShareDataItem createShareItem(int modelId, IShareParam iShareParam, int shareCategory) {
        ShareDataItem vo = new ShareDataItem();
        Resources resources = AppContextHolder.context.getResources();
        switch (modelId) {
            case 0:
                vo.setShareType(EShareType.SHARE_WECHAT);
                vo.setTitle(resources.getString(R.string.menu_wechat));
                vo.setIconResId(R.drawable.sharing_pages_wechat_normal);
                break;
            case 1:
                vo.setShareType(EShareType.SHARE_MOMENTS);
                vo.setTitle(resources.getString(R.string.menu_moments));
                vo.setIconResId(R.drawable.sharing_pages_pyq_normal);
                break;
            case 2:
                vo.setShareType(EShareType.SHARE_QQ);
                vo.setTitle(resources.getString(R.string.menu_qq));
                vo.setIconResId(R.drawable.sharing_pages_qq_normal);
                break;
            case 3:
                vo.setShareType(EShareType.SHARE_QZONE);
                vo.setTitle(resources.getString(R.string.menu_qzone));
                vo.setIconResId(R.drawable.sharing_pages_qzone_normal);
                break;
            case 4:
                vo.setShareType(EShareType.SHARE_WEIBO);
                vo.setTitle(resources.getString(R.string.menu_weibo));
                vo.setIconResId(R.drawable.sharing_pages_weibo_normal);
                break;
            case 5:
                vo.setShareType(EShareType.SHARE_WECHAT_VIDEO);
                vo.setTitle(resources.getString(R.string.menu_wechat));
                vo.setIconResId(R.drawable.sharing_pages_wechat_normal);
                break;
            case 6:
                vo.setShareType(EShareType.SHARE_MOMENTS_VIDEO);
                vo.setTitle(resources.getString(R.string.menu_moments));
                vo.setIconResId(R.drawable.sharing_pages_pyq_normal);
                break;
            default:
                break;
        }
        if (iShareParam == null) {
            LogUtil.i("ShareTag", " create Share item failed, IShareParam is null");
            return vo;
        }
        vo.setShareTitle(
                (TextUtils.isEmpty(iShareParam.getFinalTitle())) ?
                        buildShareTitle(iShareParam.getUserNick(), iShareParam.getUgcDescription(), modelId, shareCategory)
                        : iShareParam.getFinalTitle());
        vo.setShareDesc(
                TextUtils.isEmpty(iShareParam.getFinalContent()) ?
                        buildShareContent(iShareParam.getUserNick(), iShareParam.getObbName(), modelId)
                        : iShareParam.getFinalContent());
        vo.setShareUrl(TextUtils.isEmpty(iShareParam.getFinalShareUrl()) ? buildShareUrl(iShareParam.getShareID()) : iShareParam.getFinalShareUrl());
        vo.setImageUrl(iShareParam.getImageUrl());
        return vo;
    }

    private String buildShareTitle(String userNickName, String description, int shareModelId, int category) {
        StringBuilder sb = new StringBuilder();
        // 用户昵称
        int nickCount = 12;
        if (!TextUtils.isEmpty(userNickName)) {
            if (shareModelId == 4) {
                sb.append(userNickName);
            } else {
                sb.append(EmojiTextUtil.ellipsize(userNickName, nickCount));
            }
            sb.append("");
        }
        // 作品类型
        if (category == 3) {
            sb.append("\u97f3\u5154\u7167\u7247\u957f\u56fe");
        } else {
            sb.append("");
        }
        // 作品ugc标题
        if (!TextUtils.isEmpty(description)) {
            sb.append("");
            sb.append(description);
        }
        return sb.toString();
    }

    private String buildShareContent(String userNickName, String description, int shareModelId) {
        StringBuilder sb = new StringBuilder();
        // QQ空间
        if (3 == shareModelId) {
            if (!TextUtils.isEmpty(description)) {
                sb.append("");
                sb.append(EmojiTextUtil.ellipsize(description, 12));
            } else {
                // 没有伴奏名时使用用户昵称
                sb.append("");
                sb.append(EmojiTextUtil.ellipsize(userNickName, 12));
            }
            return sb.toString();
        }
        // 用户昵称
        sb.append("");
        if (shareModelId == 4) {
            sb.append(userNickName);
        } else {
            sb.append(EmojiTextUtil.ellipsize(userNickName, 12));
        }
        // 伴奏名
        if (!TextUtils.isEmpty(description)) {
            sb.append("");
            sb.append(description);
        }
        return sb.toString();
    }

    // 构建分享链接
    private String buildShareUrl(String shareId) {
        return AppContext.getResources().getString(R.string.shareId_to_url, shareId);
    }
}
