/*
 * Reads the signed-in user and company from SPUtils preferences, where each is stored as a JSON
 * string under its key, and parses them with Gson on every call, so a value stored later is seen
 * at once.
 */
package com.zendetor.job.base

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.UserInfoBean

/**
 * The signed-in account. The login (not part of this project) stores it as JSON in the app's
 * preferences under these keys; nothing stored gives null.
 */
object SystemConst {
    const val KEY_USER_INFO = "user_info"
    const val KEY_COMPANY_INFO = "company_info"

    fun getUserInfoBean(): UserInfoBean? =
        GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_USER_INFO), UserInfoBean::class.java)

    fun getCompanyBean(): CompanyBean? =
        GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_COMPANY_INFO), CompanyBean::class.java)
}
