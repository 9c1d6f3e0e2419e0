/*
 * start reads the pictures and current cover from the activity's intent, hands them to a
 * CoverAdapter and previews the cover; each later pick from the adapter goes through preview,
 * which measures the file and passes its size to the view.
 */
package com.tencent.intoo.module.publish.p_cover

import android.graphics.BitmapFactory
import com.tencent.component.utils.LogUtil

/**
 * The long picture's cover pick: the pictures the publish page passes ("arrayList") in a strip, the
 * current cover ("coverPath", else the first picture) marked and previewed; a tapped picture is
 * previewed at its own size, and the binding returns the previewed one as "Cover.Path".
 */
class CoverPresenter(private val mView: IPictureCoverSelectContract.IView?) : IPictureCoverSelectContract.IPresenter {

    companion object {
        private const val TAG = "CoverPresenter"
    }

    private var mAdapter: CoverAdapter? = null

    override fun start() {
        val view = mView ?: return
        val intent = view.getActivity().intent
        val pictures = ArrayList<String>()
        (intent.getSerializableExtra("arrayList") as? List<*>)?.forEach { if (it is String) pictures.add(it) }
        val coverPath = intent.getStringExtra("coverPath") ?: ""
        LogUtil.i(TAG, "start -> ${pictures.size} pictures, cover $coverPath")
        val adapter = CoverAdapter(coverPath, view.getActivity(), pictures)
        adapter.setOnItemSelectListener(object : CoverAdapter.ItemSelectListener {
            override fun onItemSelect(path: String) {
                preview(path)
            }
        })
        mAdapter = adapter
        view.setAdapter(adapter)
        // A cover not among the pictures falls back to the first picture; with no pictures nothing
        // is previewed.
        val current = if (pictures.contains(coverPath)) coverPath else pictures.firstOrNull()
        current?.let { preview(it) }
    }

    private fun preview(path: String) {
        val options = BitmapFactory.Options()
        // Bounds-only decoding reads the width and height without loading pixels; an undecodable
        // file leaves them at -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        mView?.updatePreviewImage(path, options.outWidth, options.outHeight)
    }

    override fun dispose() {
        mAdapter?.removeItemSelectListener()
    }
}
