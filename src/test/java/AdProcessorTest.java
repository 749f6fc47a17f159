/*
 * Robolectric tests for AdProcessor built with an asset manager that records each cache request
 * and always answers FAILURE with "offline". Success and failure callbacks append to events, so
 * each test checks the order of outcomes in one string.
 */
import static org.junit.Assert.*;

import aa.*;
import com.greedygame.core.AppConfig;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.*;
import db.*;
import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdProcessorTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();

    AdProcessor processor(String partner, String placementId) {
        AdProcessor.Builder builder = new AdProcessor.Builder(app);
        builder.setAppConfig(new AppConfig.Builder(app).build());
        builder.setSettings(new fa.Settings());
        builder.setUnitConfig(new ha.UnitConfig());
        builder.setListener(new EventListener() {});
        builder.setAssetManager((request, callback) -> {
            events.add("cache " + request.getUrls());
            callback.onCacheResult(new AssetCacheResult(CacheStatus.FAILURE, "offline"));
        });
        AdProcessor processor = builder.build();
        // The session id is "s" plus the events count at build time: s0 for the first processor,
        // s2 once two events are recorded.
        processor.setAdContainer(new AdContainer(new Ad("s" + events.size(), "c", new Partner(partner, placementId))));
        processor.setCampaignBasePath("campaigns");
        // ArrayList.add returns true, so each callback returns Unit.INSTANCE.
        processor.setSuccess(container -> events.add("success " + container.getAd().getSessionId()) ? Unit.INSTANCE : null);
        processor.setFailure(error -> events.add("failure " + error) ? Unit.INSTANCE : null);
        return processor;
    }

    @Test
    public void createMediationBaseChecksPlacementThenLoads() {
        processor("admob", "").createMediationBase();
        AdProcessor processor = processor("admob", "p1");
        processor.createMediationBase();
        // An empty placement fails at once with that message; "p1" goes on and fails with No fill,
        // and the ad's bridge stays registered.
        assertEquals("[failure Placment id is either empty or null, failure No fill]", events.toString());
        assertEquals(1, AppTest.logged("error=Placment id is either empty or null"));
        assertTrue(TemplateBridgeRegistry.Companion.getInstance().getBridges().containsKey(processor.getAdContainer().getAd()));
    }

    @Test
    public void mediatedAssetCachedForNativePartnersElseAvailableAtOnce() {
        processor("FAN", "p").onMediatedAsset(new NativeMediatedAsset("icon", "", "cover"));
        processor("unity", "p").onMediatedAsset(new NativeMediatedAsset("icon", null, null));
        // FAN caches icon and cover, leaving out the empty middle URL, and still succeeds though
        // caching failed; unity succeeds at once. The second processor is s2 because the first
        // added two events.
        assertEquals("[cache [icon, cover], success s0, success s2]", events.toString());
        assertEquals(2, AppTest.logged("AdAvailableSignal"));
    }

    @Test
    public void errorsAreSignalledAndFailEmptyAsCampaignUnavailable() {
        processor(null, null).onErrorMessage("");
        processor(null, null).onErrorCodes("bad");
        // An empty message still fails with "" and also logs Campaign Unavailable; error codes
        // pass their text straight through.
        assertEquals("[failure , failure bad]", events.toString());
        assertEquals(1, AppTest.logged("error=Campaign Unavailable"));
    }
}
