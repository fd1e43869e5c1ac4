/*
 * Receives row taps and long presses from the adapter, each with the row's adapter position. The
 * two onSkipJobDetailsListener overloads differ only in argument type: a job card passes
 * ChatJDJobBean and a resume invitation passes ChatJDInviteResumeBean. Resume and company are
 * nullable. The tests see a null company when a job seeker taps the other side's avatar, and a
 * null resume when a company account does.
 */
package com.zendetor.job.ui.chat_jiedian.adapter

import android.view.View
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.bean.chat.ChatJDInviteInterview
import com.zendetor.job.bean.chat.ChatJDInviteResumeBean
import com.zendetor.job.bean.chat.ChatJDJobBean
import com.zendetor.job.bean.chat.ChatMsgResumeInfo

/**
 * Taps on the chat rows, handed to the chat screen that builds ChatJDAdapter. position is the
 * row's position in the adapter.
 */
interface ChatJDItemChildListener {
    fun onSkipJobDetailsListener(jobBean: ChatJDJobBean, position: Int)

    fun onSkipJobDetailsListener(inviteBean: ChatJDInviteResumeBean, position: Int)

    fun onSkipResumeDetailsListener(resume: ChatMsgResumeInfo?, position: Int)

    fun onSkipCompanyDetailsListener(company: CompanyBean?, position: Int)

    fun onSkipLocationDetailListener(location: IMChatConvBean, position: Int)

    /**
     * The interview's msgId is set from the message id, so message 7 gives msgId 7 in the tests.
     */
    fun onReceiveInvitationListener(interview: ChatJDInviteInterview, position: Int)

    /**
     * Gets the same bean that a tap on the job summary passes to the second
     * onSkipJobDetailsListener.
     */
    fun onReceiveResumeSendListener(inviteBean: ChatJDInviteResumeBean, position: Int)

    /** Returns whether the long press is consumed. */
    fun onTextLongClickListener(view: View, position: Int): Boolean

    /** Returns whether the long press is consumed. */
    fun onLocationLongClickListener(view: View, position: Int): Boolean
}
