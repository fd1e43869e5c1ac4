/*
 * Inflates item_chat_msg_cv with no parent and finds its three text views once, at construction,
 * so the resume card's name and details can be set without repeated lookups. The cast throws if
 * the layout's root is not a LinearLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_cv, written by hand: no binding generator runs in this build.
 */
class ItemChatMsgCvBinding private constructor(val root: LinearLayout) {
    /**
     * clCv is the root itself, not a child found by id.
     */
    val clCv: LinearLayout = root
    val tvCvName: TextView = root.findViewById(R.id.tv_cv_name)
    val tvCvJobName: TextView = root.findViewById(R.id.tv_cv_job_name)
    val tvCvJobIntroduction: TextView = root.findViewById(R.id.tv_cv_job_introduction)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgCvBinding =
            ItemChatMsgCvBinding(inflater.inflate(R.layout.item_chat_msg_cv, null, false) as LinearLayout)
    }
}
