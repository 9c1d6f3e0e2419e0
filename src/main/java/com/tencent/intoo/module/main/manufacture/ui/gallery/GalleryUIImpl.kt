/*
 * Builds the gallery screen around one GalleryUIObserver, which is also read as a
 * GalleryActivityModel for selection counts, the picked files and the entry parameters. Those
 * parameters fix barType once, and barType picks which selected-bar class is built; every
 * selection change then goes to that bar and re-runs updateNextStep. FileAdapter binds files to
 * FileHolder cells, which number picked files by their place in the model's selection and report
 * taps back to the observer. The CompassLayout gets the same observer and model, plus the
 * BaseUIModel it shares with the bar.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.tencent.intoo.R
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.adapter.gallery.vh.BaseCoverViewHolder
import com.tencent.intoo.module.main.manufacture.data.isCustomTopic
import com.tencent.intoo.module.main.manufacture.data.isFixedTopic
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.CustomTopicSelectedBar
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.EnumBarType
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.FixedTopicSelectedBar
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.ISelectedBarOperator
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.PicBar
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.SelectedBar
import com.tencent.intoo.module.main.manufacture.ui.gallery.compass.CompassLayout
import com.tencent.intoo.module.main.manufacture.ui.gallery.compass.ICompassTabObserver
import com.tencent.intoo.module.main.manufacture.ui.gallery.compass.TabEnum
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * The gallery's screen: the current album's files in a grid of [GalleryCoverView] cells (a tap on a
 * file's corner picks or unpicks it, a tap on its cover opens the preview), the album's name, and at the bottom the bar of
 * picked files with the next-step button: the bar the entry calls for ([EnumBarType]: the photo
 * make's, a fixed topic's slots, a custom topic's, else the gallery's, shown once a file is picked).
 * Under the album's name stands the [CompassLayout]: a tap on the name (or on the compass's "全部"
 * tab) drops the albums down, a tapped album goes to the model's onDirectoryClick; its tab bar
 * (videos, labels, faces) shows once the analysis has more than the albums to offer.
 */
class GalleryUIImpl(private val activity: BaseActivity, rootView: View,
                    private val observer: GalleryUIObserver, intent: Intent?) : GalleryUIOperator, ICompassTabObserver {

    /**
     * Null when the observer is not a GalleryActivityModel; then no bar is built and every count
     * reads 0.
     */
    private val model = observer as? GalleryActivityModel
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.gallery_recycler_view)
    private val dirName: TextView = rootView.findViewById(R.id.gallery_dir_name)
    private val loading: View = rootView.findViewById(R.id.gallery_loading)
    private val nextStep: TextView = rootView.findViewById(R.id.btn_next_step)
    private val bottomTips: TextView = rootView.findViewById(R.id.gallery_bottom_tips)
    private val compass: CompassLayout = rootView.findViewById(R.id.gallery_compass)
    private val adapter = FileAdapter()
    private val uiModel = BaseUIModel()
    /**
     * Counts drags begun on the grid; getScrollerTouchCount hands it out.
     */
    private var scrollerTouchCount = 0
    /**
     * Decided once: the photo_ugc entry wins over any topic, and the fixed check runs before the
     * custom one, so a topic both checks accept gets the fixed bar.
     */
    private val barType = model?.mParams?.let { params ->
        val topic = params.topic
        when {
            params.mFrom == "photo_ugc" -> EnumBarType.Pic
            topic != null && isFixedTopic(topic) -> EnumBarType.FixedTopic
            topic != null && isCustomTopic(topic) -> EnumBarType.CustomTopic
            else -> EnumBarType.Gallery
        }
    } ?: EnumBarType.Gallery
    /**
     * Always matches barType; it is null only without a model.
     */
    private val selectedBar: ISelectedBarOperator? = model?.let {
        when (barType) {
            EnumBarType.Pic -> PicBar(activity, rootView, it, uiModel)
            EnumBarType.FixedTopic -> FixedTopicSelectedBar(activity, rootView, it, uiModel)
            EnumBarType.CustomTopic -> CustomTopicSelectedBar(activity, rootView, it, uiModel)
            EnumBarType.Gallery -> SelectedBar(activity, rootView, it, uiModel)
        }
    }

    init {
        // Four cells per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the change into dragging counts, so flings and programmatic scrolls add
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrollerTouchCount++
            }
        })
        // The close button ends the activity directly, without going through the model.
        rootView.findViewById<View>(R.id.gallery_close).setOnClickListener { activity.finish() }
        compass.mUIObserver = this
        compass.mBusinessModel = model
        // The count callback shows the tab row for a count of 2 or more and hides it for 0 or 1.
        compass.initCompassUIData(activity, uiModel, observer::addThumbJob, observer::removeThumbJob) { count ->
            compass.findViewById<View>(R.id.compass_tabs).visibility = if (count > 1) View.VISIBLE else View.GONE
        }
        compass.mUIModel = uiModel
        // Every layout pass of the root hands its new height to the compass.
        rootView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> compass.onFragmentMeasured(v.height) }
        dirName.setOnClickListener {
            // A tap on the name calls trigMenu when the albums tab is already current and
            // pistonMenu otherwise, the same split onTabClick makes.
            if (compass.getCurrentTab() == TabEnum.System) compass.trigMenu(TabEnum.System) else compass.pistonMenu(TabEnum.System)
        }
        // Bar visibility and the button text start from the model's current count, so picks the
        // model already holds show at once.
        notifySelectedBarVisible(model?.getSelectedCount() ?: 0)
        updateNextStep()
    }

    override fun setWindow(window: Window) {
        window.setBackgroundDrawableResource(android.R.color.black)
    }

    override fun updateCompassTab(dir: DirData) {
        // A null or empty album name shows the all-files string instead.
        dirName.text = if (dir.name.isNullOrEmpty()) activity.getString(R.string.gallery_all_files) else dir.name
        compass.updateCompassTabByDir(dir)
    }

    override fun onTabClick(tabEnum: TabEnum) {
        when {
            // videos have no menu: the tab is their album
            tabEnum == TabEnum.Video -> compass.onVideoDirSelected()
            tabEnum == compass.getCurrentTab() -> compass.trigMenu(tabEnum)
            // another tab comes back to the album last chosen in it, else opens its menu
            compass.hasLinkedDir(tabEnum) -> compass.onLinkedDirSelected(tabEnum)
            else -> compass.pistonMenu(tabEnum)
        }
    }

    override fun onContainerAnimEnd(isShow: Boolean) {
        // the grid under the menu needs nothing: a chosen album comes through updateFileList
    }

    override fun startLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        loading.visibility = View.GONE
    }

    override fun updateFileList(list: List<MediaFileData>?, dir: DirData) {
        // A null list empties the grid.
        adapter.files = list ?: emptyList()
        adapter.notifyDataSetChanged()
        // Followed by the compass update, so the name and the compass match the album shown.
        updateCompassTab(dir)
    }

    override fun notifyCurrentDirSelectIndexChanged() {
        // Rebinds every cell so the pick numbers follow the new order.
        adapter.notifyDataSetChanged()
    }

    override fun notifySelectedBarVisible(selectedCount: Int) {
        // the gallery's bar comes up with the first pick; the others show from the start (the
        // photo make's and a topic's say what to pick)
        selectedBar?.setVisible(selectedCount > 0 || barType != EnumBarType.Gallery)
        updateNextStep()
    }

    /**
     * Add, remove and move redraw only the bar and the button, not the grid's numbers.
     */
    override fun notifySelectedBarDtAdd(index: Int) {
        selectedBar?.notifySelectedBarDtAdded(index)
        updateNextStep()
    }

    override fun notifySelectedBarDtRm(index: Int) {
        selectedBar?.notifySelectedBarDtRemoved(index)
        updateNextStep()
    }

    override fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int) {
        selectedBar?.notifySelectedBarDtMove(fromIndex, toIndex)
        updateNextStep()
    }

    override fun notifySelectedBarDtChanged() {
        selectedBar?.notifySelectedBarDtChanged()
        updateNextStep()
        // A full change also rebinds the grid, since each cell's number depends on the whole
        // selection.
        adapter.notifyDataSetChanged()
    }

    override fun smoothScrollBarToPosition(position: Int, offset: Int) {
        selectedBar?.smoothScrollToPosition(position, offset)
    }

    override fun setNextStepBtnColor(bgDrawable: Drawable, txtColor: Int) {
        selectedBar?.setNextStepBtnColor(bgDrawable, txtColor)
    }

    override fun showBottomTips(tips: String, show: Boolean) {
        // The tip text is replaced even when it is hidden.
        bottomTips.text = tips
        bottomTips.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showPermissionDialog() {
        // With permission denied, the dialog's only button ends the activity.
        ICommonDialog.CommonDialogBuilder(activity)
                .setMessage(R.string.gallery_permission_denied)
                .setSingleButton(true)
                .setPositiveButton(R.string.gallery_permission_exit, DialogInterface.OnClickListener { _, _ -> activity.finish() })
                .buildAndShow()
    }

    override fun getScrollerTouchCount(): Int = scrollerTouchCount

    /**
     * With 0 picks the button is disabled; with 3 picks its text is formatted with 3.
     */
    private fun updateNextStep() {
        val count = model?.getSelectedCount() ?: 0
        selectedBar?.setNextStepBtnTxt(activity.getString(R.string.gallery_next_step, count))
        nextStep.isEnabled = count > 0
    }

    /**
     * Scans the model's picks in order and returns the index of the first equal file, or -1 when
     * the file is unpicked or there is no model; every cell bind costs one scan.
     */
    private fun selectedIndexOf(data: MediaFileData): Int {
        val count = model?.getSelectedCount() ?: 0
        for (i in 0 until count) {
            if (model?.getSelectedDataAt(i) == data) return i
        }
        return -1
    }

    private inner class FileAdapter : RecyclerView.Adapter<FileHolder>() {
        var files: List<MediaFileData> = emptyList()

        override fun getItemCount(): Int = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
                FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false))

        override fun onBindViewHolder(holder: FileHolder, position: Int) = holder.updateDataAndUI(files[position])
    }

    /**
     * Each cell wraps its view in a GalleryCoverView sharing uiModel, and passes the observer to
     * BaseCoverViewHolder.
     */
    private inner class FileHolder(view: View) : BaseCoverViewHolder(GalleryCoverView(view, uiModel), observer) {
        /**
         * Badge showing the cell's 1-based position among the picks.
         */
        private val index: TextView = view.findViewById(R.id.tv_select_index)

        override fun onClick(v: View?) {
            // Clicks on a holder with no file yet are ignored.
            val file = data ?: return
            when (v?.id) {
                R.id.select_layout -> {
                    val selected = selectedIndexOf(file)
                    // A tap on the corner unpicks an already picked file at its index and picks
                    // any other file.
                    if (selected >= 0) observer.onItemUnSelected(file, selected) else observer.onItemSelected(file)
                }
                R.id.iv_cover -> observer.onCoverClick(file)
            }
        }

        override fun updateDataAndUI(data: MediaFileData) {
            // Only a new file cancels the old file's thumbnail job and restyles the cover;
            // rebinding the same file refreshes just the number.
            if (this.data != data) {
                this.data?.let { observer.removeThumbJob(it.path, GalleryCoverView.TAG) }
                this.data = data
                // Video and image cells get different cover styles; both are given
                // observer::addThumbJob and this holder.
                if (data.isVideo()) {
                    coverView.updateVideoStyle(data, observer::addThumbJob, this)
                } else {
                    coverView.updateImageStyle(data, observer::addThumbJob, this)
                }
            }
            val selected = selectedIndexOf(data)
            // The third picked file shows 3 and a selected badge; an unpicked file shows an empty,
            // unselected one.
            index.text = if (selected >= 0) (selected + 1).toString() else ""
            index.isSelected = selected >= 0
        }
    }
}
