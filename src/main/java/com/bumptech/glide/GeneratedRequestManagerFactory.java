/*
 * A stateless factory: each build call passes Glide's four arguments unchanged to the
 * GlideRequests constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.tencent.intoo.app.glide.GlideRequests;

/**
 * Makes Glide's request managers the app's {@link GlideRequests} (what Glide's annotation
 * processor writes beside {@link GeneratedAppGlideModuleImpl}).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Glide's retriever calls this when it has no manager yet for a lifecycle, and each call
        // returns a new manager bound to the lifecycle and tree node it is given.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
