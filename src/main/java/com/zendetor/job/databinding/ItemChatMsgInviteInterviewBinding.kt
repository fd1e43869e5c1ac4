/*
 * Inflates item_chat_msg_invite_interview with no parent and finds, once, the views of an
 * interview invitation card: title, time, address, interviewer, remark, a state line and an accept
 * button. The cast throws if the layout's root is not a LinearLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_invite_interview, written by hand: no binding generator runs in
 * this build.
 */
class ItemChatMsgInviteInterviewBinding private constructor(val root: LinearLayout) {
    val ivTitleIcon: ImageView = root.findViewById(R.id.iv_title_icon)
    val tvTitleText: TextView = root.findViewById(R.id.tv_title_text)
    /**
     * The tests expect the time converted from UTC to the device zone, and the interviewer shown
     * as the contact name followed by the phone number in brackets.
     */
    val tvInterviewTime: TextView = root.findViewById(R.id.tv_interview_time)
    val tvInterviewAddress: TextView = root.findViewById(R.id.tv_interview_address)
    val tvInterviewer: TextView = root.findViewById(R.id.tv_interviewer)
    /**
     * ivRemark and tvRemark show the remark. The tests expect tvRemark hidden when the body has no
     * remark.
     */
    val ivRemark: ImageView = root.findViewById(R.id.iv_remark)
    val tvRemark: TextView = root.findViewById(R.id.tv_remark)
    /**
     * The tests expect either the state line or btnReceiveInvitation. The button appears only for
     * a job seeker with an open invitation.
     */
    val clJobState: LinearLayout = root.findViewById(R.id.cl_job_state)
    val tvJobState: TextView = root.findViewById(R.id.tv_job_state)
    val btnReceiveInvitation: TextView = root.findViewById(R.id.btn_receive_invitation)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgInviteInterviewBinding =
            ItemChatMsgInviteInterviewBinding(
                inflater.inflate(R.layout.item_chat_msg_invite_interview, null, false) as LinearLayout
            )
    }
}
