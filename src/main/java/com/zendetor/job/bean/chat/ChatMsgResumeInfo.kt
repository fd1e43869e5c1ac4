package com.zendetor.job.bean.chat

/**
 * 简历卡片 (type 3)
 */
data class ChatMsgResumeInfo(val name: String? = null, val catalog: String? = null)
