/*
 * Loads an image with Glide into an ImageView, circle-cropped, for round avatars. placeholderRes,
 * avatat_default_circle by default, shows while the image loads and again if the load fails or url
 * is null.
 */
package com.zendetor.job.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zendetor.job.R

object ImgUtils {
    /**
     * Loads url cropped to a circle; the placeholder shows while it loads and when it fails.
     */
    fun loadCircle(
        context: Context,
        url: String?,
        imageView: ImageView,
        @DrawableRes placeholderRes: Int = R.drawable.avatat_default_circle
    ) {
        // Glide.with(context) ties the request to the context's lifecycle.
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
            .into(imageView)
    }
}
