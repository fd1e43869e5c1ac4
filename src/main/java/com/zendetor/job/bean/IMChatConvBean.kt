/*
 * Holds data parsed from a message's JSON body for several card types. Every field has a default,
 * so a body that lacks a key leaves that field null, or 0 for fromMsgNum, rather than failing. The
 * tests compare a location body with an instance built from only name and address.
 */
package com.zendetor.job.bean

/**
 * A chat body read by several rows: the location card, the WeChat exchange card, the interview
 * confirmation, the video call text and the resume header.
 */
data class IMChatConvBean(
    val name: String? = null,
    val address: String? = null,
    val outWechatNum: String? = null,
    val inWechatNum: String? = null,
    val fromMsgNum: Long = 0,
    val videoCallBean: VideoCallBean? = null,
    val resume: ResumeBean? = null,
    val jobInfo: JobInfoBean? = null
) {
    data class VideoCallBean(val message: String? = null)

    /**
     * infoCateforyArrObj is a JSON array of strings, and resumeEduInfo is a nested object in the
     * same body.
     */
    data class ResumeBean(
        val name: String? = null,
        val age: Int? = null,
        val work_exp_value: String? = null,
        val edu_value: String? = null,
        val job_instant_value: String? = null,
        val infoCateforyArrObj: List<String>? = null,
        val resumeEduInfo: ResumeEduInfo? = null
    )

    data class ResumeEduInfo(val school: String? = null, val major: String? = null)

    data class JobInfoBean(val title: String? = null, val salary_display: String? = null)
}
