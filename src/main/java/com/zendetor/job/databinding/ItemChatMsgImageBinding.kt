/*
 * Inflates item_chat_msg_image with no parent and finds the image view once. The cast throws if
 * the layout's root is not a FrameLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_image, written by hand: no binding generator runs in this build.
 */
class ItemChatMsgImageBinding private constructor(val root: FrameLayout) {
    /**
     * The image the tests load through Glide and tap to open the viewer.
     */
    val ivImage: ImageView = root.findViewById(R.id.iv_image)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgImageBinding =
            ItemChatMsgImageBinding(inflater.inflate(R.layout.item_chat_msg_image, null, false) as FrameLayout)
    }
}
