package com.zendetor.job.bean.chat

/**
 * 图片消息 (type 7)
 */
data class ChatJDImageBean(val url: String? = null)
