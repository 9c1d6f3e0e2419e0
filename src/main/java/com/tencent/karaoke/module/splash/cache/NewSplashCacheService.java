package com.tencent.karaoke.module.splash.cache;

import android.text.TextUtils;

import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache of splash ads in the table TABLE_NEW_SPLASH. Every access to dbCacheManager holds lock.
 */
public class NewSplashCacheService extends BaseDbService {
    private final Object lock = new Object();

    private DbCacheManager<NewSplashCacheData> dbCacheManager;

    /**
     * Opens the table only when none is open or the last one was closed, so repeated calls reuse
     * it. It does not set mCurrentUid.
     */
    @Override
    public void init(String uid) {
        LogUtil.i("NewSplashDbService", "DB service init, init uin is" + uid);
        synchronized (lock) {
            if(dbCacheManager == null || dbCacheManager.isClosed()) {
                dbCacheManager = dbCacheFactory.getCacheManager(NewSplashCacheData.class, uid, "TABLE_NEW_SPLASH");
            }
        }
        initialized = true;
    }

    /**
     * Replaces the whole cache with list and returns the old entries whose local picture was
     * deleted. It returns null before init or when list is null, and leaves the cache untouched in
     * that case.
     */
    public ArrayList<NewSplashCacheData> refreshCache(ArrayList<NewSplashCacheData> list) {
        synchronized (lock){
            if(dbCacheManager == null) {
                return null;
            }
            if(list == null) {
                return null;
            }
            ArrayList<NewSplashCacheData> dropedlist = new ArrayList<>();
            ArrayList<NewSplashCacheData> oldList = (ArrayList<NewSplashCacheData>) dbCacheManager.getData();
            // Old entries get compared before clearData, because afterwards the old rows are gone.
            if(oldList != null && !oldList.isEmpty()) {
                for(NewSplashCacheData oldData : oldList) {
                    if(oldData != null && isConflicting(oldData, list)) {
                        deleteResource(oldData);
                        dropedlist.add(oldData);
                    }
                }
            }

            // The cache is cleared and rewritten even for an empty list. In that case every old
            // entry counts as conflicting and its file is removed.
            dbCacheManager.clearData();
            dbCacheManager.saveAll(list, 1);
            return dropedlist;
        }
    }

    /**
     * Returns false when the file is absent, and the caller ignores the result.
     */
    private boolean deleteResource(NewSplashCacheData oldData) {
        String path = oldData.getLocalPicPath();
        File file = new File(path);
        if(file.exists()) {
            return file.delete();
        }else{
            return false;
        }
    }

    /**
     * True when the list holds an ad with the same i32AdID but a different non-empty strSplashPic,
     * so the cached file no longer matches.
     */
    private boolean isConflicting(NewSplashCacheData target, List<NewSplashCacheData> list) {
        if(list == null || list.isEmpty() || target == null) { // 被比较的列表为null或空时，target一律视为需要删除
            return true;
        }
        for(NewSplashCacheData newSplashCacheData : list) {
            if(newSplashCacheData != null){
                if(newSplashCacheData.i32AdID == target.i32AdID) { // ID相同，
                    if(!TextUtils.isEmpty(newSplashCacheData.strSplashPic) && !newSplashCacheData.strSplashPic.equals(target.strSplashPic)) { // 资源URL不同，资源重复
                        return true;
                    }
                }
            }
        }
        return false; // 没有重复项，资源无重复
    }

    /**
     * Returns null before init.
     */
    public List<NewSplashCacheData> getAllCacheData(){ // 获取所有
        synchronized (lock) {
            if(dbCacheManager == null) {
                return null;
            }
            return (ArrayList<NewSplashCacheData>) dbCacheManager.getData();
        }

    }

    /**
     * Keeps one row per AD_ID by deleting any existing row before saving.
     */
    public void saveAd(NewSplashCacheData newSplashCacheData) {
        synchronized (lock) {
            if(dbCacheManager == null) {
                return;
            }
            dbCacheManager.deleteData2("AD_ID = " + newSplashCacheData.i32AdID);
            dbCacheManager.saveData(newSplashCacheData, 1);
        }
    }

}
