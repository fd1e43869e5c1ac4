/*
 * Formats server times for display. One method converts a UTC "yyyy-MM-dd HH:mm:ss" string to the
 * device zone, and the other turns milliseconds into a date.
 */
package com.zendetor.job.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FormatDateUtils {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * The server's UTC time "yyyy-MM-dd HH:mm:ss" in the device's time zone, same pattern.
     */
    fun toCurrentZoneTime(date: String): String {
        // The first format reads the text as UTC, and the second writes it in the default zone.
        // For example, 2026-12-16 02:00:00 becomes 10:00:00 in Asia/Shanghai (UTC+8). parse throws
        // ParseException on text that does not fit the pattern.
        val utc = SimpleDateFormat(PATTERN, Locale.getDefault())
        utc.timeZone = TimeZone.getTimeZone("UTC")
        return SimpleDateFormat(PATTERN, Locale.getDefault()).format(utc.parse(date)!!)
    }

    /**
     * A millisecond time as a date, "yyyy-MM-dd".
     */
    fun translateDate(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
