package com.tencent.intoo.intooauth.loginmanager.db;

import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.db.BaseDbService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one pay-token row and one login-type row per database. Each saver clears its table before
 * inserting, so the stored row belongs to whichever user saved last.
 */
public class UserInfoDbService extends BaseDbService {

	private DbCacheManager<PayTokenCacheData> mPayTokenInfoManager;
	private final Object mDbLock = new Object();
	private final Object mPayTokenLock = new Object();

	@Override
	public void init(String uin) {
		LogUtil.i("UserInfoDbService", "DB service init, init uin is " + uin);
		super.init(uin);
	}

	@SuppressWarnings({"ConstantConditions"})
	public PayTokenCacheData getPayTokenData(long userId) {
		// The manager is looked up again on every call and not reused from the field, so a service
		// re-initialised for another uin reads that uin's tables.
		mPayTokenInfoManager = getCacheManager(PayTokenCacheData.class, "PAYTOKEN_INFO");
		if (mPayTokenInfoManager == null) {
			return null;
		}
		synchronized (mPayTokenLock) {
			// The user id is a long, so it can only put digits and a minus sign into the where
			// clause.
			return mPayTokenInfoManager.findData("user_id= " + userId, null, 0);
		}
	}

	@SuppressWarnings({"ConstantConditions"})
	public void savePayToken(long uId, String payToken) {
		mPayTokenInfoManager = getCacheManager(PayTokenCacheData.class, "PAYTOKEN_INFO");
		if (mPayTokenInfoManager == null || payToken == null) {
			LogUtil.d("UserInfoDbService", "mPayTokenInfoManager or payToken is null");
			return;
		}
		synchronized (mPayTokenLock) {
			// Clearing first leaves at most one token row, which drops the token of any other
			// user. A lookup by a different id then returns null.
			mPayTokenInfoManager.clearData();
			List<PayTokenCacheData> payTokenCacheDataList = new ArrayList<>();
			payTokenCacheDataList.add(PayTokenCacheData.create(uId, payToken));
			mPayTokenInfoManager.saveAll(payTokenCacheDataList, 1);
		}
	}
    private DbCacheManager<LoginTypeCacheData> mLoginTypeInfoManager;
    private final Object mLoginTypeLock = new Object();

    @SuppressWarnings({"ConstantConditions"})
    public LoginTypeCacheData getLoginTypeData(long userId) {
        mLoginTypeInfoManager = getCacheManager(LoginTypeCacheData.class, "LOGINTYPE_INFO");
        if (mLoginTypeInfoManager == null){
            return null;
        }
        synchronized (mLoginTypeLock){
            return mLoginTypeInfoManager.findData("user_id = " + userId, null, 0);
        }
    }

    @SuppressWarnings({"ConstantConditions"})
    public void saveLoginType(long userId, String loginType) {
        // Same pattern as the pay token: fetch the manager each call, and return with no write on
        // a null manager or a null type.
        mLoginTypeInfoManager = getCacheManager(LoginTypeCacheData.class, "LOGINTYPE_INFO");
        if (mLoginTypeInfoManager == null || loginType == null){
            LogUtil.d("UserInfoDbService", "mLoginTypeInfoManager or payToken is null");
            return;
        }
        synchronized (mLoginTypeLock){
            // Replaces the whole table, so only the newest user and login type stay stored.
            mLoginTypeInfoManager.clearData();
            List<LoginTypeCacheData> loginTypeCacheDataList = new ArrayList<LoginTypeCacheData>();
            loginTypeCacheDataList.add(LoginTypeCacheData.create(userId, loginType));
            mLoginTypeInfoManager.saveAll(loginTypeCacheDataList, 1);
        }
    }
}
