/*
 * The view calls batchFollow and destroy on the presenter. The presenter calls back
 * onBatchFollowStart and then either the success or the error callback; followResult may be null.
 */
package com.tencent.intoo.module.rec_people.presenter

/**
 * The first-sign-in list of people to follow: the page asks the presenter to follow the users it
 * lists in one request, and the presenter reports the start, the result per uid, or the error.
 */
interface ILoginRecPeopleContract {

    interface View {
        fun onBatchFollowStart(uidList: List<Long>)

        fun onBatchFollowSuccess(uidList: List<Long>, followResult: Map<Long, Boolean>?)

        fun onBatchFollowError(error: String?)
    }

    interface Presenter {
        fun batchFollow(uidList: MutableList<Long>)

        fun destroy()
    }
}
