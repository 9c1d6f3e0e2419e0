/*
 * Splits the profile edit screen into a presenter and a view. The presenter reacts to user
 * actions, the action* calls, and updates the view with display strings. The view receives its
 * presenter through setPresenter, and both sides have release for tear-down. The action* calls
 * carry the current field text or nothing, while the do* calls carry typed values: a gender byte
 * or a BirthInfo.
 */
package com.tencent.intoo.module.my.edit

import renvolin.BirthInfo

/**
 * The profile edit screen: [IView] is EditMainViewBinding, [IPresenter] is EditMainPresenter.
 */
interface IMainContract {

    interface IPresenter {
        fun start()
        fun release()
        fun actionProfilePhoto(uid: String)
        fun actionNick(nick: String)
        fun actionSign(sign: String)
        fun actionGender()
        fun actionBirthDay()
        fun actionAddress()
        fun actionIntooId(intooId: String)
        fun actionCopyUid()
        fun doGenderUpdate(gender: Byte)
        fun doBirthUpdate(birthInfo: BirthInfo)
    }

    interface IView {
        fun setPresenter(presenter: IPresenter)
        fun updateProfilePhoto(uri: String)
        fun updateIntooIdView(intooId: String)
        fun setIntooIdRemindVisiable(visiable: Int)
        fun updateNickView(nickName: String)
        fun updateSignView(sign: String)
        fun updateGenderView(gender: String)
        fun updateBirthView(birth: String)
        fun updateAddressView(address: String)
        fun showDatePickView(year: Int, month: Int, day: Int)
        fun showGenderPickView()
        fun release()
    }
}
