package com.zendetor.job.bean.chat

/**
 * 邀请投递简历 (type 10)
 */
data class ChatJDInviteResumeBean(
    val title: String? = null,
    val salary_display: String? = null,
    var region: String? = null,
    val work_years: String? = null,
    val edu: String? = null,
    val isReceiveInvitation: Boolean = false
)
