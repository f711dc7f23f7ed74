/*
 * Exception carrying errorCode and errorDescription; its own message stays null.
 */
package com.dranotix.purchase.exception

class TMWebViewException(val errorCode: Int,
                         val errorDescription: String): Exception()
