package com.zendetor.job.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the user accepts the other side's WeChat exchange request; id is the message id.
 */
data class AcceptJDExchangeWechatEvent(val id: Int) : LiveEvent
