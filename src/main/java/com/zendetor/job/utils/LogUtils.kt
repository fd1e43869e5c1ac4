/*
 * Writes verbose log lines under one fixed tag.
 */
package com.zendetor.job.utils

import android.util.Log

object LogUtils {
    private const val TAG = "zendetor"

    fun v(msg: String) {
        Log.v(TAG, msg)
    }
}
