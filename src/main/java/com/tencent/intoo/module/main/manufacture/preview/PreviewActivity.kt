/*
 * Shows one gallery file full screen among its album's files. onCreate reads the intent extras,
 * builds the page list and hands it with the other extras to a PreviewModel, which it wires to a
 * PreviewUIImpl over the inflated layout. After that the activity only forwards resume, pause,
 * back and destroy to that model, and finishWithSelected ends the page with the chosen file as its
 * result.
 */
package com.tencent.intoo.module.main.manufacture.preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.preview.model.PreviewModel
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

private const val TAG = "PreviewActivity"

/**
 * 图库的大图/视频预览: 从点开的文件起, 在它所在目录的文件间左右翻页; 选中当前文件时以 200 和
 * "PreviewActivity.output_selected_data" 交回给打开它的选择模式
 */
@Destination(
    description = "PreviewActivity",
    url = "intoo://intoo.com/preview",
    parameters = arrayOf(
        Parameter(name = "PreviewActivity.current_file", description = "the file opened", optional = false, type = MediaFileData::class),
        Parameter(name = "PreviewActivity.current_dir", description = "its directory", optional = false, type = DirData::class),
        Parameter(name = "PreviewActivity.preview_type", description = "EnumPreviewType ordinal", optional = false, type = Int::class),
        Parameter(name = "PreviewActivity.previous_selected_count", description = "selected before", optional = false, type = Int::class),
        Parameter(name = "GalleryActivity.from", description = "from page", optional = false, type = String::class),
        Parameter(name = "PreviewActivity.current_select_index", description = "next selected index", optional = false, type = Int::class),
        Parameter(name = "PreviewActivity.topic", description = "the topic", optional = true, type = ParcelableJceStruct::class)),
    launcher = "activity"
)
class PreviewActivity : BaseActivity() {
    private var mModel: PreviewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // The bundle must use this class loader before the Parcelable extras can be read.
        extras?.classLoader = MediaFileData::class.java.classLoader
        val currentFile = extras?.getParcelable<MediaFileData>("PreviewActivity.current_file")
        // Without a file no model is made, so the lifecycle forwards below do nothing.
        if (currentFile == null) {
            LogUtil.e(TAG, "onCreate() >>> lack of current file")
            finish()
            return
        }
        val currentDir = extras.getParcelable<DirData>("PreviewActivity.current_dir")
        // 目录的文件来自图库分析; 点开的文件不在其中时只预览它自己
        val dirFiles = currentDir?.let { AnalyseInstance.getInstance().getDirFiles(it) }
        // For an album A, B, C opened on B the pages are A, B, C; opened on D, or with no album,
        // the only page is D.
        val dirData = if (dirFiles != null && dirFiles.contains(currentFile)) ArrayList(dirFiles) else arrayListOf(currentFile)
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.preview_layout, null)
        setContentView(contentView)
        // Missing int extras read as 0, and a missing from page reads as an empty string.
        val model = PreviewModel(this, dirData, currentFile,
                extras.getInt("PreviewActivity.preview_type"),
                extras.getInt("PreviewActivity.current_select_index"),
                extras.getInt("PreviewActivity.previous_selected_count"),
                currentDir,
                extras.getString("GalleryActivity.from") ?: "",
                extras.getParcelable("PreviewActivity.topic"))
        // The model serves as the UI's observer and gets the UI back through init, so the two are
        // linked both ways.
        model.init(PreviewUIImpl(contentView, model))
        mModel = model
    }

    /**
     * 选中的文件交回打开预览的页面
     */
    fun finishWithSelected(data: MediaFileData) {
        // The opener must look for result code 200 and read the file under this key.
        setResult(200, Intent().putExtra("PreviewActivity.output_selected_data", data))
        finish()
    }

    override fun onResume() {
        super.onResume()
        mModel?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mModel?.onPause()
    }

    override fun onBackPressed() {
        // The model handles back itself; the default back runs only when no model exists.
        mModel?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel?.onDestroy()
    }
}
