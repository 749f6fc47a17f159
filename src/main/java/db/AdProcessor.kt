/*
 * Turns one ad response into a loaded, mediated ad and reports whether it succeeded. The caller
 * must set adContainer, campaignBasePath, success and failure before calling createMediationBase,
 * because the lateinit properties throw if they are read while unset. createMediationBase
 * registers a mediation object for the ad and loads it; that object calls back through
 * onMediatedAsset or the error hooks. For ADMOB, FAN and MOPUB, native assets are cached first,
 * then a template bridge is built with this processor as its listener, and its onSuccess or error
 * hooks end the flow.
 */
package db

import aa.AssetCacheRequest
import aa.AssetCacheResult
import aa.CacheStatus
import android.content.Context
import bb.DownloadRequest
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import ea.Logger
import fa.Settings
import ha.UnitConfig
import w9.AdListener

internal class AdProcessor private constructor(builder: Builder) : AdListener, MediationListener {

    private val context: Context = builder.context
    /**
     * Each `!!` makes construction throw NullPointerException if the builder left that field null.
     */
    private val appConfig: AppConfig = builder.appConfig!!

    /**
     * settings is only checked for null here and is never stored.
     */
    init {
        builder.settings!!
    }

    private var assetManager: AssetManager = builder.assetManager!!
    private var listener: EventListener = builder.listener!!
    private val unitConfig: UnitConfig = builder.unitConfig!!
    /**
     * Reads adContainer on every access, so logging or reporting before adContainer is set throws.
     */
    private val ad: Ad
        get() = adContainer.ad

    lateinit var campaignBasePath: String
    lateinit var adContainer: AdContainer
    lateinit var success: (adContainer: AdContainer) -> Unit
    lateinit var failure: (error: String) -> Unit

    private val templateBridgeRegistry: TemplateBridgeRegistry = TemplateBridgeRegistry.instance

    companion object {

        private const val TAG = "AdProcessor"

        /**
         * Builds and starts the template bridge, which reports back through onSuccess,
         * onErrorCodes or onErrorMessage on this processor; it reads campaignBasePath, so that
         * must already be set.
         */
        fun onAssetsCached(adProcessor: AdProcessor, nativeMediatedAsset: NativeMediatedAsset) {
            Logger.log(TAG, "Processing Native Ads hashcode: " + nativeMediatedAsset.hashCode() + " " + adProcessor.ad.sessionId)
            TemplateManagerBridge.Builder(adProcessor.context)
                .withAssetManager(adProcessor.assetManager)
                .withAdResponse(adProcessor.ad)
                .withNativeMediatedModel(nativeMediatedAsset)
                .withTemplateBridgeListener(adProcessor)
                .withCampaignBasePath(adProcessor.campaignBasePath).build().init()
        }
    }


    private fun notifyAdAvailable(ad: Ad) {

        Logger.log(TAG, "Ad processed: " + ad.sessionId)
        AdAvailableEmitter(
            AdAvailableSignal(
                campaignId = ad.campaignId ?: "null_campaign_id",
                sessionId = ad.sessionId ?: "null_session_id"
            ),
            null
        ).emit()
        // Runs only after the available signal has been emitted.
        success.invoke(adContainer)
    }

    override fun onMediatedAsset(nativeMediatedAsset: NativeMediatedAsset) {
        // Native partners get their assets cached and a template prepared before the ad is reported
        when (PartnerType.from(ad.partner)) {
            PartnerType.ADMOB, PartnerType.FAN, PartnerType.MOPUB -> {
                downloadNativeAssets(nativeMediatedAsset)
            }
            else -> {
                notifyAdAvailable(ad)
            }
        }
    }

    private fun downloadNativeAssets(nativeMediatedAsset: NativeMediatedAsset) {
        Logger.log(TAG, "Downloading native assets for ${ad.sessionId}")
        val urls = mutableListOf<String>()
        // Keeps only non-null, non-empty URLs, in icon, image, cover order, so the request may
        // carry no URLs at all.
        nativeMediatedAsset.iconUrl?.run { if (isNotEmpty()) urls.add(this) }
        nativeMediatedAsset.imageUrl?.run { if (isNotEmpty()) urls.add(this) }
        nativeMediatedAsset.coverUrl?.run { if (isNotEmpty()) urls.add(this) }

        val request = AssetCacheRequest(
            urls,
            AppConfig.basePath,
            DownloadRequest.CacheMode.IMMEDIATE
        )

        assetManager.cacheAssets(
            request,
            object : AssetManager.Callback {
                override fun onCacheResult(cacheResModel: AssetCacheResult) {
                    if (cacheResModel.status == CacheStatus.SUCCESS) {
                        Logger.log(TAG, "Asset cache success " + ad.sessionId)
                    } else {
                        Logger.log(TAG, "Asset cache failed: ${cacheResModel.error} ${ad.sessionId}")
                    }
                    // Template preparation goes ahead whether caching succeeded or failed; a
                    // failure is only logged.
                    onAssetsCached(this@AdProcessor, nativeMediatedAsset)
                }
            })
    }

    private fun reportError(error: String) {
        // An empty error becomes "Campaign Unavailable" in the emitted signal, but failure still
        // receives the original error string.
        val errorCode = if (error.isEmpty()) "Campaign Unavailable" else error
        Logger.log(TAG, "[ERROR] ${ad.sessionId} Ad processing error: $error")
        AdInvalidEmitter(
            AdInvalidSignal(
                campaignId = ad.campaignId ?: "null",
                sessionId = ad.sessionId ?: "null",
                error = errorCode
            ),
            null
        ).emit()
        failure.invoke(error)
    }

    override fun onErrorCodes(errorCodes: String) {
        reportError(errorCodes)
    }

    override fun onSuccess() {
        notifyAdAvailable(ad)
    }

    override fun onErrorMessage(error: String) {
        reportError(error)
    }

    fun createMediationBase() {
        // Fails when the partner is null or its placementId is null or empty, and then builds no
        // mediation object.
        if (ad.partner?.placementId.isNullOrEmpty()) {
            reportError("Placment id is either empty or null")
            return
        }
        val mediationBase = MediationBase.Builder(context).withAdContainer(adContainer)
            .withNetworkConfiguration(appConfig).withBasePath(AppConfig.basePath)
            .withAssetManager(assetManager).withMediationListener(this)
            .withEventListener(listener).withUnitConfig(unitConfig).build()
        // Stores the result keyed by the ad even if build returned null; the safe call below then
        // skips load.
        templateBridgeRegistry[ad] = mediationBase
        mediationBase?.load()
    }

    /**
     * Mutable holder for the constructor's inputs; every field except settings is stored by the
     * processor.
     */
    class Builder(val context: Context) {

        var appConfig: AppConfig? = null
        var settings: Settings? = null
        var assetManager: AssetManager? = null
        var unitConfig: UnitConfig? = null
        var listener: EventListener? = null

        fun build() = AdProcessor(this)
    }
}
