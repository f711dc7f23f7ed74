/*
 * Wraps a LoginLauncherError code in an exception that can be thrown and caught.
 */
package com.dranotix.purchase.internal.exception

class LoginLauncherException(val errorCode: LoginLauncherError) : Exception()
