/*
 * The colours of the authentication screens as plain colour ints, carried inside
 * TMAuthenticationParams; toColors turns them into the Material palette the authentication library
 * takes.
 */
package com.dranotix.foundation.entity

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMAuthenticationColors(
    @ColorInt val headerColor: Int,
    @ColorInt val navigationColor: Int,
    @ColorInt val navigationTextColor: Int,
    @ColorInt val activityIndicatorColor: Int,
    @ColorInt val buttonColor: Int,
    @ColorInt val buttonTextColor: Int,
    @ColorInt val switchColor: Int,
    @ColorInt val accentColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val textFieldColor: Int,
    @ColorInt val dropdownListColor: Int,
    val styleButtonAsText: Boolean
) : Parcelable

/**
 * Each colour int is wrapped in a Compose Color and read as ARGB, so a headerColor of 0xFF000000
 * gives an opaque black primary; textColor fills both onBackground and onSurface, and slots not
 * passed here, such as error, keep the lightColors defaults.
 */
fun TMAuthenticationColors.toColors(): Colors = lightColors(
    primary = Color(headerColor),
    primaryVariant = Color(navigationColor),
    onPrimary = Color(navigationTextColor),
    secondary = Color(buttonColor),
    secondaryVariant = Color(accentColor),
    onSecondary = Color(buttonTextColor),
    background = Color(dropdownListColor),
    surface = Color(textFieldColor),
    onBackground = Color(textColor),
    onSurface = Color(textColor)
)
