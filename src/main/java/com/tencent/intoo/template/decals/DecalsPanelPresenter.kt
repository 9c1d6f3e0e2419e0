package com.tencent.intoo.template.decals

import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentManager
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.R
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.template.decals.textsafety.DecalsEditorTabInfo
import com.tencent.intoo.template.decals.textsafety.TextSafetyBusiness
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.dialog.DarkRabbitProcessDialog
import com.tencent.karaoke.ui.toast.ToastUtil

class DecalsPanelPresenter(private val mDecalsPanelUI: IDecalsContract.IDecalsPanelUI) : IDecalsContract.IDecalsPresenter {
    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null
    private var mDecalsTabInfo: DecalsEditorTabInfo? = null
    private var mDialog: DarkRabbitProcessDialog? = null
    private var mCheckTextSafetyListener: CheckTextSafetyListener? = null
    private var mModel: Int = 0
    private var mUserInputText: Boolean = false

    private var dialogFragment: InputBoxFragment? = null  // 字体输入框
    private val mInputCallback: InputCallback = InputCallback()

    private val mReporterContentMap = HashMap<String, String>()

    init {
        mDecalsPanelUI.setPresenter(this)
    }

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        mTemplatePresenter = presenter
    }

    override fun setPanelVisible(panel: Int) {
        // Only panel 5 shows the panel; any other value hides it.
        mDecalsPanelUI.setPanelVisible(panel == 5, null)
    }

    /**
     * 打开键盘输入框
     */
    private fun openInputBox(decalsElement: DecalsElement) {
        val content = decalsElement.content
        val index = decalsElement.fontIndex

        dialogFragment = InputBoxFragment.newInstance(content, index)
        dialogFragment?.setInputCallback(mInputCallback)
        dialogFragment?.setDecalsElement(decalsElement)

        val fragmentManager: FragmentManager? = mTemplatePresenter?.getFragmentManager()
        // Without a fragment manager the box is built but never shown.
        if (fragmentManager != null) {
            dialogFragment?.show(fragmentManager, "ChartletInputFragment")
        }
    }

    override fun onItemClick(decalsTemplateInfo: DecalsTemplateInfo) {
        LogUtil.d(DecalsPanelUI.TAG, decalsTemplateInfo.toString())
        mTemplatePresenter?.doClickFontItem(decalsTemplateInfo, mModel)
        if (isNormalModel()) {
            EditorReport.reportDecalsItemClick()
        }
    }

    override fun onPressBack() {
        LogUtil.i(TAG, "DecalsPanelPresenter onPressBack.")
        onClickCancel()
    }

    override fun onClickConfirm(context: Context) {
        // Both reports below fire as soon as the check starts, before any reply, so they are sent
        // even if the check later fails.
        doCheckText(context)
        if (isNormalModel()) {
            EditorReport.reportDecalsConfirm(reporterContent)
        } else if (isCaptionModel()){
            EditorReport.reportCaptionConfirm()
        }
    }

    private val reporterContent: String
        get() {
            val builder = StringBuilder()
            // HashMap order, so the values come out in no fixed order, each followed by a comma,
            // e.g. "hi,yo,".
            for (map in mReporterContentMap) {
                builder.append(map.value)
                builder.append(",")
            }
            return builder.toString()
        }


    private fun getDecalsElementMapKey(decalsElement: DecalsElement): String {
        // Keyed by scene and id, so editing the same element twice keeps only its last text.
        return "" + decalsElement.sceneId + "/" + decalsElement.id
    }

    // 检测输入文本是否合规
    private fun doCheckText(context: Context) {
        doShowDialog(context)
        val builder = StringBuilder()
        // Every element adds its content plus a comma, empty ones included, so contents "a", ""
        // and "b" give "a,,b" once the trailing comma is cut. With no elements an empty string is
        // sent.
        mDecalsTabInfo?.templateInfoList?.forEach { info -> info.elements.forEach { element ->
            if (element.content.isNotEmpty()) {
                // Only ever set to true here, so once any element has text it stays true for this
                // presenter.
                mUserInputText = true
            }
            builder.append(element.content).append(",")
        } }

        if (builder.contains(",")) {
            // Removes only the final separator; commas inside the user's text are kept.
            builder.deleteCharAt(builder.lastIndexOf(","))
        }

        mCheckTextSafetyListener = CheckTextSafetyListener()
        TextSafetyBusiness().checkTextSafety(builder.toString(), mCheckTextSafetyListener!!)
    }

    private fun doShowDialog(context: Context){
        val builder = DarkRabbitProcessDialog.ProcessBuilder(context)
        // Not cancelable, so the user cannot act on the panel while a check is pending.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setMessage(context.getString(R.string.switch_music_or_theme_loading))
        builder.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                // Cleared on dismiss so later dismiss() calls through mDialog do nothing.
                mDialog = null
            }
        })

        mDialog = builder.createAndShow()
    }

    override fun onClickCancel() {
        // 0L is sent when no tab info has been set.
        mTemplatePresenter?.doClickFontCancel(mDecalsTabInfo?.tabId ?: 0L, mModel)
    }

    override fun setDecalsEditorTabInfo(decatTabInfo: DecalsEditorTabInfo, model: Int) {
        mModel = model
        mDecalsTabInfo = decatTabInfo
        mDecalsPanelUI.setAdapterData(mDecalsTabInfo?.templateInfoList)
        // Reports only cover edits made since this tab was set.
        mReporterContentMap.clear()
    }

    override fun onClickDecalsRect(id: String) {
        val currentSelectInfo = mDecalsPanelUI.getCurrentSelectInfo()
        val list: List<DecalsElement>? = currentSelectInfo?.elements
        if (list != null) {
            // Only the first element with a matching id opens a box; with no selection or no match
            // nothing happens.
            for ((_, element) in list.withIndex()) {
                if (element.id == id) {
                    openInputBox(element)
                    if (isNormalModel()) {
                        val templateKey = mDecalsTabInfo?.tabKey ?: 0L
                        val tabName = mDecalsTabInfo?.tabName ?: ""
                        EditorReport.reportDecalsRectClick(templateKey, tabName, element.content)
                    }
                    break
                }
            }
        }
    }

    override fun getModel(): Int {
        return mModel
    }

    private fun isNormalModel(): Boolean {
        return mModel == DECAL_MODEL_NORMAL
    }

    private fun isCaptionModel(): Boolean {
        return mModel == DECAL_MODEL_CAPTION
    }

    // 用户注册输入框回调
    inner class InputCallback : InputBoxFragment.IInputCallback {
        override fun doSubmit(content: String, decalsElement: DecalsElement) {
            LogUtil.d(TAG, "doSubmit content" + content)
            decalsElement.content = if (content.isEmpty()) "" else content

            mDecalsPanelUI.updateSelectElement(decalsElement)
            mTemplatePresenter?.updateDecalsElement(decalsElement, mModel)
            mReporterContentMap[getDecalsElementMapKey(decalsElement)] = content
        }

        /**
         * 当dialog关闭回调此接口
         */
        override fun onInputBoxDismiss(decalsElement: DecalsElement) {
            LogUtil.d(TAG, "onInputBoxDismiss")
        }

        override fun onKeyboardHide() {
            // Allows state loss so the box can close even after the host has saved its state.
            dialogFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * 字体检测接口
     */
    inner class CheckTextSafetyListener : SimpleBusiness.OnWnsListener {
        override fun onReply(request: NetworkConstants?, response: Response?) {
            // Any reply counts as passing: the panel closes and the confirm goes on to the
            // template presenter.
            mDialog?.dismiss()
            mDecalsPanelUI.setPanelVisible(false, null)
            mTemplatePresenter?.doClickFontConfirm(mModel, mUserInputText)
        }

        override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
            // On error the panel stays open so the user can edit and confirm again. The toast and
            // report need a message, and the report also needs a network connection.
            mDialog?.dismiss()
            if (errorMsg != null) {
                ToastUtil.showCommonToast(errorMsg)
                if (NetworkUtil.isAvailable()) {
                    if (isCaptionModel()) {
                        EditorReport.reportCaptionCheckError(reporterContent)
                    } else {
                        EditorReport.reportDecalsCheckError(reporterContent)
                    }
                }
            }
        }
    }

    companion object {
        const val DECAL_MODEL_NORMAL = 0
        const val DECAL_MODEL_CAPTION = 1
        const val TAG = "DecalsPanelPresenter"
    }
}
