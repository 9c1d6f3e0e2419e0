package com.tencent.intoo.module.rec_people.presenter

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.follow.UserBusiness
import com.tencent.intoo.intooauth.loginmanager.LoginManager2

class LoginRecPeoplePresenter(private var view: ILoginRecPeopleContract.View?) : ILoginRecPeopleContract.Presenter {
    private val userBusiness = UserBusiness()

    override fun batchFollow(uidList: MutableList<Long>) {
        // An empty list skips the request and reports success with a null result map.
        if (uidList.isEmpty()) {
            view?.onBatchFollowSuccess(uidList, null)
        } else {
            view?.onBatchFollowStart(uidList)
            userBusiness.requestFollow(object : IBusinessCallback<Any> {

                override fun onSuccess(result: Any?, vararg args: Any?) {
                    // a result code of 0 means the uid was followed
                    val map = LinkedHashMap<Long, Boolean>()
                    (args[0] as? Map<Long, Int>)?.forEach { map[it.key] = it.value == 0 }

                    // Callbacks are posted to the main thread, and view is read there, so a
                    // destroy before then silences the result.
                    ThreadUtil.runOnMainThread(Runnable { view?.onBatchFollowSuccess(uidList, map) })
                }

                override fun onError(errMsg: String?, vararg args: Any?) {
                    LogUtil.e(TAG, "batchFollow onError: $errMsg")
                    ThreadUtil.runOnMainThread(Runnable { view?.onBatchFollowError(errMsg) })
                }
            }, ArrayList(uidList), LoginManager2.getLoginManager().currentUid)
        }
    }

    override fun destroy() {
        view = null
    }

    companion object {
        private const val TAG = "LoginRecPeoplePresenter"
    }
}
