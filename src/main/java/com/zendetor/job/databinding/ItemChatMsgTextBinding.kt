/*
 * Inflates item_chat_msg_text with no parent and finds the message text view once. The cast throws
 * if the root is not a LinearLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_text, written by hand: no binding generator runs in this build.
 */
class ItemChatMsgTextBinding private constructor(val root: LinearLayout) {
    /**
     * llLocation's counterpart for text rows: the root, whose gravity the tests check for side.
     */
    val llText: LinearLayout = root
    val tvMsgText: TextView = root.findViewById(R.id.tv_msg_text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgTextBinding =
            ItemChatMsgTextBinding(inflater.inflate(R.layout.item_chat_msg_text, null, false) as LinearLayout)
    }
}
