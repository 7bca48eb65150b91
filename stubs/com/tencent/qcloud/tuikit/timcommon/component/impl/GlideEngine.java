package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the UI kit's image loader (TIMCommon's GlideEngine), which no registry serves: loads
 * through Glide.
 */
public class GlideEngine {

    /**
     * Loads a face with its corners rounded by radius pixels.
     */
    public static void loadUserIcon(ImageView imageView, Object uri, int radius) {
        Glide.with(imageView)
                .load(uri)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }
}
