/*
 * Opens a full-screen, title-less black dialog holding a single ImageView that Glide loads url
 * into. Tapping the image dismisses the dialog.
 */
package com.zendetor.job.utils

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

object DialogUtils {
    /**
     * Shows the image at url full screen; a tap closes it. srcView is the thumbnail it opens
     * from; the viewer does not read it.
     */
    fun showImageViewer(context: Context, srcView: ImageView, url: String?) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context)
        // Glide loads off the main thread, so the dialog shows first and the image appears when it
        // arrives.
        Glide.with(context).load(url).into(imageView)
        imageView.setOnClickListener { dialog.dismiss() }
        // MATCH_PARENT in both directions makes the image fill the dialog window.
        dialog.setContentView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dialog.show()
    }
}
