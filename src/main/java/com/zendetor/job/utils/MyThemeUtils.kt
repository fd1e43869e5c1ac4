/*
 * Holds the theme's main colour and fills shape drawables with it. mutate() gives the drawable its
 * own state, so colouring one bubble leaves others from the same resource alone. Null and
 * non-gradient drawables stay unchanged.
 */
package com.zendetor.job.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object MyThemeUtils {
    /** The theme's main colour, as a colour int. */
    var mMainColorRes: Int = Color.parseColor("#0078FF")

    /**
     * Fills a shape drawable (a chat bubble) with the main colour.
     */
    fun setShapeColor(drawable: Drawable?) {
        (drawable?.mutate() as? GradientDrawable)?.setColor(mMainColorRes)
    }
}
