/*
 * Helpers that pack a UUID into 16 bytes, encode bytes as standard or URL-safe Base64 without
 * padding, decode URL-safe Base64 and hash bytes with SHA-256.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

internal fun UUID.fromUUID(): ByteArray =
        ByteBuffer.wrap(ByteArray(16)).run {
            putLong(mostSignificantBits)
            putLong(leastSignificantBits)
            array()
        }

internal fun ByteArray.toBase64(): String =
        Base64.getEncoder().withoutPadding().encodeToString(this)

internal fun ByteArray.toBase64Url(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(this)

/**
 * Malformed input returns null instead of throwing.
 */
internal fun String.fromBase64Url(): ByteArray? =
        try {
            Base64.getUrlDecoder().decode(this)
        } catch (e: IllegalArgumentException) {
            null
        }

internal fun ByteArray.sha256(): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(this)
