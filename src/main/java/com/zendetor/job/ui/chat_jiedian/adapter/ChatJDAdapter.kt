/*
 * Renders the messages of one chat conversation in a RecyclerView. For each message it picks a row
 * layout from the message's numeric type and whether from_type equals "self", then fills that row
 * in convert. Card messages (interview invites, resumes, images, apply-job invites, auto-replies,
 * locations and plain text) use the send/receive base layouts, and each bind puts a freshly
 * inflated card into the row's content FrameLayout. Notice messages reuse the revoke layout's
 * single text view. Bodies are parsed from JSON with GsonUtils on every bind; taps go to an
 * optional ChatJDItemChildListener, and answers to exchange requests are posted as LiveEventBus
 * events that carry the message id.
 */
package com.zendetor.job.ui.chat_jiedian.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.bean.chat.ChatJDImageBean
import com.zendetor.job.bean.chat.ChatJDInviteInterview
import com.zendetor.job.bean.chat.ChatJDInviteResumeBean
import com.zendetor.job.bean.chat.ChatJDJobBean
import com.zendetor.job.bean.chat.ChatMsgBean
import com.zendetor.job.bean.chat.ChatMsgResumeInfo
import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent
import com.zendetor.job.databinding.ItemChatMsgCvBinding
import com.zendetor.job.databinding.ItemChatMsgImageBinding
import com.zendetor.job.databinding.ItemChatMsgInviteApplyJobBinding
import com.zendetor.job.databinding.ItemChatMsgInviteInterviewBinding
import com.zendetor.job.databinding.ItemChatMsgLocationBinding
import com.zendetor.job.databinding.ItemChatMsgTextBinding
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.LogUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.MyUtils

/**
 * Takes the other party's avatar URL and display name. The avatar is used for incoming text rows
 * and for the exchange-request row; the name is used in the exchange-success caption. Items may be
 * null: they get a view type, but convert binds nothing for them.
 */
class ChatJDAdapter(private val mToImUserAvatar: String, private val mToImUserName: String) :
    BaseDelegateMultiAdapter<ChatMsgBean?, BaseViewHolder>() {

    /**
     * View-type keys. init registers each one against a layout, and getItemType maps every message
     * to one of them, so the values only need to be distinct from one another.
     */
    companion object {
        //普通的文本消息
        private const val TYPE_SENDER = 1001
        private const val TYPE_RECEIVER = 1002

        private const val TYPE_JOB_INFO = 1000
        private const val TYPE_RESUME_INFO = 1005
        private const val TYPE_CONFIRM_INTERVIEW = 1004
        private const val TYPE_MSG_REVOKE = 1006 //撤回
        private const val TYPE_MSG_EXCHANGE_WECHAT_REQUEST_TIPS =
            1007 //type 8 已发送微信交换请求 fromType==self
        private const val TYPE_MSG_EXCHANGE_WECHAT_REJECT_TIPS =
            1008 //type 9 且 fromType 不为 self，body 不含 accept：对方拒绝了你的交换微信请求
        private const val TYPE_MSG_EXCHANGE_WECHAT_ACCEPT =
            1009 // type 9 且 body 包含 accept，或 type 为 “SWAP_WX_ACCEPT”
        private const val TYPE_MSG_EXCHANGE_WECHAT_OTHER_REQUEST_TIPS =
            1010 // （type为Type8 ）&&  fromType不为 self

        private const val TYPE_MSG_EXCHANGE_WECHAT_YOUR_REJECT_TIPS =
            1011 //type 9 且 fromType==self，body 不含 accept：你拒绝了对方的交换微信请求

        private const val TYPE_MSG_INVITE_INTERVIEW = 1012 //面试邀请  fromtype  self
        private const val TYPE_MSG_INVITE_INTERVIEW_OTHER = 1015 //面试邀请  fromtype!=self
        private const val TYPE_MSG_RESUME = 1013 // type 3 简历信息  fromtype is self
        private const val TYPE_MSG_RESUME_OTHER = 1014 // type 3 简历信息  fromtype!=self

        private const val TYPE_MSG_IMAGE = 1016 //type七 发出图片信息  fromtype  self
        private const val TYPE_MSG_IMAGE_OTHER = 1017 //type七 发出图片信息  fromtype   !=self

        private const val TYPE_MSG_INVITE_RESUME = 1018 // type十 邀请投递简历   fromtype  self
        private const val TYPE_MSG_INVITE_RESUME_OTHER = 1019 // type十 邀请投递简历  fromtype!=self

        private const val TYPE_MSG_AUTO_REPLY = 1020 // 自动回复消息   fromtype  self
        private const val TYPE_MSG_AUTO_REPLY_OTHER = 1021 //自动回复消息  fromtype    !=self

        private const val TYPE_MSG_LOCATION = 1022 // type 6 位置信息

        private const val TYPE_MSG_ACCEPT_INVITE_INTERVIEW = 1023 //type 5 接受面试邀请

        private const val TYPE_MSG_ACCEPT_INVITE_SEND_RESUME = 1024 //type 12 接受投递简历邀请

    }

    /**
     * Optional receiver for row taps. Most bindings call it with ?., but the job card, interview
     * accept button, resume card, send-CV button and apply-job card use !!, so the listener must
     * be set before those are tapped.
     */
    private var mChatItemChildListener: ChatJDItemChildListener? = null

    /**
     * The click lambdas read this field when a tap happens, so a listener set after rows were
     * bound is still used by them.
     */
    fun setChatItemChildListener(chatItemChildListener: ChatJDItemChildListener?) {
        this.mChatItemChildListener = chatItemChildListener
    }

    //当前用户是企业用户 还是个人用户
    private var isCurrentCompanyUser: Boolean = false
    /**
     * The current user's own avatar, set to an empty string when there is no user info. It appears
     * on self-sent text rows of personal accounts.
     */
    private var mMyAvatar: String? = null

    /**
     * setMultiTypeDelegate has to run before the addItemType chain. Otherwise getMultiTypeDelegate
     * yields null, and the ?. chain would register no layouts.
     */
    init {
        //1. 当前用户拥有信息（个人用户或企业用户）
        val userInfoBean = SystemConst.getUserInfoBean()
        // This is read only once, here, so a later account switch is not reflected until a new
        // adapter is built. With no user info the user counts as a personal account.
        isCurrentCompanyUser = userInfoBean?.isCompanyAccount ?: false

        mMyAvatar = userInfoBean?.avatar ?: ""
        // 2.根据消息类型选择布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ChatMsgBean?>() {
            // The checks run in a fixed order and the first match wins, so type 2 always becomes
            // the job card before any later check sees it. A type with no branch falls through to
            // TYPE_SENDER and is shown as plain text by convert's else branch. Example: type 7
            // from the other side returns TYPE_MSG_IMAGE_OTHER and so gets the receive layout.
            override fun getItemType(data: List<ChatMsgBean?>, position: Int): Int {
                // A null entry still needs a view type. It gets the send layout, and convert
                // returns before binding it.
                val chatMsgBean = data[position] ?: return TYPE_SENDER
                val fromSelf = chatMsgBean.from_type == "self"
                //职位信息卡片
                if (chatMsgBean.type == 2) {
                    return TYPE_JOB_INFO
                }

                //8、9 为交换微信相关消息
                if (chatMsgBean.type == 8) {
                    //已发送微信交换请求
                    if (fromSelf) {
                        return TYPE_MSG_EXCHANGE_WECHAT_REQUEST_TIPS
                    }
                    //别人发来的微信请求
                    return TYPE_MSG_EXCHANGE_WECHAT_OTHER_REQUEST_TIPS
                }
                // Type 9 answers an exchange request. It is sorted by a substring test on the raw
                // body, so any body that contains accept (one that holds accepted, for instance)
                // becomes the accept card whoever sent it. Otherwise the sender decides which
                // rejection notice is shown.
                if (chatMsgBean.type == 9) {
                    if (fromSelf) {
                        if (chatMsgBean.body.contains("accept")) {
                            return TYPE_MSG_EXCHANGE_WECHAT_ACCEPT
                        }
                        return TYPE_MSG_EXCHANGE_WECHAT_YOUR_REJECT_TIPS
                    }

                    if (chatMsgBean.body.contains("accept")) {
                        return TYPE_MSG_EXCHANGE_WECHAT_ACCEPT
                    } else {
                        return TYPE_MSG_EXCHANGE_WECHAT_REJECT_TIPS
                    }
                }


                if (chatMsgBean.type == 3) {
                    //收到简历类型
                    return if (fromSelf) TYPE_MSG_RESUME else TYPE_MSG_RESUME_OTHER
                }


                //收到的地理信息类型
                if (chatMsgBean.type == 6) {
                    return TYPE_MSG_LOCATION
                }

                //收到的接受面试邀请信息
                if (chatMsgBean.type == 5) {
                    return TYPE_MSG_ACCEPT_INVITE_INTERVIEW
                }

                //收到的投递简历接受信息
                if (chatMsgBean.type == 12) {
                    return TYPE_MSG_ACCEPT_INVITE_SEND_RESUME
                }

                //收到的图片信息
                if (chatMsgBean.type == 7) {
                    return if (fromSelf) TYPE_MSG_IMAGE else TYPE_MSG_IMAGE_OTHER
                }

                //投递简历
                if (chatMsgBean.type == 10) {
                    return if (fromSelf) TYPE_MSG_INVITE_RESUME else TYPE_MSG_INVITE_RESUME_OTHER
                }

                //自动回复消息
                if (chatMsgBean.type == 11) {
                    return if (fromSelf) TYPE_MSG_AUTO_REPLY else TYPE_MSG_AUTO_REPLY_OTHER
                }

                //交换微信已接受
                if (chatMsgBean.type.toString() == "SWAP_WX_ACCEPT") {
                    return TYPE_MSG_EXCHANGE_WECHAT_ACCEPT
                }

                //撤回消息
                if (chatMsgBean.type == -1) {
                    // -1 marks a revoked message, which is shown as a one-line notice.
                    return TYPE_MSG_REVOKE
                }
                //收到的文字信息类型
                if (chatMsgBean.type == 1) {
                    // Plain text is split by sender into send and receive types, but convert puts
                    // both through the same text binding.
                    return if (fromSelf)
                        TYPE_SENDER
                    else TYPE_RECEIVER
                }
                //收到的面试邀请信息 发给我面试邀请
                if (chatMsgBean.type == 4) {
                    return if (fromSelf) {
                        TYPE_MSG_INVITE_INTERVIEW
                    } else {
                        TYPE_MSG_INVITE_INTERVIEW_OTHER
                    }
                }
                //type 2 已在前面返回
                if (chatMsgBean.type == 2) {
                    if (2 == chatMsgBean.type) {
                        return if (fromSelf) {
                            TYPE_JOB_INFO
                        } else {
                            //企业用户收到对方带名字的消息时显示简历信息
                            if (isCurrentCompanyUser && !fromSelf && !TextUtils.isEmpty(chatMsgBean.from_name)) {
                                TYPE_RESUME_INFO
                            } else {
                                TYPE_JOB_INFO
                            }
                        }
                    } else if ("CONFIRM_INTERVIEW" == chatMsgBean.type.toString()) {
                        return TYPE_CONFIRM_INTERVIEW
                    }

                    if (!fromSelf) {
                        //接受到的文字信息
                        return TYPE_RECEIVER
                    }
                }
                return TYPE_SENDER
            }
        })

        // Registers a layout for each view type. Notice types (revoke, exchange request and
        // rejection tips, accepted invites) all use item_chat_msg_revoke and differ only in the
        // text set on item_tv_revoke. Card types use the base send/receive layouts, whose content
        // frame receives a card inflated in convert. Every type that getItemType can return must
        // be registered here so its rows have a layout.
        getMultiTypeDelegate()?.addItemType(TYPE_JOB_INFO, R.layout.item_chat_msg_job_info)
            ?.addItemType(TYPE_RESUME_INFO, R.layout.item_chat_msg_resume_info)
            ?.addItemType(TYPE_SENDER, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_RECEIVER, R.layout.item_chat_msg_base_receive)
            ?.addItemType(TYPE_CONFIRM_INTERVIEW, R.layout.item_chat_msg_confirm)
            ?.addItemType(TYPE_MSG_REVOKE, R.layout.item_chat_msg_revoke) //1006
            ?.addItemType(
                TYPE_MSG_EXCHANGE_WECHAT_REQUEST_TIPS,
                R.layout.item_chat_msg_revoke
            )
            ?.addItemType(
                TYPE_MSG_EXCHANGE_WECHAT_REJECT_TIPS,
                R.layout.item_chat_msg_revoke
            )
            ?.addItemType(
                TYPE_MSG_EXCHANGE_WECHAT_ACCEPT,
                R.layout.item_chat_msg_exchange_wechat
            )
            ?.addItemType(
                TYPE_MSG_EXCHANGE_WECHAT_OTHER_REQUEST_TIPS,
                R.layout.item_chat_msg_other_exchange_wechat
            )
            ?.addItemType(
                TYPE_MSG_EXCHANGE_WECHAT_YOUR_REJECT_TIPS,
                R.layout.item_chat_msg_revoke
            )

            //面试邀请
            ?.addItemType(
                TYPE_MSG_INVITE_INTERVIEW,
                R.layout.item_chat_msg_base_send
            )
            ?.addItemType(
                TYPE_MSG_INVITE_INTERVIEW_OTHER,
                R.layout.item_chat_msg_base_receive
            )

            ?.addItemType(TYPE_MSG_RESUME, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_MSG_RESUME_OTHER, R.layout.item_chat_msg_base_receive)

            ?.addItemType(TYPE_MSG_IMAGE, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_MSG_IMAGE_OTHER, R.layout.item_chat_msg_base_receive)


            //邀请投递简历
            ?.addItemType(TYPE_MSG_INVITE_RESUME, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_MSG_INVITE_RESUME_OTHER, R.layout.item_chat_msg_base_receive)


            //自动回复消息
            ?.addItemType(TYPE_MSG_AUTO_REPLY, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_MSG_AUTO_REPLY_OTHER, R.layout.item_chat_msg_base_receive)

            //地理信息发送
            ?.addItemType(TYPE_MSG_LOCATION, R.layout.item_chat_msg_base_receive)

            //接受面试邀请
            ?.addItemType(TYPE_MSG_ACCEPT_INVITE_INTERVIEW, R.layout.item_chat_msg_revoke)

            //接受投递简历邀请
            ?.addItemType(TYPE_MSG_ACCEPT_INVITE_SEND_RESUME, R.layout.item_chat_msg_revoke)

    }

    /**
     * Binds one row by its view type. Card rows parse the body, build a card, load the sender's
     * from_avatar and replace the content frame's child. Plain text rows also choose the avatar
     * themselves, wire an avatar tap for incoming messages, show read state under own messages and
     * decide whether to show the time header.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgBean?) {
        if (item == null) return

        // A from_type equal to self marks messages sent by the current user. Any other value, null
        // included, counts as the other party.
        val fromSelf = item.from_type == "self"
        // The switch is on the registered view type, not the raw message type, so each branch
        // always matches the layout that getItemType chose.
        when (helper.itemViewType) {
            TYPE_JOB_INFO -> {
                // Gson returns null for an empty body; in that case nothing is bound.
                val jobBean = GsonUtils.fromJson(item.body, ChatJDJobBean::class.java)
                jobBean?.let {
                    //职位信息卡片
                    setJobInfo(helper, jobBean, getItemPosition(item))
                }
            }
            // Interview invitation sent by the current user. The log line marks each bind of such
            // a row.
            TYPE_MSG_INVITE_INTERVIEW -> {
                LogUtils.v("邀请面试信息------------------")
                val interviewBean =
                    GsonUtils.fromJson(item.body, ChatJDInviteInterview::class.java)
                // The message id is copied onto the parsed invite so that the accept callback can
                // tell which message was answered.
                interviewBean.msgId = item.id
                // Both invite branches pass false, so the card always gets the message icon and
                // the offline-interview title.
                val contentView = setInviteInterviewInfo(interviewBean, false, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )

                //面试邀请文本
                val contentFrameLayout = helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                // Rows are recycled, so the card from an earlier bind is removed before the new
                // one is added. Without this, the frame would hold cards from several messages
                // stacked together.
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            // Binds exactly like the self-sent invite. Only the registered layout differs: receive
            // instead of send.
            TYPE_MSG_INVITE_INTERVIEW_OTHER -> {
                val interviewBean =
                    GsonUtils.fromJson(item.body, ChatJDInviteInterview::class.java)
                interviewBean.msgId = item.id
                val contentView = setInviteInterviewInfo(interviewBean, false, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )

                //面试邀请文本
                val contentFrameLayout = helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            TYPE_RESUME_INFO -> {
                //不做处理
            }

            TYPE_CONFIRM_INTERVIEW -> {
                val chatConvBean: IMChatConvBean? = null
                setConfirmInterview(helper, fromSelf, chatConvBean!!.fromMsgNum)
            }

            // The revoke notice needs only the sender, to pick between the two wordings.
            TYPE_MSG_REVOKE ->
                setRevokeMessage(helper, fromSelf)

            // These three types use the revoke layout. setExchangeWechatTips picks their text from
            // the view type alone, so fromSelf is not consulted for them.
            TYPE_MSG_EXCHANGE_WECHAT_REQUEST_TIPS,
            TYPE_MSG_EXCHANGE_WECHAT_REJECT_TIPS,
            TYPE_MSG_EXCHANGE_WECHAT_YOUR_REJECT_TIPS
            -> {//交换微信请求/拒绝提示
                setExchangeWechatTips(helper, helper.itemViewType, fromSelf)
            }

            TYPE_MSG_EXCHANGE_WECHAT_ACCEPT -> {//提示我显示微信号的消息
                // The accept body is parsed as a conversation bean because it carries both the
                // outgoing and the incoming number. fromSelf decides which one is displayed.
                val chatConvBean = GsonUtils.fromJson(item.body, IMChatConvBean::class.java)
                setExchangeWechatSuccess(helper, chatConvBean, fromSelf)
            }
            TYPE_MSG_EXCHANGE_WECHAT_OTHER_REQUEST_TIPS -> {//（type为Type8 ）&&  fromType不为 self 别人向我请求交换微信的消息
                setExchangeOtherWechatTips(helper, item)
            }

            //简历类型信息
            TYPE_MSG_RESUME -> {
                // A resume message is shown as a tappable card. The self and other variants bind
                // the same way and differ only in layout.
                val resumeBean = GsonUtils.fromJson(item.body, ChatMsgResumeInfo::class.java)
                val contentView =
                    setApplyJobInfo(resumeBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout = helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }
            TYPE_MSG_RESUME_OTHER -> {
                val resumeBean = GsonUtils.fromJson(item.body, ChatMsgResumeInfo::class.java)
                val contentView =
                    setApplyJobInfo(resumeBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout = helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            //图片信息
            TYPE_MSG_IMAGE -> {
                // The image card loads the URL from the parsed body and opens a full viewer on
                // tap. Avatar and frame handling match the other card types.
                val contentBean =
                    GsonUtils.fromJson(item.body, ChatJDImageBean::class.java)

                val contentView =
                    setImageInfo(contentBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }
            TYPE_MSG_IMAGE_OTHER -> {
                val contentBean =
                    GsonUtils.fromJson(item.body, ChatJDImageBean::class.java)

                val contentView =
                    setImageInfo(contentBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            //邀请投递简历
            TYPE_MSG_INVITE_RESUME -> {
                // Apply-job invitation card. Whether it shows a state line or a send-CV button
                // depends on the account kind and on the parsed isReceiveInvitation flag; see
                // setInviteApplyJobInfo.
                val contentBean =
                    GsonUtils.fromJson(item.body, ChatJDInviteResumeBean::class.java)

                val contentView =
                    setInviteApplyJobInfo(contentBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }
            TYPE_MSG_INVITE_RESUME_OTHER -> {
                val contentBean =
                    GsonUtils.fromJson(item.body, ChatJDInviteResumeBean::class.java)

                val contentView =
                    setInviteApplyJobInfo(contentBean, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            //自动回复消息
            TYPE_MSG_AUTO_REPLY -> {
                //文本信息
                val contentView =
                    setTextContent(item.body, fromSelf, helper.itemView, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }
            // Auto-replies use the plain text bubble. Unlike ordinary text rows they take the
            // sender's from_avatar and get no avatar tap, no read state and no time header.
            TYPE_MSG_AUTO_REPLY_OTHER -> {
                //文本信息
                val contentView =
                    setTextContent(item.body, fromSelf, helper.itemView, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //消息内容
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }

            //接受面试邀请，type=5
            TYPE_MSG_ACCEPT_INVITE_INTERVIEW,
            //接受投递简历邀请，type=12 ，与type=5的逻辑一致
            TYPE_MSG_ACCEPT_INVITE_SEND_RESUME -> {
                // Accepted interview invites and accepted resume invites reuse the exchange-tips
                // binder. It switches on the view type and uses fromSelf to choose between the
                // "you" and "other party" wording.
                setExchangeWechatTips(helper, helper.itemViewType, fromSelf)

            }

            //地理信息发送
            TYPE_MSG_LOCATION -> {
                // A location body is parsed into IMChatConvBean for its name and address. The row
                // view is passed along so that a long press can report it to the listener.
                val locationBean =
                    GsonUtils.fromJson(item.body, IMChatConvBean::class.java)


                // The avatar here comes from the message's from_avatar, not from the logic used
                // for plain text rows.
                val contentView =
                    setLocationInfo(locationBean, helper.itemView, getItemPosition(item))
                //头像
                ImgUtils.loadCircle(
                    context,
                    item.from_avatar,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )
                //信息文本
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }
            }
            // Ordinary text from the other party. Its avatar is the constructor's mToImUserAvatar,
            // not the message's from_avatar. Tapping the avatar opens resume details for company
            // accounts or company details for personal accounts, passing a null bean and only the
            // position.
            TYPE_RECEIVER -> {
                //文本信息
                val position = getItemPosition(item)
                val contentView =
                    setTextContent(item.body, fromSelf, helper.itemView, position)

                //头像
                var imgUrl = ""
                // For own messages, a company account shows the company logo from SystemConst and
                // a personal account shows its own avatar. Each falls back to an empty URL when
                // the value is absent.
                if (fromSelf) {
                    //我
                    imgUrl = if (isCurrentCompanyUser) {
                        val companyBean = SystemConst.getCompanyBean()
                        if (companyBean != null) {
                            companyBean.logo?.url ?: imgUrl
                        } else {
                            imgUrl
                        }
                    } else {
                        mMyAvatar ?: imgUrl
                    }
                } else {
                    //对方
                    imgUrl = mToImUserAvatar
                }
                ImgUtils.loadCircle(
                    context,
                    imgUrl,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )

                // Only incoming rows get an avatar tap handler. The position it reports is the one
                // captured when the row was bound.
                if (!fromSelf) {
                    helper.getView<View>(R.id.iv_item_avatar).setOnClickListener {
                        if (fromSelf) return@setOnClickListener

                        if (isCurrentCompanyUser) {
                            //跳转求职者详情
                            mChatItemChildListener?.onSkipResumeDetailsListener(null, position)
                        } else {
                            //跳转企业详情
                            mChatItemChildListener?.onSkipCompanyDetailsListener(null, position)
                        }
                    }
                }

                //信息文本
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }

                // The read-state label appears only under the current user's own messages.
                if (fromSelf) {
                    //发送状态显示
                    setStatus(helper, item, null, contentView)
                }

                // Decides whether to show the timestamp header above this message, based on the
                // gap since the previous message.
                setTimeText(helper, item, position)

            }
            else -> {
                //文本信息
                val position = getItemPosition(item)
                // Fallback for TYPE_SENDER and for any view type without its own case. The body is
                // shown as plain text with the same avatar, read-state and time logic as incoming
                // text, so an unhandled message type appears as its raw body string.
                val contentView =
                    setTextContent(item.body, fromSelf, helper.itemView, position)

                //头像
                var imgUrl = ""
                if (fromSelf) {
                    //我
                    if (isCurrentCompanyUser) {
                        val companyBean = SystemConst.getCompanyBean()
                        if (companyBean != null) {
                            imgUrl = companyBean.logo?.url ?: ""
                        }
                    } else {
                        imgUrl = mMyAvatar ?: imgUrl
                    }
                } else {
                    //对方
                    imgUrl = mToImUserAvatar
                }
                ImgUtils.loadCircle(
                    context,
                    imgUrl,
                    helper.getView<ImageView>(R.id.iv_item_avatar),
                    R.drawable.avatat_default_circle
                )

                if (!fromSelf) {
                    helper.getView<View>(R.id.iv_item_avatar).setOnClickListener {
                        if (fromSelf) return@setOnClickListener

                        if (isCurrentCompanyUser) {
                            //跳转求职者详情
                            mChatItemChildListener?.onSkipResumeDetailsListener(null, position)
                        } else {
                            //跳转企业详情
                            mChatItemChildListener?.onSkipCompanyDetailsListener(null, position)
                        }
                    }
                }

                //信息文本
                val contentFrameLayout =
                    helper.getView<FrameLayout>(R.id.chat_item_layout_content)
                if (contentFrameLayout.childCount > 0) {
                    contentFrameLayout.removeViewAt(0)
                }
                contentView?.let {
                    contentFrameLayout.addView(contentView)
                }

                if (fromSelf) {
                    //发送状态显示
                    setStatus(helper, item, null, contentView)
                }

                setTimeText(helper, item, position)

            }
        }
    }

    /**
     * Builds a fresh interview-invitation card. isSelf only picks the icon and title. Date,
     * address, contact line and remark come from the invite. The footer depends on the account
     * kind: companies see a read-only status, and job seekers see either a status or an accept
     * button wired to onReceiveInvitationListener.
     */
    private fun setInviteInterviewInfo(
        inviteInterview: ChatJDInviteInterview,
        isSelf: Boolean,
        position: Int
    ): View? {
        val binding = ItemChatMsgInviteInterviewBinding.inflate(LayoutInflater.from(context))
        //面试邀请，type=4
        binding.ivTitleIcon.setImageResource(if (isSelf) R.drawable.ic_video_black else R.drawable.ic_message_black)
        binding.tvTitleText.text = if (isSelf) "视频面试邀请" else "线下面试邀请"

        //time
        if (!inviteInterview.date.isNullOrEmpty()) {
            // The date is converted to the device's time zone only when it is present. Otherwise
            // the label keeps the layout's default text, because the card is newly inflated.
            binding.tvInterviewTime.text = FormatDateUtils.toCurrentZoneTime(inviteInterview.date)
        }

        //address
        binding.tvInterviewAddress.text = inviteInterview.address

        //姓名联系方式
        var tel =
            if (inviteInterview.mobile == null) inviteInterview.remark else inviteInterview.mobile
        if (tel.isNullOrEmpty()) {
            tel = inviteInterview.mobile
        }
        // The contact line is the contact name followed by the phone in parentheses, and each part
        // is dropped when null. Example: contact_name A and tel 123 give A(123); a null tel gives
        // just A.
        binding.tvInterviewer.text = "${inviteInterview.contact_name ?: ""}${tel?.let { "($it)" } ?: ""}"

        //remark
        if (TextUtils.isEmpty(inviteInterview.remark)) {
            // An empty remark hides both its text and its icon, so the card has no blank row.
            binding.tvRemark.visibility = View.GONE
            binding.ivRemark.visibility = View.GONE
        } else {
            binding.tvRemark.visibility = View.VISIBLE
            binding.ivRemark.visibility = View.VISIBLE
            binding.tvRemark.text = inviteInterview.remark
        }

        // Company accounts never get the accept button. They see only whether the invite was
        // accepted (status 1, green) or is still waiting (grey).
        if (isCurrentCompanyUser) {
            //1.当前用户是企业用户
            binding.clJobState.visibility = View.VISIBLE
            binding.btnReceiveInvitation.visibility = View.GONE

            if (inviteInterview.status == 1) {
                binding.tvJobState.text = "已接收邀请"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_4BB59D))
            } else {
                binding.tvJobState.text = "等待对方接收"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        } else {
            //2.当前用户是**普通用户（非企业用户）
            if (inviteInterview.status == 1) {
                // Status 1 means the job seeker has already accepted, so the green state line
                // replaces the button.
                binding.tvJobState.text = "已接收邀请"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_4BB59D))
                binding.clJobState.visibility = View.VISIBLE
                binding.btnReceiveInvitation.visibility = View.GONE
            } else {
                if (inviteInterview.updated_at >= 0) {
                    //1)过期，隐藏接收按钮
                    binding.tvJobState.text = "邀请已过期"
                    binding.tvJobState.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_4BB59D
                        )
                    )
                    binding.btnReceiveInvitation.visibility = View.GONE
                } else {
                    //2)未过期显示可点击情况
                    binding.clJobState.visibility = View.GONE
                    // Only this path shows the accept button. A tap hands the invite, which
                    // carries the msgId set in convert, and the bind-time position to the
                    // listener.
                    binding.btnReceiveInvitation.visibility = View.VISIBLE
                    binding.btnReceiveInvitation.setOnClickListener {
                        mChatItemChildListener!!.onReceiveInvitationListener(inviteInterview, position)
                    }
                }
            }
        }

        // The returned root is not yet attached to any parent; the caller adds it to the row's
        // content frame.
        return binding.root
    }

    /**
     * Fills the job card views that sit directly on the row; no card is inflated here. Tags come
     * from region, work_years and edu, and empty ones are skipped, so a job with only a region
     * shows a single tag. Tapping the card opens job details through the listener.
     */
    private fun setJobInfo(helper: BaseViewHolder, jobBean: ChatJDJobBean?, position: Int) {
        jobBean?.let {
            helper.setText(R.id.tv_cv_title, it.title)
            helper.setText(R.id.tv_job_price, it.salary_display)
            helper.setText(R.id.tv_job_company, it.title)

            val lvTags = helper.getView<LabelsView>(R.id.lv_tags)
            val labels = ArrayList<String>()

            if (!TextUtils.isEmpty(it.region)) {
                labels.add(it.region!!)
            }

            if (!TextUtils.isEmpty(it.work_years)) {
                labels.add(it.work_years!!)
            }

            if (!TextUtils.isEmpty(it.edu)) {
                labels.add(it.edu!!)
            }

            lvTags.setLabels(labels)
            // The click listener is set again on every bind, so a recycled card always refers to
            // the current job and position.
            helper.getView<View>(R.id.cl_job_info).setOnClickListener {
                mChatItemChildListener!!.onSkipJobDetailsListener(jobBean, position)
            }
        }
    }

    /**
     * 对方简历信息
     */
    private fun setResumeInfo(
        helper: BaseViewHolder,
        chatConvBean: IMChatConvBean,
        time: Long,
        position: Int
    ) {
        val resume = chatConvBean.resume
        val jobInfo = chatConvBean.jobInfo
        ImgUtils.loadCircle(context, mToImUserAvatar, helper.getView<ImageView>(R.id.iv_user_icon))
        if (resume != null) {
            helper.setGone(R.id.tv_user_name, resume.name?.isBlank() == true)
            helper.setText(R.id.tv_user_name, resume.name)
            helper.setGone(R.id.tv_user_age, resume.age == null)
            helper.setText(R.id.tv_user_age, "${resume.age}岁")
            helper.setGone(R.id.tv_user_year, resume.work_exp_value?.isBlank() == true)
            helper.setText(R.id.tv_user_year, resume.work_exp_value)
            helper.setGone(R.id.tv_user_edu, resume.edu_value?.isBlank() == true)
            helper.setText(R.id.tv_user_edu, resume.edu_value)
            helper.setGone(R.id.tv_user_job_instant, resume.job_instant_value?.isBlank() == true)
            helper.setText(R.id.tv_user_job_instant, resume.job_instant_value)

            //期望职位，以 " / " 分隔
            val categories = resume.infoCateforyArrObj
            if (categories != null && categories.size > 0) {
                val sb = StringBuilder()
                for (i in 0 until categories.size) {
                    if (i == categories.size - 1) {
                        sb.append(categories[i])
                    } else {
                        sb.append(categories[i])
                        sb.append(" / ")
                    }
                }
                helper.setGone(R.id.cl_user_job, false)
                helper.setText(R.id.tv_user_job, sb.toString())
            } else {
                helper.setGone(R.id.cl_user_job, true)
            }

            //教育经历
            if (resume.resumeEduInfo != null) {
                val eduInfo = resume.resumeEduInfo
                helper.setGone(R.id.cl_user_edu, false)
                helper.setText(R.id.tv_user_school, "${eduInfo.school} · ${eduInfo.major ?: ""}")
            } else {
                helper.setGone(R.id.cl_user_edu, true)
            }
        }
        helper.setText(
            R.id.tv_user_time,
            FormatDateUtils.translateDate(time) + " 向您就以下职位发起沟通"
        )
        helper.setText(R.id.tv_job_title, jobInfo?.title ?: "")
        helper.setText(R.id.tv_job_price, jobInfo?.salary_display ?: "")
    }

    /**
     * First hides the sending spinner, the read label and the failure icon. It then always shows
     * the read label again, as read in grey or unread in the theme's main colour, according to
     * isPeerRead. The spinner and the failure icon stay hidden.
     */
    private fun setStatus(
        helper: BaseViewHolder,
        item: ChatMsgBean,
        chatConvBean: IMChatConvBean?,
        contentView: View
    ) {
        //发送状态显示
        helper.setGone(R.id.pb_sending, true)
        helper.setGone(R.id.tv_read, true)
        helper.setGone(R.id.iv_send_fail, true)

        if (item.isPeerRead) {
            helper.setGone(R.id.tv_read, false)
            helper.setTextColor(
                R.id.tv_read,
                ContextCompat.getColor(context, R.color.color_999999)
            )
            helper.setText(R.id.tv_read, "已读")
        } else {
            helper.setGone(R.id.tv_read, false)
            helper.setTextColor(R.id.tv_read, MyThemeUtils.mMainColorRes)
            helper.setText(R.id.tv_read, "未读")
        }
    }


    /**
     * 简历卡片
     */
    private fun setApplyJobInfo(
        resume: ChatMsgResumeInfo,
        position: Int
    ): View {
        // Inflates a fresh resume card. Its title is the name with a resume suffix, and its
        // subtitle is the catalog field. Tapping opens resume details with the parsed resume and
        // the bind-time position.
        val binding = ItemChatMsgCvBinding.inflate(LayoutInflater.from(context))

        //简历详情结构 CV文本  前缀(姓名)
        binding.tvCvName.text = "${resume.name}的简历"
        binding.tvCvJobName.text = resume.name
        binding.tvCvJobIntroduction.text = resume.catalog
        binding.clCv.setOnClickListener {
            mChatItemChildListener!!.onSkipResumeDetailsListener(resume, position)
        }


        return binding.root
    }


    private fun setImageInfo(bean: ChatJDImageBean, position: Int): View? {
        val binding = ItemChatMsgImageBinding.inflate(LayoutInflater.from(context))
        // Glide loads the URL into the thumbnail, and the request is tied to the lifecycle of the
        // adapter's context.
        Glide.with(context).load(bean.url).into(binding.ivImage)
        // A tap opens DialogUtils' image viewer with the thumbnail view and the same URL.
        binding.ivImage.setOnClickListener {
            DialogUtils.showImageViewer(context, binding.ivImage, bean.url)
        }
        return binding.root
    }

    /**
     * Builds the apply-job invitation card: title, salary, a tag line and a footer. Company
     * accounts see only whether a resume has been sent. Job seekers see the sent state, or a
     * send-CV button while isReceiveInvitation is false.
     */
    private fun setInviteApplyJobInfo(bean: ChatJDInviteResumeBean, position: Int): View {
        val binding = ItemChatMsgInviteApplyJobBinding.inflate(LayoutInflater.from(context))
        binding.tvJobName.text = bean.title
        binding.tvJobPrice.text = bean.salary_display

        //region edu work_years
        if (bean.region.isNullOrEmpty()) {
            // An empty region is replaced by the "unlimited" label on the parsed bean. convert
            // parses a new bean from JSON on every bind, so the change does not carry over.
            bean.region = "不限"
        }
        // Example: an empty region, work_years 1-3 and edu B give 不限 | 1-3 | B.
        binding.tvJobTags.text = "${bean.region} | ${bean.work_years} | ${bean.edu}"

        if (isCurrentCompanyUser) {
            //1.当前用户是企业用户
            binding.clJobState.visibility = View.VISIBLE
            binding.btnSendCv.visibility = View.GONE

            if (bean.isReceiveInvitation) {
                binding.tvJobState.text = "已投递简历"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_4BB59D))
            } else {
                binding.tvJobState.text = "等待对方投递"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        } else {
            //2.当前用户是**普通用户（非企业用户）
            if (bean.isReceiveInvitation) {
                binding.tvJobState.text = "已投递简历"
                binding.tvJobState.setTextColor(ContextCompat.getColor(context, R.color.color_4BB59D))
                binding.clJobState.visibility = View.VISIBLE
                binding.btnSendCv.visibility = View.GONE
            } else {
                binding.clJobState.visibility = View.GONE
                binding.btnSendCv.visibility = View.VISIBLE

                // The send-CV button passes the invitation bean and the position to
                // onReceiveResumeSendListener.
                binding.btnSendCv.setOnClickListener {
                    mChatItemChildListener!!.onReceiveResumeSendListener(bean, position)
                }
            }
        }


        // The whole job area opens job details, whatever the account kind or invitation state.
        binding.clJobInfo.setOnClickListener {
            mChatItemChildListener!!.onSkipJobDetailsListener(bean, position)
        }
        return binding.root
    }

    /**
     * 取消（撤销）
     */
    private fun setRevokeMessage(helper: BaseViewHolder, fromSelf: Boolean) {
        // Chooses "you" or "the other party" as the subject of the revoke notice.
        helper.setText(
            R.id.item_tv_revoke,
            (if (fromSelf) "你" else "对方") + "撤回了一条消息"
        )
    }

    /**
     * 确认面试
     */
    private fun setConfirmInterview(helper: BaseViewHolder, fromSelf: Boolean, fromMsgNum: Long) {
        helper.setText(
            R.id.tv_msg_text,
            if (fromSelf) "您已接受面试邀请" else "对方已接受面试邀请"
        )
    }

    /**
     * Builds a standalone text bubble. Own messages align to the end, with the send background
     * tinted by the theme colour; other messages align to the start, with the receive background.
     * A long press is forwarded with the row view. With no listener set it returns false, so the
     * event is not consumed.
     */
    private fun setTextContent(
        text: String,
        fromSelf: Boolean,
        contentLayout: View,
        position: Int
    ): View {
        val binding = ItemChatMsgTextBinding.inflate(LayoutInflater.from(context))
        binding.tvMsgText.text = text

        if (fromSelf) {
            binding.llText.gravity = Gravity.END
            binding.tvMsgText.setBackgroundResource(R.drawable.shape_chat_message_send_bg)
            binding.tvMsgText.setTextColor(ContextCompat.getColor(context, R.color.color_FEFFFE))
            // The tint comes after setBackgroundResource so that it acts on the send drawable just
            // assigned.
            MyThemeUtils.setShapeColor(binding.tvMsgText.background)
        } else {
            binding.llText.gravity = Gravity.START
            binding.tvMsgText.setBackgroundResource(R.drawable.shape_chat_message_receive_bg)
            binding.tvMsgText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }

        binding.tvMsgText.setOnLongClickListener {
            mChatItemChildListener?.onTextLongClickListener(contentLayout, position)
                ?: false
        }

        return binding.root
    }

    /**
     * 视频通话消息，以文本形式显示
     */
    private fun setVideoCallInfo(
        chatConvBean: IMChatConvBean,
        contentLayout: View,
        fromSelf: Boolean,
        position: Int
    ): View {
        val message = chatConvBean.videoCallBean?.message
        return setTextContent(message ?: "未知消息", fromSelf, contentLayout, position)
    }

    /**
     * 微信交换信息提示
     */
    private fun setExchangeWechatTips(helper: BaseViewHolder, itemType: Int, fromSelf: Boolean) {
        // Maps each notice view type to fixed text on item_tv_revoke. fromSelf matters only for
        // the two accepted-invitation types, and any type not listed here sets no text.
        when (itemType) {
            TYPE_MSG_EXCHANGE_WECHAT_REJECT_TIPS -> helper.setText(
                R.id.item_tv_revoke,
                "对方拒绝了你的交换微信请求"
            )
            TYPE_MSG_EXCHANGE_WECHAT_YOUR_REJECT_TIPS -> helper.setText(
                R.id.item_tv_revoke,
                "你已经成功拒绝了对方交换微信请求"
            )

            TYPE_MSG_EXCHANGE_WECHAT_REQUEST_TIPS -> helper.setText(
                R.id.item_tv_revoke,
                "请求交换微信已发送"
            )

            //接受面试邀请
            TYPE_MSG_ACCEPT_INVITE_INTERVIEW -> {
                if (fromSelf) {
                    helper.setText(R.id.item_tv_revoke, "你已接收面试邀请")
                } else {
                    helper.setText(R.id.item_tv_revoke, "对方已接收面试邀请")
                }
            }

            //接受投递简历邀请
            TYPE_MSG_ACCEPT_INVITE_SEND_RESUME -> {
                if (fromSelf) {
                    helper.setText(R.id.item_tv_revoke, "你已接收投递简历邀请")
                } else {
                    helper.setText(R.id.item_tv_revoke, "对方已接收投递简历邀请")
                }
            }
        }
    }

    /**
     * Builds a location card from the parsed name and address, showing a null address as empty. A
     * tap opens the location detail with the bean. A long press forwards the outer row view and
     * returns false when no listener is set.
     */
    private fun setLocationInfo(bean: IMChatConvBean, view: View, position: Int): View? {
        val binding = ItemChatMsgLocationBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = bean.name
        binding.tvAddress.text = bean.address ?: ""
        binding.llLocation.setOnClickListener {
            mChatItemChildListener?.onSkipLocationDetailListener(bean, position)
        }
        binding.llLocation.setOnLongClickListener {
            mChatItemChildListener?.onLocationLongClickListener(view, position) ?: false
        }
        return binding.root
    }

    /**
     * 显示交换微信成功
     */
    private fun setExchangeWechatSuccess(
        helper: BaseViewHolder,
        chatConvBean: IMChatConvBean,
        isSend: Boolean
    ) {

        // Logs the direction and both numbers before binding.
        LogUtils.v(
            "isSend  : $isSend" +
                    "    chatConvBean.outWechatNum ${chatConvBean.outWechatNum}" +
                    "        chatConvBean.inWechatNum   ${chatConvBean.inWechatNum}"
        )
        // The caption always names the other party; which number is shown depends on isSend.
        helper.setText(R.id.tv_name, "${mToImUserName}的微信号")
        // Self-sent accept messages show the outgoing number, and the others show the incoming
        // one. Each copy handler copies the same field that is displayed, reading it from the bean
        // when tapped, then shows a short toast.
        if (isSend) {
            helper.setText(R.id.tv_wechat_num, chatConvBean.outWechatNum)
            //拷贝你的微信号
            helper.getView<TextView>(R.id.tv_copy_wechat_num).setOnClickListener {
                val outWechatNum = chatConvBean.outWechatNum
                MyUtils.setClipText(context, outWechatNum)
                ToastUtils.showShort("复制成功")
            }
        } else {
            helper.setText(R.id.tv_wechat_num, chatConvBean.inWechatNum)
            //拷贝对方的微信号
            helper.getView<TextView>(R.id.tv_copy_wechat_num).setOnClickListener {
                val inWechatNum = chatConvBean.inWechatNum
                MyUtils.setClipText(context, inWechatNum)
                ToastUtils.showShort("复制成功")
            }

        }

    }

    /**
     * 显示别人请求交换微信提示
     */
    private fun setExchangeOtherWechatTips(helper: BaseViewHolder, item: ChatMsgBean) {
        // The avatar is always the other party's from the constructor, because this row is only
        // used for type 8 messages that the other side sent.
        ImgUtils.loadCircle(
            context,
            mToImUserAvatar,
            helper.getView<ImageView>(R.id.iv_item_avatar),
            R.drawable.avatat_default_circle
        )
        // Once the body carries "reject" or "accept", the request has been answered. Both buttons
        // are then greyed and lose any click listener left from a recycled row. Otherwise they are
        // styled as active and wired to post accept or refuse events with this message's id.
        if (item.body.contains("reject") || item.body.contains("accept")) {
            helper.getView<TextView>(R.id.tv_accept)
                .setBackgroundResource(R.drawable.bg_round_4_f2f2f2)
            helper.getView<TextView>(R.id.tv_reject)
                .setBackgroundResource(R.drawable.bg_round_4_f2f2f2)
            helper.getView<TextView>(R.id.tv_accept).setTextColor(context.getColor(R.color.color_CCCCCC))
            helper.getView<TextView>(R.id.tv_reject).setTextColor(context.getColor(R.color.color_CCCCCC))
            helper.getView<TextView>(R.id.tv_accept).setOnClickListener(null)
            helper.getView<TextView>(R.id.tv_reject).setOnClickListener(null)
        } else {
            helper.getView<TextView>(R.id.tv_accept)
                .setBackgroundResource(R.drawable.shape_0078ff_bg)
            helper.getView<TextView>(R.id.tv_reject)
                .setBackgroundResource(R.drawable.shape_f1f8ff_bg)

            helper.getView<TextView>(R.id.tv_accept).setOnClickListener {
                acceptExchangeWechat(item.id)
            }
            helper.getView<TextView>(R.id.tv_reject).setOnClickListener {
                refuseExchangeWechat(item.id)
            }

            helper.getView<TextView>(R.id.tv_accept)
                .setTextColor(context.getColor(R.color.color_FFFFFF))
            helper.getView<TextView>(R.id.tv_reject)
                .setTextColor(context.getColor(R.color.color_0078FF))

        }
    }

    /**
     * Posts an event keyed by its class and carrying the message id. The adapter does nothing
     * more; handling is left to whoever observes AcceptJDExchangeWechatEvent.
     */
    private fun acceptExchangeWechat(entityId: Int) {
        LiveEventBus.get(AcceptJDExchangeWechatEvent::class.java)
            .post(AcceptJDExchangeWechatEvent(entityId))
    }

    /**
     * Same as accept, but posts RefuseJDExchangeWechatEvent for observers of refusals.
     */
    private fun refuseExchangeWechat(entityId: Int) {
        LiveEventBus.get(RefuseJDExchangeWechatEvent::class.java)
            .post(RefuseJDExchangeWechatEvent(entityId))
    }

    /**
     * Shows the send_at text above a message, unless the message follows the previous one by less
     * than five minutes (300000 ms), measured on send_at_timestamp.
     */
    private fun setTimeText(
        helper: BaseViewHolder,
        item: ChatMsgBean,
        position: Int
    ) {
        val curTime = item.send_at
        // Positions 0 and 1, and a single-item list, always show the time without any comparison.
        if (data.size > 1 && position > 1) {
            val bean = data[position - 1]
            // A null previous entry gives 0, which makes the gap large, so the time is shown.
            val lastTime = bean?.send_at_timestamp?.time ?: 0
            // Example: a previous message at 10:00:00 and this one at 10:04:00 differ by 240000
            // ms, so the header is hidden; at 10:06:00 the gap is 360000 ms and the header is
            // shown.
            if (item.send_at_timestamp.time - lastTime < 300000) {
                //不足五分钟不显示
                helper.setGone(R.id.item_tv_time, true)
            } else {
                helper.setGone(R.id.item_tv_time, false)
                helper.setText(R.id.item_tv_time, curTime)
            }
        } else {
            helper.setGone(R.id.item_tv_time, false)
            helper.setText(R.id.item_tv_time, curTime)
        }
    }
}
