/*
 * Raw ids from the server extras; any of them may be null.
 */
package com.yandex.mobile.ads.mediation.base

internal class StartAppIdentifier(val appId: String?, val accountId: String?, val tag: String?)
