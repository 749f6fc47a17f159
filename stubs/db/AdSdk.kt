/* Stand-in for the GreedyGame ad SDK's pieces that AdProcessor works with. No partner network here:
   MediationBase.load() answers no fill; TemplateManagerBridge.init() reports the template ready. */
package db

import aa.AssetCacheRequest
import aa.AssetCacheResult
import android.content.Context
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import ea.Logger
import ha.UnitConfig
import w9.AdListener

interface MediationListener {
    fun onMediatedAsset(nativeMediatedAsset: NativeMediatedAsset)

    fun onErrorCodes(errorCodes: String)
}

interface AssetManager {
    fun cacheAssets(request: AssetCacheRequest, callback: Callback)

    interface Callback {
        fun onCacheResult(cacheResModel: AssetCacheResult)
    }
}

interface EventListener

class AdContainer(val ad: Ad)

enum class PartnerType {
    ADMOB, FAN, MOPUB, OTHER;

    companion object {
        fun from(partner: Partner?) = entries.firstOrNull { it.name.equals(partner?.name, true) } ?: OTHER
    }
}

class AdAvailableEmitter(private val signal: AdAvailableSignal, private val to: Any?) {
    fun emit() = Logger.log("Signals", signal.toString())
}

class AdInvalidEmitter(private val signal: AdInvalidSignal, private val to: Any?) {
    fun emit() = Logger.log("Signals", signal.toString())
}

class TemplateBridgeRegistry {
    val bridges = HashMap<Ad, MediationBase>()

    operator fun set(ad: Ad, base: MediationBase) {
        bridges[ad] = base
    }

    companion object {
        val instance = TemplateBridgeRegistry()
    }
}

class MediationBase private constructor(private val listener: MediationListener?) {
    fun load() = listener?.onErrorCodes("No fill")

    class Builder(val context: Context) {
        private var listener: MediationListener? = null
        fun withAdContainer(adContainer: AdContainer) = this
        fun withNetworkConfiguration(appConfig: AppConfig) = this
        fun withBasePath(basePath: String) = this
        fun withAssetManager(assetManager: AssetManager) = this
        fun withMediationListener(listener: MediationListener) = apply { this.listener = listener }
        fun withEventListener(listener: EventListener) = this
        fun withUnitConfig(unitConfig: UnitConfig) = this
        fun build() = MediationBase(listener)
    }
}

class TemplateManagerBridge private constructor(private val listener: AdListener?) {
    fun init() = listener?.onSuccess()

    class Builder(val context: Context) {
        private var listener: AdListener? = null
        fun withAssetManager(assetManager: AssetManager) = this
        fun withAdResponse(ad: Ad) = this
        fun withNativeMediatedModel(asset: NativeMediatedAsset) = this
        fun withTemplateBridgeListener(listener: AdListener) = apply { this.listener = listener }
        fun withCampaignBasePath(path: String) = this
        fun build() = TemplateManagerBridge(listener)
    }
}
