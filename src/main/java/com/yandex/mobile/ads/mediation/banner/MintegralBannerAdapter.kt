/*
 * Loads Mintegral banners. loadBanner parses the extras, computes the banner size and starts
 * Mintegral SDK initialization with the app id, app key and user consent. It passes a listener
 * that builds and loads an MBBannerView once initialization succeeds. Missing identifiers or size,
 * exceptions while parsing or starting initialization, and reported initialization failures all
 * end in onAdFailedToLoad. The pending init listener and the created view are kept in fields so
 * that onInvalidate can unregister the one and release the other. Bidder tokens come from a
 * separate MintegralBidderTokenLoader.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.banner.size.MintegralAdSizeConfigurator
import com.yandex.mobile.ads.mediation.banner.size.MintegralBannerSize
import com.yandex.mobile.ads.mediation.banner.size.MintegralBannerSizeUtils
import com.yandex.mobile.ads.mediation.base.MintegralAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer

class MintegralBannerAdapter : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    private val errorFactory = MintegralAdapterErrorFactory()
    private val adapterInfoProvider = MintegralAdapterInfoProvider()
    private val bidderTokenLoader = MintegralBidderTokenLoader()
    private val bannerSizeUtils = MintegralBannerSizeUtils()
    private val adSizeConfigurator = MintegralAdSizeConfigurator(bannerSizeUtils)

    private var bannerView: MBBannerView? = null
    private var initListenerInstance: MintegralSdkInitializer.MintegralInitializerListener? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: MutableMap<String, Any>,
        serverExtras: MutableMap<String, String?>
    ) {
        val parser = MintegralMediationDataParser(localExtras, serverExtras)
        // The size is computed before the try block, so only exceptions from the later steps are
        // turned into an init error below.
        val size = adSizeConfigurator.calculateAdSize(parser)
        try {
            val parsedIds = parser.parseMintegralIdentifiers()
            val bidId = parser.parseBidId()
            // A null result from either identifier parsing or size calculation ends the load with
            // an invalid-parameters error, and SDK initialization is skipped.
            if (parsedIds == null || size == null) {
                return mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createInvalidParametersError())
            }
            val mintegralSdkInitializerListener = createInitListener(
                context,
                size,
                parsedIds.placementId,
                parsedIds.adUnitId,
                mediatedBannerAdapterListener,
                bidId
            )
            val userConsent = parser.parseUserConsent()
            MintegralSdkInitializer.init(
                context,
                parsedIds.appId,
                parsedIds.appKey,
                userConsent,
                mintegralSdkInitializerListener
            )
            // Stored after init is started so that onInvalidate can pass this listener to
            // removeListener.
            initListenerInstance = mintegralSdkInitializerListener
        } catch (error: Exception) {
            // When the exception has no message, the fixed text is used instead.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                errorFactory.createFailedToInitError(error.message ?: "Failed to load ad")
            )
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras map is not used; only the context and the listener are passed on.
        bidderTokenLoader.loadBidderToken(context, listener)
    }

    override fun onInvalidate() {
        // Clears both the pending init listener and the banner view, which covers invalidation
        // while initialization is still pending as well as after a view was created.
        initListenerInstance?.let { MintegralSdkInitializer.removeListener(it) }
        initListenerInstance = null
        bannerView?.release()
        bannerView = null
    }

    private fun createInitListener(
        context: Context,
        size: MintegralBannerSize,
        placementId: String,
        adUnitId: String,
        listener: MediatedBannerAdapterListener,
        bidId: String?
    ): MintegralSdkInitializer.MintegralInitializerListener {
        return object : MintegralSdkInitializer.MintegralInitializerListener {

            override fun onInitializeSuccess() {
                loadBanner(context, size, placementId, adUnitId, listener, bidId)
            }

            override fun onInitializeFailure(errorMsg: String?) {
                // The SDK's errorMsg is dropped, and the failure uses the factory's default init
                // error.
                listener.onAdFailedToLoad(errorFactory.createFailedToInitError())
            }
        }
    }

    private fun loadBanner(
        context: Context,
        size: MintegralBannerSize,
        placementId: String,
        adUnitId: String,
        listener: MediatedBannerAdapterListener,
        bidId: String?
    ) {
        val bannerView = MBBannerView(context).apply {
            // The size holds dimensions in dp, while the view and its layout params work in
            // pixels. Both values are converted once here and reused by the layout listener below.
            val widthWithoutEdges = bannerSizeUtils.dpToPx(size.width)
            val heightWithoutEdges = bannerSizeUtils.dpToPx(size.height)
            // size type 5: banner with explicitly given width and height
            init(BannerSize(5, widthWithoutEdges, heightWithoutEdges), placementId, adUnitId)
            // The listener receives this view together with the mediation listener and the error
            // factory.
            setBannerAdListener(MintegralBannerListener(this, listener, errorFactory))
            // Reapplies the pixel size on a global layout pass that finds other layout params, so
            // the view keeps the requested dimensions whatever layout params its parent assigns.
            viewTreeObserver.addOnGlobalLayoutListener {
                if (layoutParams.width != widthWithoutEdges || layoutParams.height != heightWithoutEdges) {
                    layoutParams.width = widthWithoutEdges
                    layoutParams.height = heightWithoutEdges
                    requestLayout()
                }
            }
            // A non-empty bid id selects a bidding load; for example "abc" calls
            // loadFromBid("abc"). A null or empty bid id falls back to a plain load().
            bidId.takeUnless { it.isNullOrEmpty() }?.let { loadFromBid(it) } ?: load()
        }
        // Saved so that onInvalidate can release it; any view held from an earlier call is
        // overwritten.
        this.bannerView = bannerView
    }
}
