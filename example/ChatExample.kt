/*
 * Reads chat messages from a JSON file, shows them through ChatJDAdapter in a RecyclerView under
 * Robolectric, and writes the drawn list to target/chat-example.png. The path comes from the
 * chat.messages system property and falls back to example/messages.json. Gson turns the file into
 * ChatMsgBean objects. The adapter gets a listener and two LiveEventBus observers that only print
 * what a tap would send, and it is attached before it gets the list. The main looper is then idled
 * in rounds so that image loads can land. Last, the list is measured to the full height of its
 * rows, laid out, and drawn onto a white bitmap.
 */
package com.zendetor.job.example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.bean.chat.ChatJDInviteInterview
import com.zendetor.job.bean.chat.ChatJDInviteResumeBean
import com.zendetor.job.bean.chat.ChatJDJobBean
import com.zendetor.job.bean.chat.ChatMsgBean
import com.zendetor.job.bean.chat.ChatMsgResumeInfo
import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent
import com.zendetor.job.ui.chat_jiedian.adapter.ChatJDAdapter
import com.zendetor.job.ui.chat_jiedian.adapter.ChatJDItemChildListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A chat screen as a caller builds it, under Robolectric: the messages of example/messages.json
 * (or of the file named by -Dchat.messages) in a RecyclerView, saved as a PNG.
 * Run: mvn -Pexample test
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatExample {
    /**
     * Every callback only prints its arguments. The two long-press callbacks return true, so the
     * press counts as consumed.
     */
    private val listener = object : ChatJDItemChildListener {
        override fun onSkipJobDetailsListener(jobBean: ChatJDJobBean, position: Int) = println("job $jobBean at $position")
        override fun onSkipJobDetailsListener(inviteBean: ChatJDInviteResumeBean, position: Int) =
            println("invited job $inviteBean at $position")
        override fun onSkipResumeDetailsListener(resume: ChatMsgResumeInfo?, position: Int) = println("resume $resume at $position")
        override fun onSkipCompanyDetailsListener(company: CompanyBean?, position: Int) = println("company at $position")
        override fun onSkipLocationDetailListener(location: IMChatConvBean, position: Int) = println("location $location at $position")
        override fun onReceiveInvitationListener(interview: ChatJDInviteInterview, position: Int) =
            println("accept interview $interview at $position")
        override fun onReceiveResumeSendListener(inviteBean: ChatJDInviteResumeBean, position: Int) =
            println("send resume for $inviteBean at $position")
        override fun onTextLongClickListener(view: View, position: Int): Boolean {
            println("long press on text at $position")
            return true
        }
        override fun onLocationLongClickListener(view: View, position: Int): Boolean {
            println("long press on location at $position")
            return true
        }
    }

    @Test
    fun showChat() {
        // The default path is used when -Dchat.messages is absent. A relative path resolves
        // against the working directory, so the run has to start where example/ exists.
        val file = File(System.getProperty("chat.messages", "example/messages.json"))
        // getListType builds the List<ChatMsgBean> type that Gson needs for a generic list. A
        // missing file makes readText throw before anything is drawn.
        val messages: List<ChatMsgBean> = GsonUtils.fromJson(file.readText(), GsonUtils.getListType(ChatMsgBean::class.java))
        // A screen tall enough for every row to be bound and its images loaded.
        RuntimeEnvironment.setQualifiers("h${200 * messages.size}dp")
        // setup() takes the activity through create, start and resume, so it has a window for
        // setContentView and for the layout that follows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // These are the same constructor arguments that ChatJDAdapterTest.show uses, so the
        // picture matches the tested rows.
        val adapter = ChatJDAdapter("", "小王")
        adapter.setChatItemChildListener(listener)
        // observeForever needs no lifecycle owner, so accept and refuse events posted from WeChat
        // exchange rows are printed for the rest of the run. Their id is the message id.
        LiveEventBus.get(AcceptJDExchangeWechatEvent::class.java).observeForever { println("accept WeChat exchange, message ${it.id}") }
        LiveEventBus.get(RefuseJDExchangeWechatEvent::class.java).observeForever { println("refuse WeChat exchange, message ${it.id}") }

        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)

        // The list is set after the adapter is attached, so the rows are bound on the next layout
        // pass, which the idling below runs.
        adapter.setList(messages)
        // Let Glide's loads of the local images arrive.
        repeat(50) {
            // 50 rounds of idling with a 20 ms sleep give Glide about one second in total to
            // decode off the main thread and post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Draw the list at the height of its rows.
        val width = recyclerView.width
        // EXACTLY keeps the screen width. UNSPECIFIED with size 0 puts no limit on height, so
        // measuredHeight becomes the total height of the rows rather than the screen height.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // layout has to follow measure with the new height, or draw would still use the old
        // bounds.
        recyclerView.layout(0, 0, width, recyclerView.measuredHeight)
        // Bitmap.createBitmap throws if the width or the measured height is 0, for example when
        // the list is empty.
        val bitmap = Bitmap.createBitmap(width, recyclerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The white fill gives rows with transparent backgrounds a background in the PNG.
        canvas.drawColor(Color.WHITE)
        recyclerView.draw(canvas)
        // target/ is relative to the working directory, and absoluteFile makes the printed path
        // usable as it stands.
        val png = File("target/chat-example.png").absoluteFile
        // PNG is lossless, so the quality of 100 is ignored. use closes the stream after compress,
        // even if compress throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${messages.size} messages drawn: $png")
    }
}
