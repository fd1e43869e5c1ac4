package com.zendetor.job.bean.chat

/**
 * 职位卡片 (type 2)
 */
data class ChatJDJobBean(
    val title: String? = null,
    val salary_display: String? = null,
    val region: String? = null,
    val work_years: String? = null,
    val edu: String? = null
)
