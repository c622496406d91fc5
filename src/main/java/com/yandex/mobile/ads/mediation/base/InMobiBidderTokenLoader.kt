/*
 * Loads a bidder token by reading the account id from the extras, initializing the SDK with it and
 * no consent object, and then asking the SDK for the token.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader

class InMobiBidderTokenLoader(
    private val initializer: InMobiInitializer,
    private val dataParser: InMobiMediationDataParser
) : MediatedBidderTokenLoader {

    // The token needs an initialized SDK, so the account id comes in the extras.
    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Only server extras matter here, so the local extras are empty. A missing account id
        // fails at once, without initializing.
        val accountId = dataParser.parseRequestParams(emptyMap(), extras).accountId
            ?: return listener.onBidderTokenFailedToLoad("Invalid account id")
        initializer.initialize(context, accountId, null, {
            // The token is read only after init succeeds. On failure, the init error's message, or
            // a fixed text, goes to the listener.
            listener.onBidderTokenLoaded(InMobiSdk.getToken())
        }, { error ->
            listener.onBidderTokenFailedToLoad(error.message ?: "Initialization failed")
        })
    }
}
