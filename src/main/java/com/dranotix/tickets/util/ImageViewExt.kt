/*
 * Loads a remote image into an ImageView through Picasso, showing the placeholder while it loads
 * and when there is no image to load or the load fails.
 */
package com.dranotix.tickets.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

fun ImageView.loadWithPicasso(url: String?, @DrawableRes placeholder: Int) {
    // Picasso rejects an empty path; a blank link is treated as no image.
    Picasso.get()
        .load(url?.takeIf { it.isNotBlank() })
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
