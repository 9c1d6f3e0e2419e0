package com.tencent.intoo.component.karaoke

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.component.main.R
import com.tencent.karaoke.ui.dialog.ImmersionDialog

/**
 * 制作提示弹层
 */
class IKaraokeMakeDialog(ctx: Context?, private val mParams: KaraokeMakeStruct, private val type: MakeDialogType):
    ImmersionDialog(ctx, R.style.common_dialog), View.OnClickListener {

    /**
     * Inflates the layout before bindViews, which looks up every view in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.i_layout_karaoke_make_dialog)
        bindViews()
    }

    private fun bindViews() {
    findViewById<CornerAsyncImageView>(R.id.caiv_cover).apply {
        setAsyncDefaultImage(R.drawable.musicchall_white)
        setAsyncImage(mParams.coverUrl)
    }

    // Only an empty name falls back to a placeholder. The placeholder text depends on isUserWork.
    findViewById<TextView>(R.id.tv_music_name).text = if (mParams.musicName.isNotEmpty()) mParams.musicName else defaultMusicName
    findViewById<TextView>(R.id.tv_author_name).text = if (mParams.authorName.isNotEmpty()) mParams.authorName else defaultAuthorName
    // The sub description is shown only for user works.
    findViewById<TextView>(R.id.tv_sub_description).visibility = if (!mParams.isUserWork) View.GONE else View.VISIBLE
    findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    findViewById<TextView>(R.id.btn_next_step).setOnClickListener(this)
}


    /**
     * 没有歌曲名~~~瞎编一个
     */
    private val defaultMusicName: String
    get() = if (mParams.isUserWork) "匿名作品" else "匿名伴奏"

    /**
     * 没有歌手名 瞎编一个
     */
    private val defaultAuthorName: String
    get() = if (mParams.isUserWork) "匿名用户" else "匿名歌手"

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        val id = v?.id
        if (id == R.id.iv_close) {
            dismiss()
        } else if (id == R.id.btn_next_step) {
            // The make is reported before it starts, and the dialog closes only after startMake
            // returns.
            KaraokeMakeStruct.reportMake(mParams)
            KaraokeMakeStruct.startMake(context, mParams, null)
            dismiss()
        }
    }
}
