package com.zendetor.job.bean.chat

import java.util.Date

/**
 * One chat message as the server sends it. body is plain text, or JSON for the card types.
 */
class ChatMsgBean(
    val id: Int = 0,
    val type: Int = 0,
    val from_type: String? = null,
    val from_avatar: String? = null,
    val from_name: String? = null,
    val body: String = "",
    val send_at: String? = null,
    val send_at_timestamp: Date = Date(0),
    val isPeerRead: Boolean = false
)
