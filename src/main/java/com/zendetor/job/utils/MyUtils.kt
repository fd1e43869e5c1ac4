/*
 * Copies text to the system clipboard as a plain-text clip labelled "text". In the tests, the
 * WeChat card's copy button puts the number there.
 */
package com.zendetor.job.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object MyUtils {
    /**
     * Puts text on the clipboard as plain text.
     */
    fun setClipText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
