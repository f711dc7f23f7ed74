/*
 * A mutable holder that lets a RefreshTokenWrapper be supplied after its consumer is built.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

internal class RefreshTokenContainer(var refreshTokenWrapper: RefreshTokenWrapper? = null)
