package com.tencent.intoo.module.main.manufacture.ui.gallery.compass

import android.animation.ValueAnimator
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.R
import com.tencent.intoo.module.main.manufacture.data.gone
import com.tencent.intoo.module.main.manufacture.data.invisible
import com.tencent.intoo.module.main.manufacture.data.setValueSafely
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.CustomItemAnimator
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.karaoke.ui.utils.runOnUiThread
import kotlin.Pair

class CompassLayout : LinearLayout, View.OnClickListener, ICompassObserver {

    private var selectedColor = AppContextHolder.getColor(R.color.i_c_black)

    private var unSelectedColor = AppContextHolder.getColor(R.color.i_c_black_60_alpha)

    private var containerMaxHeight = 0

    private var compassUIData: CompassUIData? = null

    private var containerAnim: ValueAnimator? = null

    private var updateCompassLayoutFunc: ((count: Int) -> Unit)? = null

    private var removeThumbFunc: ((path: String?, uniqueId: String) -> Unit)? = null

    private lateinit var arrowDownBmp: Bitmap

    private lateinit var arrowUpBmp: Bitmap

    private val loadingRotateAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.loading_anim)

    private lateinit var liveCurrentTab: MutableLiveData<TabEnum>

    private lateinit var liveArrowDown: MutableLiveData<Boolean>

    var mUIModel: BaseUIModel? = null
        set(value) {
            // Setting a model applies its theme at once. Setting null keeps the current colors and
            // bitmaps.
            field = value
            onGalleryThemeUpdate(value)
        }

    var mUIObserver: ICompassTabObserver? = null

    var mBusinessModel: GalleryActivityModel? = null

    /**
     * Keyed by TabEnum.ordinal. Holds the last directory chosen for each tab.
     */
    private val tabLinkedDirs: SparseArray<DirData> = SparseArray()

    private fun selectText(textView: TextView) {
        textView.setTextColor(selectedColor)
        textView.setTypeface(null, Typeface.BOLD)
    }

    private fun unSelectText(textView: TextView) {
        textView.setTextColor(unSelectedColor)
        textView.setTypeface(null, Typeface.NORMAL)
    }

    constructor(ctx: Context) : super(ctx) {
        // Example: screen height 2000 px, title bar 150 px, compass bar 100 px gives a 1850 px
        // container. onFragmentMeasured later replaces this with a value based on the real root
        // height.
        val maxHeight = (ScreenInfo.getScreenHeight() - AppContextHolder.getDimension(R.dimen.main_tab_title_bar_height) -
                AppContextHolder.getDimension(R.dimen.compass_bar_height)).toInt()
        LogUtil.i(TAG, "default compass container height:$maxHeight px")
        containerMaxHeight = maxHeight
        // 默认
        arrowDownBmp = BitmapFactory.decodeResource(resources, R.drawable.icon_more_black)
        // The up arrow is the down arrow rotated 180 degrees, with filtering on.
        val matrix = Matrix()
        matrix.postRotate(180f)
        arrowUpBmp = Bitmap.createBitmap(arrowDownBmp, 0, 0, arrowDownBmp.width, arrowDownBmp.height, matrix, true)
        // The two LiveData values feed each other. Tab style is applied only once both the tab and
        // the arrow state hold a value. An empty MutableLiveData does not call a new observer, so
        // using liveArrowDown here before it is assigned below is reached only after both exist.
        liveCurrentTab = MutableLiveData<TabEnum>().apply {
            this.observeForever { tabEnum ->
                if (tabEnum != null) {
                    liveArrowDown.value?.apply { updateTabStyle(tabEnum, this) }
                }
            }
        }
        liveArrowDown = MutableLiveData<Boolean>().apply {
            this.observeForever { isArrowDown ->
                if (isArrowDown != null) {
                    liveCurrentTab.value?.apply { updateTabStyle(this, isArrowDown) }
                }
            }
        }
        LayoutInflater.from(ctx).inflate(R.layout.compass_layout, this, true)
        bindEvents()
        initViews()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        val maxHeight = (ScreenInfo.getScreenHeight() - AppContextHolder.getDimension(R.dimen.main_tab_title_bar_height) -
                AppContextHolder.getDimension(R.dimen.compass_bar_height)).toInt()
        LogUtil.i(TAG, "default compass container height:$maxHeight px")
        containerMaxHeight = maxHeight
        // 默认
        arrowDownBmp = BitmapFactory.decodeResource(resources, R.drawable.icon_more_black)
        val matrix = Matrix()
        matrix.postRotate(180f)
        arrowUpBmp = Bitmap.createBitmap(arrowDownBmp, 0, 0, arrowDownBmp.width, arrowDownBmp.height, matrix, true)
        liveCurrentTab = MutableLiveData<TabEnum>().apply {
            this.observeForever { tabEnum ->
                if (tabEnum != null) {
                    liveArrowDown.value?.apply { updateTabStyle(tabEnum, this) }
                }
            }
        }
        liveArrowDown = MutableLiveData<Boolean>().apply {
            this.observeForever { isArrowDown ->
                if (isArrowDown != null) {
                    liveCurrentTab.value?.apply { updateTabStyle(this, isArrowDown) }
                }
            }
        }
        LayoutInflater.from(ctx).inflate(R.layout.compass_layout, this, true)
        bindEvents()
        initViews()
    }

    fun onFragmentMeasured(rootViewHeight: Int) {
        LogUtil.i(TAG, "onFragmentMeasured() >>> rootViewHeight:$rootViewHeight px")
        val maxHeight = (rootViewHeight - AppContextHolder.getDimension(R.dimen.main_tab_title_bar_height) -
                AppContextHolder.getDimension(R.dimen.compass_bar_height)).toInt()
        // A non-positive result keeps the previous height instead of disabling the animations.
        if (maxHeight > 0) {
            containerMaxHeight = maxHeight
            LogUtil.i(TAG, "onFragmentMeasured() >>> mContainerMaxHeight:$maxHeight px")
        }
    }

    /**
     * Falls back to System when no tab has been set yet.
     */
    fun getCurrentTab(): TabEnum = liveCurrentTab.value ?: TabEnum.System

    fun updateSelectedTab(tab: TabEnum? = null, arrowDown: Boolean? = null) {
        // A null argument leaves that value untouched, so the style is recomputed from the other
        // value alone.
        tab?.apply { liveCurrentTab.setValueSafely(this) }
        arrowDown?.apply { liveArrowDown.setValueSafely(this) }
    }

    fun updateTabText(systemTabName: String? = null, labelTabName: String? = null) {
        systemTabName?.apply {
            findViewById<TextView>(R.id.system_text).text = EmojiTextUtil.ellipsize(this, 8)
        }
        labelTabName?.apply {
            findViewById<TextView>(R.id.label_text).text = EmojiTextUtil.ellipsize(this, 8)
        }
    }

    fun trigMenu(tabEnum: TabEnum) {
        if (isCompassShowing()) {
            dismissCompassMenu(tabEnum)
        } else {
            showCompassMenu(tabEnum)
        }
    }

    fun closeShowingMenu() {
        val lastSelectTab = liveCurrentTab.value
        // Does nothing if no tab was ever selected or the menu is already closed.
        if (lastSelectTab != null && isCompassShowing()) {
            dismissCompassMenu(lastSelectTab)
        }
    }

    /**
     * 如果分类和当前选中分类相同，则强制关闭分类菜单
     */
    private fun closeMenuIfOnTab(tab: TabEnum) {
        if (liveCurrentTab.value == tab) {
            closeShowingMenu()
        }
    }

    fun pistonMenu(tabEnum: TabEnum) {
        // With at most one system directory there is no menu to open, so the tab switches straight
        // to the first entry.
        if (TabEnum.System == tabEnum && !canSystemTabPiston()) {
            // 全部Tab没有可展开的目录时直接切换
            switchGalleryDirDirectly(tabEnum)
            return
        }
        if (toggleCompassContainer()) {
            clearRecyclerView()
            // After startCompassContainerDraws the menu always ends open, so the arrow is set to
            // the up state.
            updateSelectedTab(tabEnum, false)
        }
    }

    /**
     * 直接切换到 GalleryDir
     */
    private fun switchGalleryDirDirectly(lastSelectTab: TabEnum) {
        LogUtil.i(TAG, "switchGalleryDirDirectly() >>> ")
        updateSelectedTab(TabEnum.System)
        val newGalleryDir = compassUIData?.get(0)
        if (newGalleryDir != null) {
            onCompassDirSelected(lastSelectTab, newGalleryDir)
        }
    }

    fun initCompassUIData(
            activity: BaseActivity,
            iGalleryTheme: BaseUIModel,
            decoder: (path: String, size: Rect, orientation: Int, listener: ICoverDecodeObserver, priority: Int, uniqueId: String) -> Unit,
            removeThumbJob: (path: String?, uniqueId: String) -> Unit,
            updateCompassLayoutFunc: ((count: Int) -> Unit)
    ) {
        removeThumbFunc = removeThumbJob
        this.updateCompassLayoutFunc = updateCompassLayoutFunc
        compassUIData = CompassUIData(activity, iGalleryTheme, this, decoder,
                { tabArray -> updateTabsVisible(tabArray) }, { show -> setLabelingAnim(show) },
                { restoreSystemArrow() }, { tab -> closeMenuIfOnTab(tab) }).apply {
            initialize()
        }
    }

    private fun updateTabsVisible(tabArray: List<Pair<TabEnum, Boolean>>) {
        var showTabCount = 0
        // Only entries flagged visible are counted. Tabs missing from the list keep their current
        // visibility and are not counted.
        tabArray.forEach { (tabEnum, isVisible) ->
            when (tabEnum) {
                TabEnum.System -> {
                    if (isVisible) {
                        invisible(findViewById(R.id.system_tab))
                        showTabCount += 1
                    } else {
                        gone(findViewById(R.id.system_tab))
                    }
                }
                TabEnum.Video -> {
                    if (isVisible) {
                        invisible(findViewById(R.id.video_tab))
                        showTabCount += 1
                    } else {
                        gone(findViewById(R.id.video_tab))
                    }
                }
                TabEnum.Label -> {
                    if (isVisible) {
                        invisible(findViewById(R.id.label_tab))
                        showTabCount += 1
                    } else {
                        gone(findViewById(R.id.label_tab))
                    }
                }
                TabEnum.Face -> {
                    if (isVisible) {
                        invisible(findViewById(R.id.face_tab))
                        showTabCount += 1
                    } else {
                        gone(findViewById(R.id.face_tab))
                    }
                }
                else -> {
                }
            }
        }
        updateCompassLayoutFunc?.invoke(showTabCount)
    }

    fun onVideoDirSelected() = compassUIData?.getVideoDir()?.run {
        onCompassDirSelected(TabEnum.Video, this)
    }

    fun hasLinkedDir(tabEnum: TabEnum) = tabLinkedDirs[tabEnum.ordinal] != null

    fun onLinkedDirSelected(tabEnum: TabEnum) {
        tabLinkedDirs[tabEnum.ordinal]?.apply {
            // Prefers the newer directory that CompassUIData finds for the stored one, and falls
            // back to the stored directory.
            onCompassDirSelected(tabEnum, compassUIData?.findLatestDir(this) ?: this)
        }
    }

    fun updateCompassTabByDir(dir: DirData) {
        when (dir.type) {
            // Gallery and system directories both map to the System tab. Video selection leaves
            // the arrow state and linked directory as they are, and face directories do not change
            // any tab text.
            DirDataType.GALLERY.ordinal, DirDataType.SYSTEM.ordinal -> {
                updateSelectedTab(TabEnum.System, true)
                updateTabText(systemTabName = dir.name)
                updateTabLinkedDir(TabEnum.System, dir)
            }
            DirDataType.VIDEO.ordinal -> {
                updateSelectedTab(TabEnum.Video)
            }
            DirDataType.LABEL.ordinal -> {
                updateSelectedTab(TabEnum.Label, true)
                updateTabText(labelTabName = dir.name)
                updateTabLinkedDir(TabEnum.Label, dir)
            }
            DirDataType.FACEFT.ordinal -> {
                updateSelectedTab(TabEnum.Face, true)
                updateTabLinkedDir(TabEnum.Face, dir)
            }
            else -> {
                // 忽略其他
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            findViewById<ConstraintLayout>(R.id.system_tab).id -> {
                mUIObserver?.onTabClick(TabEnum.System)
            }
            findViewById<ConstraintLayout>(R.id.video_tab).id -> {
                mUIObserver?.onTabClick(TabEnum.Video)
            }
            findViewById<ConstraintLayout>(R.id.label_tab).id -> {
                mUIObserver?.onTabClick(TabEnum.Label)
            }
            findViewById<ConstraintLayout>(R.id.face_tab).id -> {
                mUIObserver?.onTabClick(TabEnum.Face)
            }
        }
    }

    override fun onCompassDirSelected(tabEnum: TabEnum, dir: DirData) {
        LogUtil.i(TAG, "onCompassDirSelected() >>> click dir:$dir\ntabEnum[$tabEnum]")
        mBusinessModel?.onDirectoryClick(dir)
        updateSelectedTab(tabEnum, true)
        updateTabLabel(tabEnum, dir)
        updateTabLinkedDir(tabEnum, dir)
        // Collapses only an open menu. The list is cleared only if the collapse actually started.
        if (isCompassShowing() && collapseCompassContainer()) {
            clearRecyclerView()
        }
    }

    private fun updateTabLabel(tab: TabEnum, dir: DirData) {
        when (tab) {
            TabEnum.System -> {
                updateTabText(systemTabName = dir.name)
            }
            TabEnum.Label -> {
                updateTabText(labelTabName = dir.name)
            }
            else -> {
            }
        }
    }

    private fun updateTabLinkedDir(tab: TabEnum, dir: DirData) {
        tabLinkedDirs.put(tab.ordinal, dir)
        LogUtil.d(TAG, "updateTabLinkedDir() >>> update[${tab.ordinal}]\ndir:$dir")
    }

    private fun bindEvents() {
        // Registering the layout itself makes it clickable, so taps on empty areas are consumed.
        // Such clicks match no branch in onClick and do nothing.
        setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.system_tab).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.video_tab).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.label_tab).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.face_tab).setOnClickListener(this)
    }

    private fun initViews() {
        findViewById<RecyclerView>(R.id.directory_recycler_view).itemAnimator = CustomItemAnimator()
    }

    private fun setArrow(arrowView: ImageView, isArrowDown: Boolean) {
        arrowView.setImageBitmap(if (isArrowDown) arrowDownBmp else arrowUpBmp)
    }

    private fun canSystemTabPiston(): Boolean {
        // The System tab gets a menu only with more than one system directory. It is false while
        // no data is loaded.
        return compassUIData?.getSystemDirCount()?.run { this > 1 } ?: false
    }

    private fun updateSystemTabArrow(isArrowDown: Boolean) {
        if (canSystemTabPiston()) {
            setArrow(findViewById<ImageView>(R.id.system_arrow), isArrowDown)
            invisible(findViewById<ImageView>(R.id.system_arrow))
        } else {
            gone(findViewById<ImageView>(R.id.system_arrow))
        }
    }

    private fun restoreSystemArrow() {
        mBusinessModel?.apply {
            // The down arrow is restored only while the current directory is a gallery or system
            // one and the System tab is selected.
            val shouldSystemTabSelected = (mCurrentDir.isGallery() || mCurrentDir.isSystem()) && TabEnum.System == liveCurrentTab.value
            if (shouldSystemTabSelected) {
                updateSystemTabArrow(true)
            }
        }
    }

    /**
     * Every tab is restyled on each call, so exactly one tab shows as selected. Video has no
     * arrow.
     */
    @UiThread
    private fun updateTabStyle(tabEnum: TabEnum, isArrowDown: Boolean) {
        // 全部
        if (tabEnum == TabEnum.System) {
            selectText(findViewById(R.id.system_text))
            updateSystemTabArrow(isArrowDown)
        } else {
            unSelectText(findViewById(R.id.system_text))
            gone(findViewById<ImageView>(R.id.system_arrow))
        }
        // 视频
        if (tabEnum == TabEnum.Video) {
            selectText(findViewById(R.id.video_text))
        } else {
            unSelectText(findViewById(R.id.video_text))
        }
        // 标记
        if (tabEnum == TabEnum.Label) {
            selectText(findViewById(R.id.label_text))
            invisible(findViewById<ImageView>(R.id.label_arrow))
            setArrow(findViewById<ImageView>(R.id.label_arrow), isArrowDown)
        } else {
            unSelectText(findViewById(R.id.label_text))
            gone(findViewById<ImageView>(R.id.label_arrow))
        }
        // 面部
        if (tabEnum == TabEnum.Face) {
            selectText(findViewById(R.id.face_text))
            invisible(findViewById<ImageView>(R.id.face_arrow))
            setArrow(findViewById<ImageView>(R.id.face_arrow), isArrowDown)
        } else {
            unSelectText(findViewById(R.id.face_text))
            gone(findViewById<ImageView>(R.id.face_arrow))
        }
    }

    private fun startCompassContainerAnim(isExpand: Boolean): Boolean {
        // With no valid height there is nothing to animate. Returning false keeps callers from
        // treating the menu as opened or closed.
        if (containerMaxHeight <= 0) {
            LogUtil.w(TAG, "startCompassContainerAnim() >>> invalid container height:$containerMaxHeight px")
            return false
        }
        // A request made while the previous animation is still running is dropped and returns
        // false. Callers rely on this to skip clearing the list and changing tab state.
        val runningAnim = containerAnim
        if (runningAnim != null && runningAnim.isRunning) {
            LogUtil.i(TAG, "startCompassContainerAnim() >>> animator is running")
            return false
        }
        // Expansion starts at 1, so isCompassShowing() is already true from the first frame.
        // Collapse ends only when the value reaches 0, because the end check for isExpand = false
        // is newHeight <= 0.
        val animator = if (isExpand) ValueAnimator.ofInt(1, containerMaxHeight) else ValueAnimator.ofInt(containerMaxHeight - 1, 0)
        animator.duration = 200
        animator.addUpdateListener {
            updateContainerHeight(it.animatedValue as? Int, isExpand)
        }
        animator.start()
        // 控制同时只有一个动画可播放
        containerAnim = animator
        return true
    }

    /**
     * Used by pistonMenu. If the menu is open, it collapses to 0 and re-expands over 400 ms,
     * otherwise it expands from 0 over 200 ms. Either way it finishes expanded. Returns false and
     * changes nothing when the height is unknown or an animation is running.
     */
    private fun startCompassContainerDraws(): Boolean {
        if (containerMaxHeight <= 0) {
            LogUtil.w(TAG, "startCompassContainerDraws() >>> invalid container height:$containerMaxHeight px")
            return false
        }
        val runningAnim = containerAnim
        if (runningAnim != null && runningAnim.isRunning) {
            LogUtil.i(TAG, "startCompassContainerDraws() >>> animator is running")
            return false
        }
        val animator: ValueAnimator
        if (isCompassShowing()) {
            // Starts one pixel below the full height on purpose. The update listener passes
            // isExpand = true, so a first frame at exactly containerMaxHeight would fire
            // onAnimEnd(true) at the start. The dip to 0 in the middle never ends it early, so
            // onAnimEnd fires only when the value climbs back to the full height.
            animator = ValueAnimator.ofInt(containerMaxHeight - 1, 0, containerMaxHeight)
            // 模拟切换效果，延迟收缩
            animator.duration = 400
        } else {
            animator = ValueAnimator.ofInt(0, containerMaxHeight)
            animator.duration = 200
        }
        animator.addUpdateListener {
            updateContainerHeight(it.animatedValue as? Int, true)
        }
        animator.start()

        // 控制同时只有一个动画可播放
        containerAnim = animator
        return true
    }

    @UiThread
    private fun updateContainerHeight(value: Int?, isExpand: Boolean) {
        if (value != null) {
            val newHeight = value
            // On the final frame onAnimEnd runs before that frame's height is written below, so
            // adapters are swapped while the container is still one step short of its end size.
            if (isExpand && newHeight >= containerMaxHeight || !isExpand && newHeight <= 0) {
                onAnimEnd(isExpand)
            }
            findViewById<LinearLayout>(R.id.compass_container).apply {
                val params = this.layoutParams
                params.height = newHeight
                layoutParams = params
            }
        }
    }

    /**
     * The adapter for the tab is installed first, then the loading indicator is updated, and the
     * observer is told last.
     */
    private fun onAnimEnd(isExpand: Boolean) {
        processAfterContainerAnim(isExpand)
        if (isExpand) {
            // 数据载入中
            when (liveCurrentTab.value) {
                // Only the Label tab can show the loading view, and only while CompassUIData
                // reports labeling in progress.
                TabEnum.System, TabEnum.Video, TabEnum.Face -> {
                    setLabelingAnim(false)
                }
                TabEnum.Label -> {
                    setLabelingAnim(compassUIData?.isLabeling() ?: false)
                }
                else -> { /* do nothing */
                }
            }
        }
        mUIObserver?.onContainerAnimEnd(isExpand)
    }

    @UiThread
    private fun setLabelingAnim(startAnim: Boolean) {
        // The view changes go through runOnUiThread because this method is also handed to
        // CompassUIData as a callback.
        runOnUiThread {
            if (startAnim) {
                invisible(findViewById(R.id.loading_layout))
                findViewById<ImageView>(R.id.loading_view).startAnimation(loadingRotateAnim)
            } else {
                gone(findViewById(R.id.loading_layout))
                findViewById<ImageView>(R.id.loading_view).clearAnimation()
            }
        }
    }

    private fun processAfterContainerAnim(isExpand: Boolean) {
        if (isExpand) {
            when (liveCurrentTab.value) {
                TabEnum.System -> {
                    notifySystemDirectories()
                }
                TabEnum.Label -> {
                    notifyLabelDirectories()
                }
                TabEnum.Face -> {
                    notifyFaceDirectories()
                }
                else -> { /* do nothing */
                }
            }
        }
    }

    private fun notifySystemDirectories() {
        compassUIData?.apply {
            findViewById<RecyclerView>(R.id.directory_recycler_view).adapter = getSystemAdapter()
            findViewById<RecyclerView>(R.id.directory_recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Decorations are cleared on every adapter swap, so FaceItemDecoration is neither
            // stacked nor left behind on other tabs.
            clearItemDecorations(findViewById<RecyclerView>(R.id.directory_recycler_view))
            setRecyclerViewSideMargin(0, 0)
        }
    }

    private fun notifyLabelDirectories() {
        compassUIData?.apply {
            findViewById<RecyclerView>(R.id.directory_recycler_view).adapter = getLabelAdapter()
            // Label directories are laid out in a three-column grid with side margins. System
            // directories use a plain vertical list.
            findViewById<RecyclerView>(R.id.directory_recycler_view).layoutManager = GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false)
            clearItemDecorations(findViewById<RecyclerView>(R.id.directory_recycler_view))
            setRecyclerViewSideMargin(AppContextHolder.getDimension(R.dimen.label_directory_item_margin).toInt(), AppContextHolder.getDimension(R.dimen.label_directory_item_margin).toInt())
        }
    }

    private fun notifyFaceDirectories() {
        compassUIData?.apply {
            findViewById<RecyclerView>(R.id.directory_recycler_view).adapter = getFaceAdapter()
            findViewById<RecyclerView>(R.id.directory_recycler_view).layoutManager = GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false)
            clearItemDecorations(findViewById<RecyclerView>(R.id.directory_recycler_view))
            findViewById<RecyclerView>(R.id.directory_recycler_view).addItemDecoration(FaceItemDecoration())
            setRecyclerViewSideMargin(0, 0)
        }
    }

    private fun setRecyclerViewSideMargin(leftMargin: Int, rightMargin: Int) {
        val layoutParams = findViewById<RecyclerView>(R.id.directory_recycler_view).layoutParams
        // Margins are applied only when the list sits in a LinearLayout. Otherwise the call does
        // nothing.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = rightMargin
            findViewById<RecyclerView>(R.id.directory_recycler_view).layoutParams = layoutParams
        }
    }

    private fun clearItemDecorations(recyclerView: RecyclerView) {
        // Removes index 0 until none remain, since each removal shifts the rest down.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    private fun onGalleryThemeUpdate(uiModel: BaseUIModel?) {
        uiModel?.apply {
            selectedColor = this.getSelectedTextColor()
            unSelectedColor = this.getUnselectedTextColor()
            // Only the stored bitmaps change here. Arrow views already on screen keep the old
            // image until the next updateTabStyle call.
            arrowDownBmp = BitmapFactory.decodeResource(resources, this.getCompassArrowDrawable())
            val matrix = Matrix()
            matrix.postRotate(180f)
            arrowUpBmp = Bitmap.createBitmap(arrowDownBmp, 0, 0, arrowDownBmp.width, arrowDownBmp.height, matrix, true)

            setBackgroundColor(this.getCompassBackgroundColor())
            findViewById<ImageView>(R.id.loading_view).setImageResource(this.getLoadingDrawable())
            findViewById<ConstraintLayout>(R.id.loading_layout).setBackgroundColor(this.getLoadingBackgroundColor())
            findViewById<TextView>(R.id.loading_text).setTextColor(this.getUnselectedTextColor())
            compassUIData?.updateTheme(this)
        }
    }

    /**
     * Any height above 0 counts as showing, including a container that is partway through
     * expanding or collapsing.
     */
    private fun isCompassShowing(): Boolean = findViewById<LinearLayout>(R.id.compass_container).layoutParams.height > 0

    private fun expandCompassContainer(): Boolean = startCompassContainerAnim(true)

    private fun collapseCompassContainer(): Boolean = startCompassContainerAnim(false)

    private fun toggleCompassContainer(): Boolean = startCompassContainerDraws()

    private fun clearRecyclerView() {
        findViewById<RecyclerView>(R.id.directory_recycler_view).adapter = null
    }

    private fun dismissCompassMenu(tabEnum: TabEnum) {
        // Clearing the list, resetting the arrow and removing thumbnails happen only when the
        // collapse animation actually started.
        if (collapseCompassContainer()) {
            clearRecyclerView()
            updateSelectedTab(tabEnum, true)
            removeThumbFunc?.invoke(null, TAG)
        }
    }

    private fun showCompassMenu(tabEnum: TabEnum) {
        // The Video tab never opens a menu, and the System tab needs more than one directory.
        if (TabEnum.Video == tabEnum) return
        if (TabEnum.System == tabEnum && !canSystemTabPiston()) return
        if (expandCompassContainer()) {
            updateSelectedTab(tabEnum, false)
        }
    }

    companion object {
        const val TAG = "CompassLayout"
    }
}
