/*
 * Keeps three directory lists in step with the analysis singleton and serves each through its own
 * RecyclerView adapter. initialize must run first: it registers for the analysis callbacks and
 * does the first fill. Each callback clears and refills the affected list, notifies its adapter,
 * then recomputes which tabs are visible. Rows decode their covers through the injected decoder
 * and drop any result that arrives after the row was rebound to another file.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery.compass

import android.graphics.Bitmap
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.R
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.analyse.service.AnalyseInterface
import com.tencent.intoo.analyse.service.IState
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.ui.gallery.compass.FaceKnifeKt.cutFace
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.karaoke.ui.utils.runOnUiThread

/**
 * The compass's directories as the analysis gives them: the System tab's list (the whole gallery
 * first, then the system albums), the videos, the labels and the faces, each with its first file's
 * cover decoded through [decoder] (a face's cover cut around that face, [cutFace]). It follows the analysis (scan, labelling, face clustering) and
 * tells [CompassLayout] which tabs have something to show, whether labelling runs, and when the
 * System tab's arrow or an emptied tab's menu needs its care. A tapped directory goes to [observer].
 */
class CompassUIData(
        private val activity: BaseActivity,
        private var uiModel: BaseUIModel,
        private val observer: ICompassObserver,
        private val decoder: (path: String, size: Rect, orientation: Int, listener: ICoverDecodeObserver, priority: Int, uniqueId: String) -> Unit,
        private val updateTabsVisible: (List<Pair<TabEnum, Boolean>>) -> Unit,
        private val setLabelingAnim: (Boolean) -> Unit,
        private val restoreSystemArrow: () -> Unit,
        private val closeMenuIfOnTab: (TabEnum) -> Unit
) : AnalyseInterface {

    private val analyse = AnalyseInstance.getInstance()

    /**
     * Each list is shared by reference with its adapter below, so a refresh clears and refills it
     * in place and then notifies that adapter.
     */
    private val systemDirs = ArrayList<DirData>()
    private val labelDirs = ArrayList<DirData>()
    private val faceDirs = ArrayList<DirData>()
    private var labeling = false

    private val systemAdapter = DirAdapter(TabEnum.System, systemDirs, R.layout.compass_dir_item)
    private val labelAdapter = DirAdapter(TabEnum.Label, labelDirs, R.layout.compass_grid_item)
    private val faceAdapter = DirAdapter(TabEnum.Face, faceDirs, R.layout.compass_grid_item)

    /**
     * Registers before the first reads, so a change landing after a read still comes back as a
     * callback. All three lists are filled before notifyTabsVisible, which reads their sizes.
     */
    fun initialize() {
        analyse.addObserver(this, activity)
        refreshSystemDirs()
        refreshLabelDirs()
        refreshFaceDirs()
        notifyTabsVisible()
    }

    /**
     * After a refresh index 0 is the whole gallery. An index past the end gives null: with the
     * gallery and two albums, get(3) is null.
     */
    operator fun get(index: Int): DirData? = systemDirs.getOrNull(index)

    fun getSystemDirCount(): Int = systemDirs.size

    fun getSystemAdapter(): RecyclerView.Adapter<*> = systemAdapter

    fun getLabelAdapter(): RecyclerView.Adapter<*> = labelAdapter

    fun getFaceAdapter(): RecyclerView.Adapter<*> = faceAdapter

    fun isLabeling(): Boolean = labeling

    /**
     * All videos as one directory, or null while there are none.
     */
    fun getVideoDir(): DirData? {
        // Built anew on each call around a copy of the analysis's video list, so two calls return
        // different objects.
        val videos = analyse.getVideoData()
        if (videos.isEmpty()) return null
        return DirData.createVideoDir().apply { files = ArrayList(videos) }
    }

    /**
     * The directory as the analysis now holds it (its files may have changed since [dir] was
     * kept), or null when it is gone.
     */
    fun findLatestDir(dir: DirData): DirData? = when {
        // The gallery is matched by kind, not equality. Other kinds are looked up by equality in
        // their current list, and the list's own element is returned so the caller gets its
        // present files; videos are always rebuilt.
        dir.isGallery() -> systemDirs.firstOrNull { it.isGallery() }
        dir.isSystem() -> systemDirs.firstOrNull { it == dir }
        dir.isVideo() -> getVideoDir()
        dir.isLabel() -> labelDirs.firstOrNull { it == dir }
        dir.isFaceFeature() -> faceDirs.firstOrNull { it == dir }
        else -> null
    }

    fun updateTheme(model: BaseUIModel) {
        uiModel = model
        systemAdapter.notifyDataSetChanged()
        labelAdapter.notifyDataSetChanged()
        faceAdapter.notifyDataSetChanged()
    }

    /**
     * Only the system list is refreshed here; the Video tab's visibility is re-read from the
     * analysis count in notifyTabsVisible.
     */
    override fun onScanFinished(state: IState, hasDiff: Boolean) {
        refreshSystemDirs()
        notifyTabsVisible()
        restoreSystemArrow()
    }

    override fun onStartLabeling() {
        labeling = true
        setLabelingAnim(true)
    }

    /**
     * Sets labeling again so the flag holds even if progress is the first labelling callback seen;
     * partial label results are listed as they arrive.
     */
    override fun onLabelProcessing() {
        labeling = true
        refreshLabelDirs()
        notifyTabsVisible()
    }

    override fun onLabelSuccess() {
        onLabelEnd()
    }

    override fun onLabelFail() {
        onLabelEnd()
    }

    /**
     * When clustering leaves no faces, notifyTabsVisible hides the Face tab, so a menu still open
     * on it is closed.
     */
    override fun onFaceFtClusterFinished() {
        refreshFaceDirs()
        notifyTabsVisible()
        if (faceDirs.isEmpty()) closeMenuIfOnTab(TabEnum.Face)
    }

    private fun onLabelEnd() {
        labeling = false
        setLabelingAnim(false)
        refreshLabelDirs()
        notifyTabsVisible()
        if (labelDirs.isEmpty()) closeMenuIfOnTab(TabEnum.Label)
    }

    /**
     * System is always shown. Video reads the analysis count, while Label and Face read the lists,
     * so this must follow their refresh. E.g. no videos, three labels and no faces show System and
     * Label.
     */
    private fun notifyTabsVisible() {
        updateTabsVisible(listOf(
                Pair(TabEnum.System, true),
                Pair(TabEnum.Video, analyse.getVideoSize() > 0),
                Pair(TabEnum.Label, labelDirs.isNotEmpty()),
                Pair(TabEnum.Face, faceDirs.isNotEmpty())))
    }

    /**
     * The gallery entry is added unfiltered, while albums with null or no files are dropped. E.g.
     * the gallery plus albums of 3 and 0 files gives two rows.
     */
    private fun refreshSystemDirs() {
        systemDirs.clear()
        systemDirs.add(analyse.getGalleryDirCopy())
        systemDirs.addAll(analyse.getSystemDirDatas().filter { !it.files.isNullOrEmpty() })
        LogUtil.i(TAG, "refreshSystemDirs() >>> size[${systemDirs.size}]")
        systemAdapter.notifyDataSetChanged()
    }

    private fun refreshLabelDirs() {
        labelDirs.clear()
        labelDirs.addAll(analyse.getLabelDirList().filter { !it.files.isNullOrEmpty() })
        labelAdapter.notifyDataSetChanged()
    }

    private fun refreshFaceDirs() {
        faceDirs.clear()
        faceDirs.addAll(analyse.getGroupedFaceFtDt().filter { !it.files.isNullOrEmpty() })
        faceAdapter.notifyDataSetChanged()
    }

    /**
     * One adapter for all three lists: tab picks the click target and the cover size, and layoutId
     * picks the row layout, a list row for System and a grid cell otherwise.
     */
    private inner class DirAdapter(private val tab: TabEnum, private val dirs: List<DirData>, private val layoutId: Int)
        : RecyclerView.Adapter<DirHolder>() {

        override fun getItemCount(): Int = dirs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirHolder =
                DirHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), tab)

        override fun onBindViewHolder(holder: DirHolder, position: Int) = holder.bind(dirs[position])
    }

    private inner class DirHolder(view: View, private val tab: TabEnum) : RecyclerView.ViewHolder(view), ICoverDecodeObserver {
        private val cover: ImageView = view.findViewById(R.id.compass_dir_cover)
        private val name: TextView = view.findViewById(R.id.compass_dir_name)
        private val count: TextView? = view.findViewById(R.id.compass_dir_count)
        /**
         * Path of the last cover requested. A rebind with the same first file skips a new decode,
         * and onDecoded drops results for any other path.
         */
        private var coverPath: String? = null
        // a face's box in its cover (fractions of the picture), cut out in 3:4 once decoded
        @Volatile
        private var faceBox: FloatArray? = null

        fun bind(dir: DirData) {
            val files = dir.files ?: ArrayList()
            name.text = dir.name ?: ""
            name.setTextColor(uiModel.getSelectedTextColor())
            count?.text = files.size.toString()
            count?.setTextColor(uiModel.getUnselectedTextColor())
            itemView.setOnClickListener { observer.onCompassDirSelected(tab, dir) }
            val first: MediaFileData? = files.firstOrNull()
            val path = first?.path
            // Decodes only when the first file changed. E.g. a rebind after updateTheme with the
            // same first file keeps the shown cover; a directory left with no files sets coverPath
            // to null and shows only the placeholder.
            if (path != coverPath) {
                coverPath = path
                faceBox = if (tab == TabEnum.Face) first?.findUniformedFace(dir.id) else null
                cover.setImageResource(if (first?.isVideo() == true) uiModel.getVideoCoverRes() else uiModel.getImageCoverRes())
                if (first != null && path != null) {
                    decoder(path, coverSize(first), first.orientation, this, adapterPosition, CompassLayout.TAG)
                }
            }
        }

        private fun coverSize(file: MediaFileData): Rect = when {
            file.isVideo() -> Rect(0, 0, CompassCoverSizesKt.getVideoCoverMaxSize().width, CompassCoverSizesKt.getVideoCoverMaxSize().height)
            tab == TabEnum.System -> Rect(0, 0, CompassLabelSizesKt.getCoverSize(), CompassLabelSizesKt.getCoverSize())
            else -> Rect(0, 0, CompassCoverSizesKt.getCoverWidth(), CompassCoverSizesKt.getCoverHeight())
        }

        override fun onDecoded(path: String?, bitmap: Bitmap?) {
            // Read once so the check and the cut use the same box. The face is cut before posting,
            // so only setting the bitmap runs on the UI thread.
            val box = faceBox
            val shown = if (bitmap != null && box != null && box.size >= 4) cutFace(bitmap, box[0], box[1], box[2], box[3]) else bitmap
            runOnUiThread {
                // A result for a path other than coverPath belongs to a file this row no longer
                // shows; a null bitmap leaves the placeholder.
                if (shown != null && path == coverPath) cover.setImageBitmap(shown)
            }
        }
    }

    companion object {
        private const val TAG = "CompassUIData"
    }
}
