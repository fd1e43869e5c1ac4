/*
 * Tests ChatJDAdapter by binding messages in a real RecyclerView and checking the drawn rows, the
 * listener calls and the posted events. show() builds the adapter, sets the list and idles the
 * main looper, so rows are bound before any row() lookup. The listener records each callback in
 * calls as its name followed by its arguments, so a test compares the whole sequence at once. The
 * account comes from SPUtils preferences, which are cleared before each test and written by
 * account(). Images are one-colour PNGs in a temporary folder, and shownColor polls until Glide
 * has drawn them.
 */
package com.zendetor.job.ui.chat_jiedian.adapter

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.donkingliang.labels.LabelsView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.bean.chat.ChatJDInviteInterview
import com.zendetor.job.bean.chat.ChatJDInviteResumeBean
import com.zendetor.job.bean.chat.ChatJDJobBean
import com.zendetor.job.bean.chat.ChatMsgBean
import com.zendetor.job.bean.chat.ChatMsgResumeInfo
import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent
import com.zendetor.job.utils.MyThemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date
import java.util.TimeZone

/**
 * NATIVE graphics makes bitmaps and canvases really draw, which the pixel reads in shownColor
 * need. The 1200dp height leaves room for all six rows of the largest tests, about 200dp each, to
 * be bound, so row() finds a holder for each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class ChatJDAdapterTest {
    /**
     * TemporaryFolder gives each test a fresh directory for its image files and deletes it
     * afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each entry is a callback name followed by its arguments, for example listOf("resume", null,
     * 1).
     */
    private val calls = ArrayList<List<Any?>>()
    private lateinit var activity: Activity

    private val listener = object : ChatJDItemChildListener {
        override fun onSkipJobDetailsListener(jobBean: ChatJDJobBean, position: Int) {
            calls.add(listOf("job", jobBean, position))
        }

        override fun onSkipJobDetailsListener(inviteBean: ChatJDInviteResumeBean, position: Int) {
            calls.add(listOf("inviteJob", inviteBean, position))
        }

        override fun onSkipResumeDetailsListener(resume: ChatMsgResumeInfo?, position: Int) {
            calls.add(listOf("resume", resume, position))
        }

        override fun onSkipCompanyDetailsListener(company: CompanyBean?, position: Int) {
            calls.add(listOf("company", company, position))
        }

        override fun onSkipLocationDetailListener(location: IMChatConvBean, position: Int) {
            calls.add(listOf("location", location, position))
        }

        override fun onReceiveInvitationListener(interview: ChatJDInviteInterview, position: Int) {
            calls.add(listOf("interview", interview, position))
        }

        override fun onReceiveResumeSendListener(inviteBean: ChatJDInviteResumeBean, position: Int) {
            calls.add(listOf("sendResume", inviteBean, position))
        }

        override fun onTextLongClickListener(view: View, position: Int): Boolean {
            calls.add(listOf("textLong", position))
            return true
        }

        override fun onLocationLongClickListener(view: View, position: Int): Boolean {
            calls.add(listOf("locationLong", position))
            return true
        }
    }

    @Before
    fun setUp() {
        // Clearing first means a test with no account() call starts with nothing stored, which the
        // tests expect to behave as a job seeker.
        SPUtils.getInstance().clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * self chooses from_type "self" or "other". send_at is "t" followed by the millisecond time,
     * so a shown time line can be traced to its message, such as "t659000".
     */
    private fun msg(type: Int, body: String, self: Boolean = false, id: Int = 0, at: Long = 0, avatar: String? = null) =
        ChatMsgBean(
            id = id, type = type, from_type = if (self) "self" else "other", from_avatar = avatar,
            from_name = "小王", body = body, send_at = "t$at", send_at_timestamp = Date(at)
        )

    /** Binds the messages the way a chat screen does: a RecyclerView holding the adapter. */
    private fun show(vararg messages: ChatMsgBean, withListener: Boolean = true): RecyclerView {
        val adapter = ChatJDAdapter("", "小王")
        // withListener = false leaves the adapter without a listener, to test what long presses
        // return then.
        if (withListener) adapter.setChatItemChildListener(listener)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // setContentView attaches the list to the activity's window so that layout can run.
        activity.setContentView(recyclerView)
        adapter.setList(messages.toList())
        // idle() runs the layout that the new list schedules. Without it, row() would find no
        // bound holder.
        idle()
        return recyclerView
    }

    /**
     * Runs every task already queued on Robolectric's paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws NullPointerException when no holder is bound at the position, for example for a row
     * off screen.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * performClick returns whether a click listener ran. The answered-request test relies on this.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** A local image of one colour, for Glide to load. */
    private fun image(color: Int): String {
        // The file name is the colour in hex, for example ffff0000.png for Color.RED, so one
        // colour maps to one file per test.
        val file = File(folder.root, "${Integer.toHexString(color)}.png")
        // 8×8 is enough, because shownColor reads only the centre pixel after scaling.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        // The quality value is ignored for PNG, and the lossless file keeps the colour exact for
        // the pixel comparison.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** The centre colour the ImageView shows once Glide has loaded it (or the last one seen). */
    private fun shownColor(imageView: ImageView, expected: Int): Int {
        // Stays 0 if the ImageView never gets a drawable.
        var color = 0
        // Runs up to 100 rounds of idling and a 20 ms sleep, about 2 s, for Glide's decode on its
        // own threads to reach the view.
        for (i in 0 until 100) {
            idle()
            val drawable = imageView.drawable
            if (drawable != null) {
                val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                // Drawing into fixed 40×40 bounds puts pixel (20, 20) at the centre, so
                // circle-cropped avatars are read inside the circle rather than at a transparent
                // corner.
                drawable.setBounds(0, 0, 40, 40)
                drawable.draw(Canvas(bitmap))
                color = bitmap.getPixel(20, 20)
                // Stops at the first match, so a placeholder seen before the load finishes does
                // not end the wait.
                if (color == expected) break
            }
            Thread.sleep(20)
        }
        return color
    }

    /**
     * The user JSON always goes under KEY_USER_INFO. The company JSON is stored only when given,
     * so a null company leaves that key unset.
     */
    private fun account(user: String, company: String? = null) {
        SPUtils.getInstance().put(SystemConst.KEY_USER_INFO, user)
        company?.let { SPUtils.getInstance().put(SystemConst.KEY_COMPANY_INFO, it) }
    }

    /**
     * Job seeker with a red avatar. The own row sits at the end with the theme colour, an unread
     * mark and the stored avatar. The other row sits at the start with no read mark, and its
     * avatar tap reports a null company.
     */
    @Test
    fun textRowsBySide() {
        account("""{"isCompanyAccount":false,"avatar":"${image(Color.RED)}"}""")
        // The main colour is global, so it is set to magenta to tell it apart from the default and
        // is reset at the end.
        MyThemeUtils.mMainColorRes = Color.MAGENTA
        val rv = show(msg(1, "你好", self = true), msg(1, "在吗"))
        val ownText = rv.row(0).findViewById<TextView>(R.id.tv_msg_text)
        assertEquals("你好", ownText.text.toString())
        // The mask keeps only the layout-relative horizontal part of the gravity, so vertical bits
        // do not affect the comparison.
        assertEquals(Gravity.END, (ownText.parent as LinearLayout).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        // color is the GradientDrawable's ColorStateList, and its defaultColor is the colour that
        // setShapeColor set.
        assertEquals(Color.MAGENTA, (ownText.background as GradientDrawable).color!!.defaultColor)
        assertEquals("未读", rv.row(0).text(R.id.tv_read))
        assertEquals(Color.RED, shownColor(rv.row(0).findViewById(R.id.iv_item_avatar), Color.RED))

        val otherText = rv.row(1).findViewById<TextView>(R.id.tv_msg_text)
        assertEquals("在吗", otherText.text.toString())
        assertEquals(Gravity.START, (otherText.parent as LinearLayout).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        // findViewById returns null, so the other side's row has no read mark at all, not just a
        // hidden one.
        assertNull(rv.row(1).findViewById(R.id.tv_read))
        rv.row(1).click(R.id.iv_item_avatar)
        assertTrue(otherText.performLongClick())
        assertEquals(listOf(listOf("company", null, 1), listOf("textLong", 1)), calls)
        MyThemeUtils.mMainColorRes = Color.parseColor("#0078FF")
    }

    @Test
    fun jobCardSkipsEmptyTagsAndOpensTheJob() {
        // work_years is empty, and the expected labels are only 上海 and 本科, so empty tags are left
        // out. tv_job_company is expected to show the title.
        val body = """{"title":"Android 工程师","salary_display":"15-25K","region":"上海","work_years":"","edu":"本科"}"""
        val row = show(msg(2, body)).row(0)
        assertEquals("Android 工程师", row.text(R.id.tv_cv_title))
        assertEquals("15-25K", row.text(R.id.tv_job_price))
        assertEquals("Android 工程师", row.text(R.id.tv_job_company))
        val tags = row.findViewById<LabelsView>(R.id.lv_tags)
        // LabelsView holds one TextView per label, read in order.
        assertEquals(listOf("上海", "本科"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text })
        row.click(R.id.cl_job_info)
        assertEquals(listOf(listOf("job", ChatJDJobBean("Android 工程师", "15-25K", "上海", "", "本科"), 0)), calls)
    }

    @Test
    fun resumeCardsBySide() {
        val body = """{"name":"李雷","catalog":"Android 开发"}"""
        // Both sides draw the same resume texts, and only the own row has a read mark. The tap on
        // the other row reports position 1.
        val rv = show(msg(3, body, self = true), msg(3, body))
        for (position in 0..1) {
            val row = rv.row(position)
            assertEquals("李雷的简历", row.text(R.id.tv_cv_name))
            assertEquals("李雷", row.text(R.id.tv_cv_job_name))
            assertEquals("Android 开发", row.text(R.id.tv_cv_job_introduction))
        }
        assertTrue(rv.row(0).findViewById<View>(R.id.tv_read) != null)
        assertNull(rv.row(1).findViewById(R.id.tv_read))
        rv.row(1).click(R.id.cl_cv)
        assertEquals(listOf(listOf("resume", ChatMsgResumeInfo("李雷", "Android 开发"), 1)), calls)
    }

    @Test
    fun interviewInvitationForAJobSeeker() {
        val zone = TimeZone.getDefault()
        // Pinning the default zone to Asia/Shanghai (UTC+8) fixes the converted time, so 02:00 UTC
        // shows as 10:00. The finally block restores the zone for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            // trimMargin strips each line's indent up to the leading |, so the JSON can span two
            // lines.
            val body = """{"date":"2026-12-16 02:00:00","address":"上海市徐汇区","mobile":"13800000000",
                |"contact_name":"张三","remark":"带上简历","status":0}""".trimMargin()
            val row = show(msg(4, body, id = 7)).row(0)
            assertEquals("2026-12-16 10:00:00", row.text(R.id.tv_interview_time))
            assertEquals("上海市徐汇区", row.text(R.id.tv_interview_address))
            assertEquals("张三(13800000000)", row.text(R.id.tv_interviewer))
            assertEquals("带上简历", row.text(R.id.tv_remark))
            // An open invitation, with status 0 and no updated_at, shows the accept button instead
            // of the state line.
            assertFalse(row.shown(R.id.cl_job_state))
            row.click(R.id.btn_receive_invitation)
            // msgId 7 comes from the message id. The date reaches the listener as received, still
            // in UTC.
            val expected = ChatJDInviteInterview(7, "2026-12-16 02:00:00", "上海市徐汇区", "13800000000", "带上简历", "张三", 0)
            assertEquals(listOf(listOf("interview", expected, 0)), calls)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun resumeInvitationForAJobSeeker() {
        // region is empty, and the tags line is expected to show 不限 in its place, joined with " |
        // ". The bean the listener gets is expected to carry 不限 too.
        val body = """{"title":"产品经理","salary_display":"20K","region":"","work_years":"3-5年","edu":"本科"}"""
        val row = show(msg(10, body)).row(0)
        assertEquals("产品经理", row.text(R.id.tv_job_name))
        assertEquals("20K", row.text(R.id.tv_job_price))
        assertEquals("不限 | 3-5年 | 本科", row.text(R.id.tv_job_tags))
        assertFalse(row.shown(R.id.cl_job_state))
        row.click(R.id.btn_send_cv)
        row.click(R.id.cl_job_info)
        val bean = ChatJDInviteResumeBean("产品经理", "20K", "不限", "3-5年", "本科")
        // Send comes before open because the clicks came in that order. Both pass the same bean at
        // position 0.
        assertEquals(listOf(listOf("sendResume", bean, 0), listOf("inviteJob", bean, 0)), calls)
    }

    @Test
    fun imageIsLoadedAndOpensTheViewer() {
        // The image body is JSON with a url, here a local file path that Glide can load.
        val row = show(msg(7, """{"url":"${image(Color.GREEN)}"}""")).row(0)
        val imageView = row.findViewById<ImageView>(R.id.iv_image)
        assertEquals(Color.GREEN, shownColor(imageView, Color.GREEN))
        imageView.performClick()
        // The tap is expected to open a dialog, which ShadowDialog reports as the latest one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun locationCardTapAndLongPress() {
        val row = show(msg(6, """{"name":"公司","address":"漕河泾 1 号"}""")).row(0)
        assertEquals("公司", row.text(R.id.tv_title))
        assertEquals("漕河泾 1 号", row.text(R.id.tv_address))
        assertNull(row.findViewById(R.id.tv_read))
        row.click(R.id.ll_location)
        assertTrue(row.findViewById<View>(R.id.ll_location).performLongClick())
        // The listener gets a bean equal to one built from only name and address, so every other
        // field stays at its default.
        assertEquals(listOf(listOf("location", IMChatConvBean(name = "公司", address = "漕河泾 1 号"), 0), listOf("locationLong", 0)), calls)
    }

    @Test
    fun weChatExchangeRows() {
        val numbers = """{"status":"accept","outWechatNum":"me_wx","inWechatNum":"ta_wx"}"""
        // Type 8 is the request and type 9 the answer. Rows 0 and 1 are the own and the other
        // side's request, 2 and 3 show numbers, and 4 and 5 show refusals.
        val rv = show(
            msg(8, "", self = true), msg(8, "", id = 21), msg(9, numbers), msg(9, numbers, self = true),
            msg(9, "reject"), msg(9, "reject", self = true)
        )
        assertEquals("请求交换微信已发送", rv.row(0).text(R.id.item_tv_revoke))

        val events = ArrayList<Any>()
        val accept = Observer<AcceptJDExchangeWechatEvent> { events.add(it) }
        val refuse = Observer<RefuseJDExchangeWechatEvent> { events.add(it) }
        LiveEventBus.get(AcceptJDExchangeWechatEvent::class.java).observeForever(accept)
        LiveEventBus.get(RefuseJDExchangeWechatEvent::class.java).observeForever(refuse)
        rv.row(1).click(R.id.tv_accept)
        rv.row(1).click(R.id.tv_reject)
        // Delivers the posted events before they are compared.
        idle()
        // Removes the observers because the LiveEventBus channels are global and would outlive
        // this test.
        LiveEventBus.get(AcceptJDExchangeWechatEvent::class.java).removeObserver(accept)
        LiveEventBus.get(RefuseJDExchangeWechatEvent::class.java).removeObserver(refuse)
        assertEquals(listOf(AcceptJDExchangeWechatEvent(21), RefuseJDExchangeWechatEvent(21)), events)

        // Row 2, from the other side, shows inWechatNum under a title built from the sender name.
        // Row 3, the own row, shows outWechatNum.
        assertEquals("小王的微信号", rv.row(2).text(R.id.tv_name))
        assertEquals("ta_wx", rv.row(2).text(R.id.tv_wechat_num))
        assertEquals("me_wx", rv.row(3).text(R.id.tv_wechat_num))
        // The copy tap is expected to put the number on the clipboard and to show a toast, read
        // from the toast's message view.
        rv.row(2).click(R.id.tv_copy_wechat_num)
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ta_wx", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())

        assertEquals("对方拒绝了你的交换微信请求", rv.row(4).text(R.id.item_tv_revoke))
        assertEquals("你已经成功拒绝了对方交换微信请求", rv.row(5).text(R.id.item_tv_revoke))
    }

    @Test
    fun tipRowsBySide() {
        // Types -1, 5 and 12 are tip rows whose wording depends on which side sent them, giving
        // two strings per type.
        val rv = show(msg(-1, "", self = true), msg(-1, ""), msg(5, "", self = true), msg(5, ""), msg(12, "", self = true), msg(12, ""))
        val tips = (0..5).map { rv.row(it).text(R.id.item_tv_revoke) }
        assertEquals(
            listOf("你撤回了一条消息", "对方撤回了一条消息", "你已接收面试邀请", "对方已接收面试邀请", "你已接收投递简历邀请", "对方已接收投递简历邀请"),
            tips
        )
    }

    @Test
    fun autoReplyShowsTheSendersAvatar() {
        val avatar = image(Color.BLUE)
        val rv = show(msg(11, "您好，稍后回复", self = true, avatar = avatar), msg(11, "自动回复", avatar = avatar))
        assertEquals("您好，稍后回复", rv.row(0).text(R.id.tv_msg_text))
        assertEquals("自动回复", rv.row(1).text(R.id.tv_msg_text))
        assertTrue(rv.row(0).findViewById<View>(R.id.tv_read) != null)
        assertNull(rv.row(1).findViewById(R.id.tv_read))
        assertEquals(Color.BLUE, shownColor(rv.row(1).findViewById(R.id.iv_item_avatar), Color.BLUE))
    }

    @Test
    fun typeTwoComesFirstUnknownTypesAreTextAndEmptyBodiesDrawNothing() {
        // With a company account: a type 2 body with only a title still shows it, type 99 is drawn
        // as text, and an empty body gives an empty title instead of failing.
        account("""{"isCompanyAccount":true}""")
        val rv = show(msg(2, """{"title":"销售"}"""), msg(99, "新消息", self = true), msg(2, ""))
        assertEquals("销售", rv.row(0).text(R.id.tv_cv_title))
        assertEquals("新消息", rv.row(1).text(R.id.tv_msg_text))
        assertEquals("", rv.row(2).text(R.id.tv_cv_title))
    }

    @Test
    fun timeLineHidesUnderFiveMinutes() {
        // The expected time lines are on rows 0, 1 and 3. Row 2 is 299 000 ms after row 1, under
        // five minutes, while row 3 is exactly 300 000 ms after row 2.
        val rv = show(msg(1, "a", at = 0), msg(1, "b", at = 60_000), msg(1, "c", at = 359_000), msg(1, "d", at = 659_000))
        assertEquals(listOf(true, true, false, true), (0..3).map { rv.row(it).shown(R.id.item_tv_time) })
        // The time line shows send_at as received, not a formatted timestamp.
        assertEquals("t659000", rv.row(3).text(R.id.item_tv_time))
    }

    @Test
    fun companyUserSeesStatesNotButtons() {
        // For a company account, the own avatar is expected to be the company logo (cyan) rather
        // than the user avatar (red). Invitation rows show states in place of buttons.
        account("""{"isCompanyAccount":true,"avatar":"${image(Color.RED)}"}""", """{"logo":{"url":"${image(Color.CYAN)}"}}""")
        val rv = show(
            msg(1, "您好", self = true), msg(1, "你好"), msg(4, """{"status":1}"""), msg(4, """{"status":0}"""),
            msg(10, """{"isReceiveInvitation":true}"""), msg(10, "{}")
        )
        assertEquals(Color.CYAN, shownColor(rv.row(0).findViewById(R.id.iv_item_avatar), Color.CYAN))
        rv.row(1).click(R.id.iv_item_avatar)
        assertEquals(listOf(listOf("resume", null, 1)), calls)
        assertEquals(listOf("已接收邀请", "等待对方接收", "已投递简历", "等待对方投递"), (2..5).map { rv.row(it).text(R.id.tv_job_state) })
        // #4BB59D is the text colour expected for an accepted invitation.
        assertEquals(Color.parseColor("#4BB59D"), rv.row(2).findViewById<TextView>(R.id.tv_job_state).currentTextColor)
        assertFalse(rv.row(3).shown(R.id.btn_receive_invitation))
        assertFalse(rv.row(5).shown(R.id.btn_send_cv))
    }

    @Test
    fun noStoredAccountActsAsJobSeeker() {
        // With nothing stored: an interview with status 0 but updated_at 5 reads as expired,
        // status 1 as accepted, and an accepted resume invitation as sent. None of them shows a
        // button.
        val rv = show(
            msg(4, """{"status":0,"updated_at":5}"""), msg(4, """{"status":1,"remark":""}"""),
            msg(10, """{"isReceiveInvitation":true}""")
        )
        assertEquals(listOf("邀请已过期", "已接收邀请", "已投递简历"), (0..2).map { rv.row(it).text(R.id.tv_job_state) })
        assertFalse(rv.row(0).shown(R.id.btn_receive_invitation))
        // Row 0 has no remark, so its remark view is expected to be hidden.
        assertFalse(rv.row(0).shown(R.id.tv_remark))
        assertFalse(rv.row(1).shown(R.id.btn_receive_invitation))
        assertFalse(rv.row(2).shown(R.id.btn_send_cv))
    }

    @Test
    fun answeredWeChatRequestIsGreyedAndInert() {
        val rv = show(msg(8, "", id = 2))
        // The row that showed the open request is rebound to the answered one.
        (rv.adapter as ChatJDAdapter).setList(listOf(msg(8, "accept", id = 3)))
        // Runs the rebind before the row is read.
        idle()
        val row = rv.row(0)
        // Grey #CCCCCC marks the buttons of an answered request. performClick returning false
        // shows that no click listener remains on either button.
        assertEquals(Color.parseColor("#CCCCCC"), row.findViewById<TextView>(R.id.tv_accept).currentTextColor)
        assertFalse(row.click(R.id.tv_accept))
        assertFalse(row.click(R.id.tv_reject))
    }

    @Test
    fun withoutListenerLongPressIsNotConsumed() {
        // With no listener set, long presses on text and location return false, so they are not
        // consumed.
        val rv = show(msg(1, "hi"), msg(6, "{}"), withListener = false)
        assertFalse(rv.row(0).findViewById<View>(R.id.tv_msg_text).performLongClick())
        assertFalse(rv.row(1).findViewById<View>(R.id.ll_location).performLongClick())
    }
}
