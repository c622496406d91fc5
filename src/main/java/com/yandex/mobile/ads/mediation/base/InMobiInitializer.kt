/*
 * Wraps SDK initialization behind separate success and error callbacks.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import org.json.JSONObject

class InMobiInitializer {

    fun initialize(
        context: Context,
        accountId: String,
        consentObject: JSONObject?,
        onSuccess: () -> Unit,
        onError: (Error) -> Unit
    ) {
        // A null error from the SDK means success; otherwise the error is handed to onError.
        InMobiSdk.init(context, accountId, consentObject) { error ->
            if (error == null) onSuccess() else onError(error)
        }
    }
}
