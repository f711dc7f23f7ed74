/*
 * Builds one Material Typography at class load and returns that same instance from its static
 * getter, so every caller shares one object.
 *
 * (Kotlin again: the Java form called Compose's synthetic default-argument constructors, which
 * javac cannot call; the JVM class stays TypeKt.)
 */
@file:JvmName("TypeKt")

package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The overridden style sets only a 16 sp size, normal weight and the default font family; every
 * other attribute keeps its default.
 */
// Only body1 is overridden; every other style keeps the Material default.
val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)
