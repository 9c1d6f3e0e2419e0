/*
 * Finds the session's arguments by key and sends their file ids with the share id; an unknown or
 * null key sends nothing.
 */
package com.tencent.intoo.module.publish.publish.business

/**
 * What follows a post-upload: the gallery files the work was made of are consumed at the asset
 * centre (yp.asset.consume) under the work's share id.
 */
class PostUploadAction {
    fun execute(sessionKey: String?, shareId: String?) {
        val args = PostUploadArgs.ofSession(sessionKey) ?: return
        AssetConsumeBusiness().sendConsumeRequest(args.fileIds, shareId)
    }
}
