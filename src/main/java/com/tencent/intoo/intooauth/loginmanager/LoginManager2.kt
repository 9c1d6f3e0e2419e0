package com.tencent.intoo.intooauth.loginmanager

import android.content.Intent
import android.os.Handler
import android.support.v4.content.LocalBroadcastManager
import com.tencent.component.account.AccountManager
import com.tencent.component.thread.ThreadExecutor
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccountManager
import com.tencent.intoo.intooauth.loginmanager.db.UserInfoDbService
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.intoopush.intent.IntentLauncher
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds process-wide singletons and per-launch state; every member lives in the companion.
 */
class LoginManager2 {
    companion object {

        private var sTempIntent: Intent? = null

        //逻辑管理
        private val atomLoginManager: AtomicReference<LoginManager<IntooAccount>> = AtomicReference()
        //账号管理
        private val atomAccountManager: AtomicReference<AccountManager<IntooAccount>> = AtomicReference()
        private val atomSPManager: AtomicReference<Any> = AtomicReference()
        private val atomBasicPool: AtomicReference<ThreadExecutor> = AtomicReference()
        private val atomMainHandler: AtomicReference<Handler> = AtomicReference()
        private val atomUserInfoDBService: AtomicReference<UserInfoDbService> = AtomicReference()
        //本地广播管理器
        private val atomLocalBroadcastManager: AtomicReference<LocalBroadcastManager> = AtomicReference()
        private val atomIntentDispatcher: AtomicReference<IntentLauncher> = AtomicReference()
        private val reportParamCache: SchemaReportCache = SchemaReportCache()
        //是否是通过scheme唤起
        private var mActionFromScheme = false

        /**
         * Caches the shared LoginManager instance the first time it is asked for and returns the
         * same one afterwards.
         */
        fun getLoginManager(): LoginManager<IntooAccount> {
            if (atomLoginManager.get() == null) {
                atomLoginManager.set(LoginManager.instance() as LoginManager<IntooAccount>)
            }

            return atomLoginManager.get()
        }

        /** The signed-in account; an empty one while nobody is signed in. */
        fun getLoginAccount(): IntooAccount = getAccountManager().activeAccount ?: IntooAccount()

        fun getAccountManager(): AccountManager<IntooAccount> {
            // Built from the application context on first use, then served from the reference.
            return atomAccountManager.get() ?: IntooAccountManager(AppContextHolder.getContext()).apply { atomAccountManager.set(this) }
        }

        fun getBusinessDefaultThreadPool(): ThreadExecutor =
                if (atomBasicPool.get() == null) {
                    // Shared pool named "default-thread-pool", sized 4.
                    atomBasicPool.set(ThreadExecutor("default-thread-pool", 4))
                    atomBasicPool.get()
                } else {
                    atomBasicPool.get()
                }

        fun getUserInfoDbService(): UserInfoDbService =
                if (atomUserInfoDBService.get() == null) {
                    atomUserInfoDBService.set(UserInfoDbService())
                    atomUserInfoDBService.get()
                } else {
                    atomUserInfoDBService.get()
                }

        fun getLocalBroadcastManager(): LocalBroadcastManager =
                if (atomLocalBroadcastManager.get() == null) {
                    atomLocalBroadcastManager.set(LocalBroadcastManager.getInstance(AppContextHolder.getApplication()))
                    atomLocalBroadcastManager.get()
                } else {
                    atomLocalBroadcastManager.get()
                }

        fun getIntentDispatcher(): IntentLauncher =
                if (atomIntentDispatcher.get() == null) {
                    atomIntentDispatcher.set(IntentLauncher())
                    atomIntentDispatcher.get()
                } else {
                    atomIntentDispatcher.get()
                }

        /**
         * With reset true this is a take-once read: it returns the held intent and clears it, so a
         * second call gets null.
         */
        fun getTempIntent(reset: Boolean): Intent? {
            val ret = sTempIntent

            if (reset)
                sTempIntent = null

            return ret
        }

        fun saveTempIntent(data: Intent?) {
            sTempIntent = data
        }


        fun getReportParamCache(): SchemaReportCache{
            return reportParamCache
        }

        /**
         * Only the first source sticks: once a launch source is cached, later calls change nothing
         * and return false. Report params are parsed only when the source is accepted.
         */
        fun setSource(source: String, data: Intent?): Boolean {
            if (getReportParamCache().launchSource.isNullOrEmpty()) {
                getReportParamCache().launchSource = source
                setReportParams(data)
                return true
            }

            return false
        }

        private fun setReportParams(data: Intent?) {
            // A missing intent or a missing "report_params" extra leaves the cache as it was.
            val jsonStr = data?.getStringExtra("report_params") ?: return

            getReportParamCache().parse(jsonStr)
        }

        /**
         * Returns the flag as it was before clearing, so the caller still sees true on the
         * consuming call.
         */
        fun isActionFromScheme(reset: Boolean): Boolean =
                mActionFromScheme.also { if (reset) mActionFromScheme = false }

        fun setActionFromScheme(fromScheme: Boolean) {
            mActionFromScheme = fromScheme
        }

    }
}
