/*
 * Maps a category JSON object holding one nullable primary category name.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName(value = "primaryCategory")
    val primaryCategory: String?
)
