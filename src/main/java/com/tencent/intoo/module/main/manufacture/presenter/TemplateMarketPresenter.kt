package com.tencent.intoo.module.main.manufacture.presenter

import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.main.manufacture.business.TemplateRepository
import selberel.GetTemplateClassListRsp
import selberel.GetTemplateListByClassIdRsp

/**
 * view is a nullable var so that destroy() can drop it. Results arriving after that are discarded.
 */
class TemplateMarketPresenter(private var view: ITemplateMarketContract.View?,
                              private val repository: TemplateRepository) :
    ITemplateMarketContract.Presenter {

    override fun getTemplateClassList() {
        repository.getTemplateClassList(object : ICallBack<GetTemplateClassListRsp> {
            override fun onSuccess(rsp: BusinessResponse<GetTemplateClassListRsp>?) {
                // Results are posted to the main thread before touching the view. The view is read
                // inside run, so a destroy() between posting and running is respected.
                ThreadUtil.runOnMainThread(object : Runnable {
                    override fun run() {
                        view?.run {
                            // A null success response is reported as a failure with no code and no
                            // message.
                            if (rsp == null) {
                                onGetTemplateClassListFail(null, null)
                            } else {
                                // A null class list becomes an empty list, so the view never
                                // receives null.
                                onGetTemplateClassListSuccess(rsp.data.vctClassInfoList?.toList() ?: emptyList())
                            }
                        }
                    }
                })
            }

            override fun onError(rsp: BusinessResponse<GetTemplateClassListRsp>?) {
                ThreadUtil.runOnMainThread(object : Runnable {
                    override fun run() {
                        view?.run {
                            // Code and message are both null when the error response itself is
                            // null.
                            onGetTemplateClassListFail(rsp?.code, rsp?.message)
                        }
                    }
                })
            }
        })
    }

    override fun getTemplateListByClassId(classId: Long, passback: ByteArray?) {
        repository.getTemplateListByClassId(
            classId,
            passback,
            object : ICallBack<GetTemplateListByClassIdRsp> {
                override fun onSuccess(rsp: BusinessResponse<GetTemplateListByClassIdRsp>?) {
                    ThreadUtil.runOnMainThread(object : Runnable {
                        override fun run() {
                            view?.run {
                                if (rsp == null) {
                                    onGetTemplateListFail(null, null)
                                } else {
                                    val binPassback = rsp.data.binPassback
                                    val isHasMore = rsp.data.bHasMore
                                    // A null template list becomes an empty list. The request's
                                    // classId and passback are echoed back together with the
                                    // response's binPassback and bHasMore.
                                    val list =
                                        rsp.data.vctTemplateInfoList?.toList() ?: emptyList()
                                    onGetTemplateListSuccess(
                                        classId,
                                        passback,
                                        binPassback,
                                        isHasMore,
                                        list
                                    )
                                }
                            }
                        }
                    })
                }

                override fun onError(rsp: BusinessResponse<GetTemplateListByClassIdRsp>?) {
                    ThreadUtil.runOnMainThread(object : Runnable {
                        override fun run() {
                            view?.run {
                                onGetTemplateListFail(rsp?.code, rsp?.message)
                            }
                        }
                    })
                }
            })
    }

    /**
     * Only the view is released. Requests already in flight still complete, but their results are
     * dropped.
     */
    override fun destroy() {
        view = null
    }
}
