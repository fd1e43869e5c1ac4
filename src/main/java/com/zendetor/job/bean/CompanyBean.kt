/*
 * Gson-parsed company with an optional logo holding an optional url.
 */
package com.zendetor.job.bean

/**
 * The company of a company account, as the login stores it.
 */
data class CompanyBean(val logo: Logo? = null) {
    data class Logo(val url: String? = null)
}
