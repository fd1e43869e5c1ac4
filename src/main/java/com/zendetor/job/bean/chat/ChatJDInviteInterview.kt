package com.zendetor.job.bean.chat

/**
 * 面试邀请 (type 4). msgId is not in the body: the adapter sets it from the message.
 * updated_at stays negative until the server updates the invitation.
 */
data class ChatJDInviteInterview(
    var msgId: Int = 0,
    val date: String? = null,
    val address: String? = null,
    val mobile: String? = null,
    val remark: String? = null,
    val contact_name: String? = null,
    val status: Int = 0,
    val updated_at: Long = -1
)
