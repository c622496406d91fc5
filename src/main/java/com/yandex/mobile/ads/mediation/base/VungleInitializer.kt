/*
 * Starts the Vungle SDK for the adapters and routes its outcome to their callbacks. Each init call
 * applies consent first, even when the SDK is already running, and then either answers at once or
 * queues the callback. removeListener drops a queued callback, so that callback gets no result.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

internal class VungleInitializer(private val userDataConfigurator: VungleUserDataConfigurator) {

    fun init(mediationDataParser: VungleMediationDataParser, context: Context, vungleInitCallback: VungleInitCallback) {
        userDataConfigurator.configureUserData(mediationDataParser)
        if (Vungle.isInitialized()) return vungleInitCallback.onSuccess()
        waiting += vungleInitCallback
        if (!initializing) {
            initializing = true
            // parseVungleIdentifiers returns null unless both ids are non-empty, and in that case
            // a null app id is passed to the SDK.
            Vungle.init(mediationDataParser.parseVungleIdentifiers()?.appId, context.applicationContext, Companion)
        }
    }

    fun removeListener(callback: VungleInitCallback) {
        waiting.remove(callback)
    }

    interface VungleInitCallback {
        fun onSuccess()
        fun onError(exception: Exception)
    }

    // Shared by all adapters: the SDK is initialized once, callbacks that come meanwhile wait for the
    // result, and after an error a later load tries again.
    private companion object : InitCallback {
        val waiting = mutableListOf<VungleInitCallback>()
        var initializing = false

        override fun onSuccess() = takeWaiting().forEach { it.onSuccess() }
        override fun onError(exception: VungleException) = takeWaiting().forEach { it.onError(exception) }

        fun takeWaiting(): List<VungleInitCallback> {
            initializing = false
            // The flag is cleared and the list is emptied before any callback runs. A callback
            // that calls init again therefore starts or joins a fresh round and does not land in
            // the snapshot being delivered.
            return waiting.toList().also { waiting.clear() }
        }
    }
}
