/*
 * Inflates item_chat_msg_invite_apply_job with no parent and finds, once, the views of a resume
 * invitation card: the job summary, a state line and a send button. The cast throws if the root is
 * not a LinearLayout.
 */
package com.zendetor.job.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zendetor.job.R

/**
 * View binding of item_chat_msg_invite_apply_job, written by hand: no binding generator runs in
 * this build.
 */
class ItemChatMsgInviteApplyJobBinding private constructor(val root: LinearLayout) {
    /**
     * The tests tap clJobInfo to open the job and btnSendCv to send a resume. Both reach the
     * listener with the same bean.
     */
    val clJobInfo: LinearLayout = root.findViewById(R.id.cl_job_info)
    val tvJobName: TextView = root.findViewById(R.id.tv_job_name)
    val tvJobPrice: TextView = root.findViewById(R.id.tv_job_price)
    val tvJobTags: TextView = root.findViewById(R.id.tv_job_tags)
    /**
     * clJobState and tvJobState show the invitation state. The tests expect them hidden for a job
     * seeker with an open invitation and shown to a company account.
     */
    val clJobState: LinearLayout = root.findViewById(R.id.cl_job_state)
    val tvJobState: TextView = root.findViewById(R.id.tv_job_state)
    val btnSendCv: TextView = root.findViewById(R.id.btn_send_cv)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemChatMsgInviteApplyJobBinding =
            ItemChatMsgInviteApplyJobBinding(
                inflater.inflate(R.layout.item_chat_msg_invite_apply_job, null, false) as LinearLayout
            )
    }
}
