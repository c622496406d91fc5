/*
 * Shares one SDK initialization across every request in the process. The first init call starts
 * the SDK; later calls only queue their listener and refresh consent. When the SDK answers, the
 * outcome is stored as a callback and replayed to everyone queued, and to any later caller
 * immediately.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

// Initializes the SDK once; listeners that come while it runs, or after, get its result.
internal object MintegralSdkInitializer : SDKInitStatusListener {

    /**
     * Listeners still waiting for the outcome; the list is emptied on every notification.
     */
    private val listeners = mutableListOf<MintegralInitializerListener>()
    private var started = false
    /**
     * Null until the SDK answers; then it holds the call to make on each listener, for either
     * success or failure.
     */
    private var result: ((MintegralInitializerListener) -> Unit)? = null

    fun init(
        context: Context,
        appId: String,
        appKey: String,
        userConsent: Boolean?,
        listener: MintegralInitializerListener
    ) {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        // Consent may change between requests, so it is passed on each call.
        userConsent?.let {
            sdk.setConsentStatus(context, if (it) MBridgeConstans.IS_SWITCH_ON else MBridgeConstans.IS_SWITCH_OFF)
        }
        listeners += listener
        // Once init has started, a new listener is answered at once only if the outcome is already
        // in; otherwise it waits in the list.
        if (started) return notifyListeners()
        started = true
        sdk.init(sdk.getMBConfigurationMap(appId, appKey), context, this)
    }

    fun removeListener(listener: MintegralInitializerListener) {
        // A listener removed before the outcome arrives is never told the outcome.
        listeners -= listener
    }

    override fun onInitSuccess() = finish { it.onInitializeSuccess() }

    override fun onInitFail(errorMsg: String?) = finish { it.onInitializeFailure(errorMsg) }

    private fun finish(result: (MintegralInitializerListener) -> Unit) {
        this.result = result
        notifyListeners()
    }

    private fun notifyListeners() {
        val result = result ?: return
        // The list is copied and cleared before any call, so each listener is called once, and
        // listeners added or removed during the calls do not disturb the loop.
        val waiting = listeners.toList()
        listeners.clear()
        waiting.forEach(result)
    }

    interface MintegralInitializerListener {
        fun onInitializeSuccess()
        fun onInitializeFailure(errorMsg: String?)
    }
}
