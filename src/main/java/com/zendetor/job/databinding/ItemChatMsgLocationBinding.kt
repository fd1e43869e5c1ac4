/*
 * Inflates item_chat_msg_location with no parent and finds the title and address views once. The
 * cast throws if the root is not a LinearLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_location, written by hand: no binding generator runs in this build.
 */
class ItemChatMsgLocationBinding private constructor(val root: LinearLayout) {
    /**
     * llLocation is the root itself. In the tests, taps and long presses on it reach the
     * listener's location callbacks.
     */
    val llLocation: LinearLayout = root
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvAddress: TextView = root.findViewById(R.id.tv_address)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgLocationBinding =
            ItemChatMsgLocationBinding(inflater.inflate(R.layout.item_chat_msg_location, null, false) as LinearLayout)
    }
}
