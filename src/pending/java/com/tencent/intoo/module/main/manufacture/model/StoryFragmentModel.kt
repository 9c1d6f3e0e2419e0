package com.tencent.intoo.module.main.manufacture.model

import android.arch.lifecycle.Lifecycle
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.business.AssetSyncBusiness
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.analyse.service.AnalyseInterface
import com.tencent.intoo.analyse.service.GroupResult
import com.tencent.intoo.analyse.service.IState
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.make.KaraokeMakeStruct
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ReportWrapper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.MainResource.StoryStringResource
import com.tencent.intoo.module.main.manufacture.ManufactureActivity
import com.tencent.intoo.module.main.manufacture.business.story.StoryBusinessBase
import com.tencent.intoo.module.main.manufacture.data.KaraokeInfoFormatter
import com.tencent.intoo.module.main.manufacture.fragment.StoryFragment
import com.tencent.intoo.module.main.manufacture.ui.story.IMyStoryUIObserver
import com.tencent.intoo.module.main.manufacture.ui.story.IMyStoryUIOperator
import com.tencent.intoo.module.main.manufacture.widgets.LocationTipsHelper
import com.tencent.intoo.module.publish.publish.report.PublishManager
import com.tencent.intoo.toproduction.IProductionJumpListener
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionData
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.ThreadUtils
import com.tencent.portal.PortalRouter
import java.lang.ref.WeakReference
import solbedex.AssetClassItem
import solbedex.AssetClassRsp
import solbedex.AssetItem
import solbedex.AssetSyncItem
import solbedex.AssetSyncRsp
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * This model connects the story page to the analyse instance and the asset requests. It keeps
 * recommend paging in mAssetPassback and mAssetLoadMore, and it throttles jumps to the gallery and
 * production pages.
 */
class StoryFragmentModel(private val fragment: StoryFragment) : StoryBusinessBase(), AnalyseInterface,
        IMyStoryUIObserver, IProductionJumpListener {

    private var uiOperator: IMyStoryUIOperator? = null
    private val decodeHelper = CoverDecodeHelper()
    private var lastJumpTimeMs: Long = 0L
    private val locationTipsHelper = LocationTipsHelper()

    private  val guessResultListener = object: LocationTipsHelper.OnGuessResult{
        override fun guessSuccess(cityName: String) {
            uiOperator?.showGuessLocationTips(cityName)
        }

        override fun guessFailed() {
            uiOperator?.showGoSetLocationTips()
        }
    }

    @UiThread
    override fun onStoriesCleared() {
        super<AnalyseInterface>.onStoriesCleared()
    }

    @UiThread
    override fun onFaceFtClusterFinished() {
        super<AnalyseInterface>.onFaceFtClusterFinished()
    }
    
    @UiThread
    fun onPermissionCheckPassed(){
        LogUtil.i(TAG, "onPermissionCheckPassed() >>> start business")

        locationTipsHelper.guessLocation(guessResultListener)

        this.startBusiness()
    }
    
    @UiThread
    fun setUIOperator(uiOperator: IMyStoryUIOperator?){
        this.uiOperator = uiOperator
    }

    override fun onCreate() {
        LogUtil.i(TAG,"onCreate() >>> ")
        // mLifeCycleState drives isActivityDestroyed and the refresh in onNewIntent.
        this.mLifeCycleState = Lifecycle.Event.ON_CREATE

        this.parseIntentParams(fragment.intent)
        this.decodeHelper.init()
    }

    override fun onStart() {
        LogUtil.i(TAG,"onStart() >>> ")
        this.mLifeCycleState = Lifecycle.Event.ON_START

        mAnalyseInstance.attach(this, fragment)
    }

    override fun onResume() {
        LogUtil.i(TAG,"onResume() >>> analyse state[${mAnalyseInstance.getAnalyseState()}]")
        this.mLifeCycleState = Lifecycle.Event.ON_RESUME
    }

    override fun onPause() {
        LogUtil.i(TAG,"onPause() >>> ")
        this.mLifeCycleState = Lifecycle.Event.ON_PAUSE
    }

    override fun onStop() {
        LogUtil.i(TAG,"onStop() >>> ")
        this.mLifeCycleState = Lifecycle.Event.ON_STOP
    }

    override fun onDestroy() {
        LogUtil.i(TAG,"onDestroy() >>> ")
        this.mLifeCycleState = Lifecycle.Event.ON_DESTROY
        this.decodeHelper.release()
        // The recommend data is cleared while uiOperator is still set, so the removal still
        // reaches the UI.
        this.clearRecommendDataAndUI()
        this.uiOperator = null
    }

    fun onNewIntent(intent: Intent){
        LogUtil.i(TAG,"onNewIntent() >>> mLifeCycleState[$mLifeCycleState]" +
                " targetRecommendStoryId[${KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId}]")

        // The recommend list is refreshed only if the last lifecycle event was ON_PAUSE. The
        // passback is reset so the response is treated as a first page and replaces the old list.
        if(Lifecycle.Event.ON_PAUSE == mLifeCycleState){
            //强制刷新推荐列表
            mAssetLoadMore = true
            mAssetPassback = null
            super.sendAssetClassRequest(mAssetPassback, this, KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId)
        }

        //使用getIntent() 而非 参数传入的新Intent
        this.parseIntentParams(fragment.intent)
    }

    private fun clearRecommendDataAndUI(){
        // The size is read before clearing so the removal notification covers every old item.
        val oldSize = mAnalyseInstance.getRecommendDtSz()
        mAnalyseInstance.clearRecommendDt()

        uiOperator?.notifyRecommendDataRemove(oldSize)
    }

    @MainThread
    private fun startBusiness(){
        LogUtil.i(TAG, "startBusiness() >>> load more[${mAssetLoadMore}]\n" +
                "is scan finished[${mAnalyseInstance.isScanFinished()}]" +
                " recommend.size[${mAnalyseInstance.getRecommendDtSz()}]")

        //无论是否需要发送请求，都需要更新一下UI
        this.refreshLoadingUI()

        var rqSend = false
        
        if(ifNeedLoadAsset()){
            LogUtil.i(TAG, "startBusiness() >>> send AssetClassRequest")
            super.sendAssetClassRequest(mAssetPassback, this, KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId)

            rqSend = true
        }

        // A started scan leads to onScanFinished, which requests the assets, so nothing more is
        // needed here.
        if(this.checkStartScan()){
            LogUtil.i(TAG, "startBusiness() >>> start scan")
        }
        else if(rqSend){
            LogUtil.i(TAG, "startBusiness() >>> don't scan, rqSend, do nothing")
        }
        //若无需扫描，也无需发送 Asset请求 则在此处更新UI
        else{
            LogUtil.i(TAG, "startBusiness() >>> don't scan, don't rqSend check empty UI state")

            this.checkEmptyView()
        }
    }

    private fun ifNeedLoadAsset(): Boolean{
        // A request is sent here only after the scan has finished, when the list is empty and more
        // pages are allowed. While a scan is still running, onScanFinished sends the request
        // instead.
        return mAssetLoadMore && mAnalyseInstance.isScanFinished() && mAnalyseInstance.getRecommendDtSz() <= 0
    }

    private fun refreshLoadingUI(){
        uiOperator?.apply {
            //load local story
            performPageLoading()
            notifyStoryDataSetChange()

            //load recommend story
            notifyRecommendDataUpdate(0, mAnalyseInstance.getRecommendDtSz())
        }
    }

    override fun onIdle() {
        LogUtil.i(TAG,"onIdle() >>> ")
        // Resetting paging here makes the next asset request start from the first page.
        mAssetLoadMore = true
        mAssetPassback = null
    }

    override fun onScanFinished(state: IState, forceUpdate: Boolean) {
        LogUtil.i(TAG,"AnalyseInterface.onScanFinished() >>> state[${state.name}] forceUpdate[${forceUpdate}]")

        //load more asset
        super.sendAssetClassRequest(mAssetPassback, this,  KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId)
    }

    @UiThread
    override fun onSortFinished(data: GroupResult) {

    }

    override fun onTimeGrouped(data: DirData, lastIndex: Int) {
        LogUtil.i(TAG,"AnalyseInterface.onTimeGrouped() >>> " +
                "data[${data.name}] lastIndex[${lastIndex}] " +
                "thread[${Thread.currentThread().name}]")

        // Each grouped directory is announced as one item inserted at lastIndex.
        uiOperator?.notifyStoryDataInsert(lastIndex, 1)
    }

    override fun onLabelSuccess() {
        LogUtil.i(TAG,"AnalyseInterface.onLabelSuccess() >>> ")

        //打标完成后，再次检查一次本地列表是否为空以及推荐列表是否加载
        this.checkEmptyView()
    }

    override fun onLabelFail() {
    }

    override fun isActivityDestroyed() = mLifeCycleState == Lifecycle.Event.ON_DESTROY

    override fun onClickChangeLocation() {
        LogUtil.i(TAG,"IMyStoryUIObserver.onClickChangeLocation() >>> jump to LocationSettingActivity")

        // Every location tip action updates the helper's timestamp, including cancel and confirm.
        locationTipsHelper.updateTimestamp()

        PortalRouter.from(fragment.activity).putString("from", "recommend_page").url("intoo://intoo.com/module_location_home").launch()
    }

    override fun onClickCancelLocation() {
        LogUtil.i(TAG,"onClickCancelLocation() >>> ")

        locationTipsHelper.updateTimestamp()
    }

    override fun onClickConfirmLocation() {
        LogUtil.i(TAG,"onClickConfirmLocation() >>> ")

        locationTipsHelper.updateTimestamp()
    }

    override fun onClickSettingPermission() {
        LogUtil.i(TAG,"onClickSettingPermission() >>> ")

        jumpToSettingPage()
    }

    override fun onPageShowWithoutPermission() {
        LogUtil.i(TAG,"onPageShowWithoutPermission() >>> ")

        this.onPageShow(false)

        if(fragment.isCoarseLocationGranted()){
            LogUtil.i(TAG,"onPageShowWithoutPermission() >>> geo permission passed")

            locationTipsHelper.guessLocation(guessResultListener)
        }

        // The notification is visible exactly when coarse location is granted.
        uiOperator?.setNotificationVisible(fragment.isCoarseLocationGranted())

        // Loading starts only after the storage permissions have been granted.
        if(fragment.isScanPermissionsPassed()){
            LogUtil.i(TAG,"onPageShowWithoutPermission() >>> storage permissions passed")

            this.startBusiness()
        }
    }

    fun onPageShowWithPermission(isBackToFront: Boolean){
        this.onPageShow(isBackToFront)

        // When the page comes back from the background, the location guess and the business start
        // are not repeated.
        if(!isBackToFront){
            this.onPermissionCheckPassed()
        }
    }

    private fun onPageShow(isBackToFront: Boolean){
        ReportWrapper.reportStoryPageShow()

        // The UI is reset only when the page is shown anew, not when it returns from the
        // background.
        if(!isBackToFront) {
            uiOperator?.onReShowPage()
        }
    }
    
    override fun onClickRecommendItem(pair: Pair<AssetClassItem, DirData>) {

        LogUtil.d(TAG,"onClickRecommendItem() >>> " +
                "item.id[${pair.first.stClassInfo?.strClassId}]" +
                ".name[${pair.first.stClassInfo?.strClassName}]" +
                " files.size[${pair.second.fileList?.size}]")

        // A missing class id is reported as an empty string.
        val classId = pair.first.stClassInfo?.strClassId ?: ""
        ReportWrapper.reportRecommendStoryClick(classId)

        this.jumpToGalleryPageWithCheck(pair.second, "recommend_story",
                pair.first.stClassInfo?.strClassId ?: "", pair.first.vctAssetIdList)
    }

    override fun onClickMyStoryItem(data: DirData) {
        LogUtil.d(TAG,"onClickMyStoryItem() >>> " +
                "data.name[${data.name}]" +
                ".size[${data.fileList?.size}]")

        // The id is the hash code of the path. A null path yields the string "null".
        val classId: String = data.path?.hashCode().toString()
        ReportWrapper.reportMyStoryClick(classId)

        this.jumpToGalleryPageWithCheck(data, "my_story",
                data.path?.hashCode().toString(), createRawFileIds(data))
    }

    private fun createRawFileIds(data: DirData): ArrayList<String> {
        val list = ArrayList<String>()

        val oldList: List<MediaFileData>? = data.fileList
        if (oldList != null) {
            // The file md5 values are collected in list order. A null fileList yields an empty
            // list.
            oldList.forEach { item -> list.add(item.md5) }
        }

        return list
    }

    override fun onClickMyStoryPlayIcon(data: DirData) {
        LogUtil.d(TAG,"onClickMyStoryPlayIcon() >>> " +
                "data.name[${data.name}]" +
                ".size[${data.fileList?.size}]")

        val classId: String = data.path?.hashCode().toString()
        ReportWrapper.reportMyStoryClick(classId)

        this.jumpToProductPageWithCheck(data, classId)
    }

    override fun onRecommendRefresh() {
        LogUtil.i(TAG,"onRecommendRefresh() >>> ")
        // Clearing the passback makes the response replace the list as a first page.
        mAssetLoadMore = true
        mAssetPassback = null
        super.sendAssetClassRequest(mAssetPassback, this,  KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId)
    }

    override fun onRecommendLoadMore() {
        // Load-more is ignored after a last page or a response without data. An error response
        // leaves mAssetLoadMore unchanged, so load-more can still be retried.
        if(!mAssetLoadMore){
            LogUtil.d(TAG,"onRecommendLoadMore() >>> mAssetLoadMore[$mAssetLoadMore]" +
                    " passback[$mAssetPassback]")
            return
        }

        super.sendAssetClassRequest(mAssetPassback, this,  KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId)
    }

    override fun getRecommendItem(position: Int): Pair<AssetClassItem, DirData>? {
        return mAnalyseInstance.getRecommendData(position)
    }

    override fun getRecommendItemCount() = mAnalyseInstance.getRecommendDtSz()
    
    override fun getMyStoryItemCount() = mAnalyseInstance.getLocalStoryDtSize()
    override fun getMyStoryItem(position: Int) = mAnalyseInstance.getLocalStoryData().getOrNull(position)

    override fun getCoverAsync(path: String, orientation: Int, listener: ICoverDecodeObserver) {
        // Only a weak reference is held, so the helper does not keep the listener alive.
        decodeHelper.decodeCover(path, orientation, observerRef = WeakReference(listener))
    }

    @MainThread
    private fun handleAssetRsp(assetClassRspList: ArrayList<AssetClassItem>?,
                               isFirstPage: Boolean,
                               lastSize: Int){
        // This is read before any item is added, so it is the position of the first item this page
        // inserts.
        val fromIndex = mAnalyseInstance.getRecommendDtSz()
        var insertCount = 0

        val uid = LoginManager.instance().currentUid
        val assetSyncBusiness = AssetSyncBusiness(uid)
        //每页资源请求之后的统一待删除id列表
        val itemList = ArrayList<AssetItem>()

        assetClassRspList?.forEachIndexed { index, item ->
            LogUtil.d(TAG,"handleAssetRsp() >>> index[$index]" +
                    " classInfo[${item.stClassInfo?.strClassName}]" +
                    "[${item.stClassInfo?.strClassDesc}]\n" +
                    "classId[${item.stClassInfo?.strClassId}]" +
                    "\nclass.files.size[${item.vctAssetIdList?.size}]")

            val filterList = filterUnExistFile(item, itemList)
            if(handleFilterResult(isFirstPage, index, filterList, item)){
                insertCount++
            }

            //每处理一个故事，都同步一次待删除列表
            syncMissingFileAsset(itemList, assetSyncBusiness)
        }

        updateRecommendUI(lastSize, fromIndex, insertCount)
    }

    private fun filterUnExistFile(item: AssetClassItem,
                                  itemList: ArrayList<AssetItem>): ArrayList<MediaFileData>{
        val totalList = ArrayList<MediaFileData>()

        // Null or empty ids are skipped: they are neither kept nor reported as missing.
        item.vctAssetIdList?.forEach {
            if(it.isNullOrEmpty()){
                return@forEach
            }

            var file: MediaFileData?
            if(mAnalyseInstance.getGalleryDataById(it).also { media -> file = media } != null) {
                totalList.add(file!!)
            } else {
                itemList.add(AssetItem().apply {
                    strId = it
                })

                LogUtil.d(TAG,"filterUnExistFile() >>> file.id[$it]" +
                        " don't exists, add del sync list")
            }
        }

        return totalList
    }

    @WorkerThread
    private fun handleFilterResult(isFirstPage: Boolean, storyIndex: Int,
                                   filterList: ArrayList<MediaFileData>,
                                   item: AssetClassItem): Boolean{
        var retRst = false

        //对首个故事的特殊处理
        if(isFirstPage && storyIndex == 0){
            this.checkFirstRecommendStory(item, filterList)
        }

        when {
            else -> if(filterList.size >= 5){
                retRst = mAnalyseInstance.addRecommendData(item, DirData().apply {
                    // The story cover path comes from the first file that still exists.
                    path = filterList.getOrNull(0)?.path

                    name = item.stClassInfo?.strClassName
                    dirType = DirDataType.STORY.ordinal

                    //这里只保存文件集合的前100个文件
                    fileList = if(filterList.size > 100) ArrayList(filterList.subList(0, 100)) else filterList
                })

                LogUtil.i(TAG,"handleFilterResult() >>> size[${filterList.size}] over threshold, " +
                        "add[${item.stClassInfo?.strClassName}] to recommend list, add rst[$retRst]")
            } else {
                LogUtil.i(TAG,"handleFilterResult() >>> size[${filterList.size}] don't over threshold, " +
                        "rm[${item.stClassInfo?.strClassName}] from recommend list")
            }
        }

        return retRst
    }

    @WorkerThread
    private fun checkFirstRecommendStory(item: AssetClassItem, filterList: ArrayList<MediaFileData>){
        // This check runs only when a target story id was given. It shows one toast if the first
        // story's id differs from the target, or if that story has fewer than 5 files. A story
        // without a class id skips the id comparison and is checked only for size.
        if(!KaraokeInfoFormatter.getViewModel(fragment.activity).isStoryIdEmpty()) {
            item.stClassInfo?.strClassId?.let { classId ->
                if (!KaraokeInfoFormatter.getViewModel(fragment.activity).isSameStoryId(classId)) {
                    LogUtil.w(TAG,"checkFirstRecommendStory() >>> first story[${item.stClassInfo?.strClassId}] " +
                            "don't match target[${KaraokeInfoFormatter.getViewModel(fragment.activity).mRecommendStoryId}]")

                    ToastUtil.show(StoryStringResource.story_not_exist)
                    // Returning here keeps a mismatched story from also showing the size toast.
                    return
                }
            }
            if(filterList.size < 5){
                LogUtil.w(TAG,"checkFirstRecommendStory() >>> first story[${item.stClassInfo?.strClassId}] " +
                        " size less than threshold[${filterList.size}]")

                ToastUtil.show(StoryStringResource.story_not_exist)
            }
        }
    }

    @WorkerThread
    private fun syncMissingFileAsset(itemList: ArrayList<AssetItem>, assetSyncBusiness: AssetSyncBusiness){
        if(itemList.isNotEmpty()){
            LogUtil.d(TAG,"syncMissingFileAsset() >>> del sync itemList.size[${itemList.size}]")

            assetSyncBusiness.sendSyncRequest(
                    object : ICallBack<AssetSyncRsp> {
                        override fun onAssetClassRspSuc(d: BusinessResponse<AssetSyncRsp>?) {
                        }

                        override fun onAssetClassRspErr() {
                        }
                    },
                    AssetSyncItem().apply {
                        //0 无变化 | 1 有更新 | 2 有删除
                        emSyncType = 2
                        // The list is copied because itemList is cleared as soon as this request
                        // has been sent.
                        vctSyncList = ArrayList(itemList)
                    },
                    "")

            //同步完缺失图片资源后，清空itemList
            itemList.clear()
        }
    }

    @MainThread
    private fun updateRecommendUI(lastSize: Int, fromIndex: Int, insertCount: Int){
        ThreadUtils.runOnUiThread {
            // The new items are announced as an insert unless this response cleared old items.
            // On a first page after a refresh the old items were cleared, so fromIndex
            // is 0 and lastSize holds the old count. For example, 8 old items and 6 accepted give
            // notifyRecommendDataUpdate(0, 6). On a later page fromIndex is the existing size, so
            // the new items are inserted from that position on.
            if(lastSize <= 0) {
                uiOperator?.notifyRecommendDataInsert(fromIndex, insertCount)
            } else {
                uiOperator?.notifyRecommendDataUpdate(fromIndex, insertCount)
            }
        }
    }

    private fun jumpToSettingPage(){
        fragment.activity?.apply {
            val localUri = Uri.parse("package:$packageName")
            val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS",localUri)
            localIntent.addCategory("android.intent.category.DEFAULT")
            // A new task flag is set for this settings screen.
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(localIntent)
        } ?: run {
            LogUtil.e(TAG,"jumpToSettingPage() >>> fail to jump to setting page because fragment.activity is null")
            ToastUtil.showText("跳转设置页失败")
        }
    }

    private fun jumpToProductPageWithCheck(data: DirData, storyId: String){
        if(!isThrottlePassed()){
            return
        }

        Observable.a(Observable.OnSubscribe<MediaFileData> { subscriber ->
                data.fileList?.forEach { subscriber.onNext(it) }
                subscriber.onCompleted()
            })
            .b(Func1<MediaFileData, Boolean> { it != null })
            .c(Func1<MediaFileData, Boolean> { !it.path.isNullOrEmpty() })
            .a(Func1<MediaFileData, MediaFileData> { it })
            .bsc()
            .b(Schedulers.btQ())
            .a(AndroidSchedulers.mainThread())
            .a(Action1<List<MediaFileData>> { list ->
                jumpToProductPage(list, storyId, data)
            })
    }

    private fun jumpToProductPage(datalist: List<MediaFileData>, storyId: String, data: DirData) {
        // The list is empty when every file is null or has an empty path. The user then sees a
        // dialog instead of a jump.
        if(datalist.isEmpty()) {
            LogUtil.w(TAG,"jumpToProductPage() >>> all files unavailable")

            this.showFileDisableDialog()
        }
        else if(fragment.context != null){
            val assetList: ArrayList<AssetItem> = ArrayList<AssetItem>().apply {
                datalist.forEach {item ->
                    this.add(item.formatAssetItem())
                }
            }

            LogUtil.i(TAG,"jumpToProductPage() >>> do jump")
            reportPublish("my_story", storyId,
                    this.createRawFileIds(data))

            val toProductionManager = ToProductionManager(fragment.context!!, WeakReference(this))
            toProductionManager.jumpToProduction(ProductionData(assetList, datalist as ArrayList<Parcelable>,
                "my_story", storyId, karaokeStruct = karaokeStruct, topicItem = topicItem))
        }
    }

    private fun jumpToGalleryPageWithCheck(data: DirData, fromTag: String, storyId: String, rawFileIds: ArrayList<String>?){
        if(!isThrottlePassed()){
            return
        }

        Observable.a(Observable.OnSubscribe<MediaFileData> { subscriber ->
                data.fileList?.forEach { subscriber.onNext(it) }
                subscriber.onCompleted()
            })
            .b(Func1<MediaFileData, Boolean> { it != null })
            .a(Func1<MediaFileData, String> { it.path })
            .c(Func1<String, Boolean> { !it.isNullOrEmpty() })
            .bsc()
            .b(Schedulers.btQ())
            .a(AndroidSchedulers.mainThread())
            .a(Action1<List<String>> { list ->
                val pathArray: Array<String> = list.toTypedArray()
                jumpToGalleryPage(pathArray, fromTag, storyId, data.name, rawFileIds)
            })
    }

    private fun jumpToGalleryPage(
        pathArray: Array<String>,
        fromTag: String,
        storyId: String,
        storyName: String,
        rawFileIds: ArrayList<String>?
    ) {
        // An empty path array means no usable file, so a dialog is shown instead of opening the
        // gallery.
        if (pathArray.isEmpty()) {
            LogUtil.w(TAG, "jumpToGalleryPage() >>> all files unavailable")

            this.showFileDisableDialog()
        } else {
            //清空相册选中状态
            this.clearGallerySelectedItems()

            fragment.context?.let {
                LogUtil.i(
                    TAG,
                    "jumpToGalleryPage() >>> fromTag[$fromTag] pathArray.size[${pathArray.size}] storyName[$storyName] storyId[$storyId]"
                )
                PortalRouter.from(it)
                    .url("intoo://intoo.com/gallery")
                    .putString("GalleryActivity.from", fromTag)
                    .putInt("GalleryActivity.selected_list_size", 0)
                    .putStringArray("GalleryActivity.selected_file_paths", pathArray)
                    .putString("GalleryActivity.story_name", storyName)
                    .putString("GalleryActivity.story_id", storyId)
                    .putSerializable("GalleryActivity.file_ids", rawFileIds)
                    .putParcelable("karaoke_struct", karaokeStruct)
                    .putParcelable("intoo://intoo.com/publish.topic_item", topicItem)
                    .launch()
            } ?: run {
                LogUtil.e(TAG, "jumpToGalleryPage() >>> fail to jumo to Gallery Activity because fragment.context is null")
            }
        }
    }

    private fun showFileDisableDialog(){
        ICommonDialog.Builder(fragment.context)
            .setTitle(StoryStringResource.file_unavailable_dialog_title)
            .setDescription(StoryStringResource.file_unavailable_dialog_desc)
            .setPositiveButton(StoryStringResource.conform, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .create()
            .show()
    }

    fun onPageLeave() {
        ReportWrapper.reportStoryPageLeave()

        uiOperator?.onLeavePage()
    }

    @WorkerThread
    override fun onPortalJump() {
        LogUtil.i(TAG, "onPortalJump() >>> pause analyse and clear karaoke struct")

        // This callback runs on a worker thread, so the analyse pause and the broadcast are posted
        // to the UI thread.
        ThreadUtils.runOnUiThread {
            mAnalyseInstance.onPause()
            clearGallerySelectedItems()
        }
    }

    @UiThread
    override fun onAssetClassRspSuc(d: BusinessResponse<AssetClassRsp>?) {
        LogUtil.i(TAG,"onAssetClassRspSuc() >>> ")

        var lastSize = 0
        // A null passback means this response is the first page. The old recommend list is cleared
        // before the new items are added, and its size is kept in lastSize so updateRecommendUI
        // can choose between update and insert.
        val isFirstPage = null == mAssetPassback

        if(null == mAssetPassback) {
            if(mAnalyseInstance.getRecommendDtSz() > 0){
                lastSize = mAnalyseInstance.getRecommendDtSz()

                LogUtil.i(TAG,"onAssetClassRspSuc() >>> lastSize[$lastSize]")
            }

            mAnalyseInstance.clearRecommendDt()
        }

        // The passback is stored before the items are handled, so the next load-more continues
        // after this page. A response without data leaves the passback null, so a later request
        // starts over from the first page.
        mAssetPassback = d?.data?.stPassback
        d?.data?.let {
            // Only cHasMore == 1 allows further pages; any other value stops load-more.
            mAssetLoadMore = it.cHasMore == 1

            LogUtil.i(TAG,"onAssetClassRspSuc() >>> has rsp.data[${it.vctAssetClassList?.size}]" +
                    "], mAssetLoadMore[${mAssetLoadMore}] passback[${it.stPassback}] ")

            this.handleAssetRsp(it.vctAssetClassList, isFirstPage, lastSize)
        } ?: run {
            LogUtil.e(TAG,"onAssetClassRspSuc() >>> empty rsp.data")

            //rsp.data为空时，视为最后一页
            mAssetLoadMore = false
        }

        if(mAssetLoadMore){
            LogUtil.i(TAG,"onAssetClassRspSuc() >>> disable recommend list load more")
            uiOperator?.onRecommendRspLoaded()
        } else {
            uiOperator?.onRecommendRspLocked()
        }

        this.checkEmptyView()
    }

    @UiThread
    override fun onAssetClassRspErr() {
        LogUtil.d(TAG,"onAssetClassRspErr() >>> disable recommend list load more")

        uiOperator?.onRecommendRspError()
        this.checkEmptyView()
    }

    private fun checkStartScan(): Boolean{
        val rst = mAnalyseInstance.startScanIfNeeded()

        LogUtil.d(TAG,"checkStartScan() >>> onStart.rst[$rst]")

        return rst
    }

    @UiThread
    private fun checkEmptyView(){

        LogUtil.i(TAG,"checkEmptyView() >>> analyse state[${mAnalyseInstance.getAnalyseState()}]" +
                " isLocalStoryDtEmpty[${mAnalyseInstance.isLocalStoryDtEmpty()}]" +
                " mAssetLoadMore[$mAssetLoadMore]" +
                " RecommendDtSz[${mAnalyseInstance.getRecommendDtSz()}]")

        // The empty page appears only when analysis is done, there are no local stories, no
        // further page is expected, and no recommended item exists. Any one of these still pending
        // keeps the page from being marked empty.
        if(mAnalyseInstance.isAnalyseFinished()
            && mAnalyseInstance.isLocalStoryDtEmpty()
            && !mAssetLoadMore && mAnalyseInstance.getRecommendDtSz() <= 0){
            LogUtil.d(TAG,"checkEmptyView() >>> performPageEmpty")

            uiOperator?.performPageEmpty()
        }
    }

    private fun reportPublish(fromTag: String, storyId: String, rawFileIds: ArrayList<String>) {
        LogUtil.d(TAG,"reportPublish() >>> fromTag[$fromTag] storyId[$storyId]")
        // The report is keyed by the current time in milliseconds.
        PublishManager.newReport(System.currentTimeMillis().toString(), rawFileIds)
            .addParam("item_from", "camera_album")
            .addParam("create_from", fromTag)
            .addParam("story_id", storyId)
    }

    private fun isThrottlePassed(): Boolean{
        val curTimeMs = System.currentTimeMillis()
        //防止快速点击，两次间隔小于1000毫秒
        if (Math.abs(curTimeMs - lastJumpTimeMs) < 1000) {
            return false
        }

        lastJumpTimeMs = curTimeMs
        return true
    }

    private fun clearGallerySelectedItems() {
        // The broadcast goes out only when the host activity is a ManufactureActivity, and it is
        // sent through the application context.
        if (fragment.activity is ManufactureActivity) {
            AppContextHolder.getContext().sendBroadcast(Intent("clear_selected_items"))
        }
    }

    private var karaokeStruct: KaraokeMakeStruct? = null
    private var topicItem: ParcelableJceStruct? = null

    private fun parseIntentParams(intent: Intent?) {
        intent?.let {
            // An extra replaces a stored value only when it is present, so values from an earlier
            // intent survive an intent that lacks them.
            if(it.hasExtra("karaoke_struct")){
                this.karaokeStruct = it.getParcelableExtra("karaoke_struct")
            }

            if(it.hasExtra("intoo://intoo.com/publish.topic_item")){
                this.topicItem = it.getParcelableExtra("intoo://intoo.com/publish.topic_item")
            }

            LogUtil.i(TAG,"parseIntentParams() >>> " +
                    "karaoke[${karaokeStruct?.let { struct -> KaraokeInfoFormatter.formatKaraokeStruct(struct) }}] " +
                    "topicItem[${topicItem?.let { item -> KaraokeInfoFormatter.formatTopicItem(item) }}]")
        }
    }

    companion object {
        private const val TAG = "StoryFragmentModel"
    }
}
