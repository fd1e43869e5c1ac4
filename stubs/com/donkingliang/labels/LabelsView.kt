// Stand-in for the LabelsView library (com.donkingliang.labels), which no registry serves.
package com.donkingliang.labels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows one TextView for each label, in a row.
 */
class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Labels stay in one unwrapped row here, whereas the library's LabelsView wraps them onto new
     * lines.
     */
    fun setLabels(labels: List<String>?) {
        removeAllViews()
        labels?.forEach { label ->
            val textView = TextView(context)
            textView.text = label
            textView.setPadding(0, 0, 24, 0)
            addView(textView)
        }
    }
}
