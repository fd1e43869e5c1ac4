package com.zendetor.job.bean

/**
 * The signed-in account, as the login stores it.
 */
data class UserInfoBean(val isCompanyAccount: Boolean = false, val avatar: String? = null)
