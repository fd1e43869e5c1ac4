package com.zendetor.job.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the user refuses the other side's WeChat exchange request; id is the message id.
 */
data class RefuseJDExchangeWechatEvent(val id: Int) : LiveEvent
