/*
 * Robolectric tests that run the app's screens, dialogs and shared static state, checking outcomes
 * through started intents, preferences, views and log lines. Static fields outlive one test, so
 * reset puts them back before each test and answered waits after each test until every ad-id
 * request has logged its result. until drives the main looper, logged counts log lines and next
 * reads the next started intent.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import com.bellelor.fastvpnproxymaster.Ads.*;
import com.bellelor.fastvpnproxymaster.R;
import com.bellelor.fastvpnproxymaster.activity.*;
import com.bellelor.fastvpnproxymaster.model.Server;
import com.greedygame.core.GreedyGameAds;
import dialogs.RateDialog;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app;
    SharedPreferences prefs;

    @Before
    public void reset() throws Exception {
        app = Start.phone();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Dropping the cached preferences makes AdConfig.getValue read this test's preferences;
        // reset is also called inside the fresh-install loop.
        AdConfig.instance.preferences = null;
        AdConfig.splashAdsInitialized = false;
        AdConfig.forceUpdate = "no";
        Vpn_splashOpenAds.adShown = false;
        Vpn_AppOpenManagerNew.instance = null;
        SplashActivity.serverList.clear();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of idling the main looper and sleeping 25 ms, about 10 s, after which
        // the final assert fails if done is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    public static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give the short class name, implicit ones such as a store link give
        // their data string, and null means nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getShortClassName();
    }

    static final String MAIN = ".activity.MainActivity";
    static final Duration SPLASH = Duration.ofSeconds(10);

    ActivityController<SplashActivity> launch() throws Exception {
        // setup runs the lifecycle through resume; answered then waits for the ad-id reply so
        // later asserts see the stored ids.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        answered();
        return splash;
    }

    @After
    public void answered() throws Exception {
        // Each GetAdsId_LOADDATA line also contains GetAdsId_, so one request with its SUCCESS or
        // FAILED gives 2 == 2 * 1, while a request still waiting leaves 1 against 2.
        until(() -> logged("GetAdsId_") == 2 * logged("GetAdsId_LOADDATA"));
    }

    @Test
    public void typesInitsAdsAndStoresAdIdsForTheNextLaunch() throws Exception {
        SplashActivity splash = launch().get();
        Start.run(Duration.ofSeconds(2));
        // After two seconds only the first four characters of the splash text are typed.
        assertEquals("Tap ", splash.typeWriter.getText().toString());
        assertEquals("YOUR_GREEDYGAME_APP_ID", GreedyGameAds.a.config.appId);
        assertEquals("unit/interstitial", AdConfig.interstitialId);
        assertTrue(prefs.getBoolean("firsttime_load", false));
        // Clearing bannerId and only creating a new splash shows the ids come back from saved
        // preferences without waiting for a reply.
        AdConfig.bannerId = "";
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals("unit/banner", AdConfig.bannerId);
    }

    @Test
    public void freshInstallReachesMainWithoutListEvenWhenBackendFails() throws Exception {
        String backend = System.getProperty("backend.url");
        // Three backends: the working one, a path that does not exist and an unreachable port;
        // each must still reach MainActivity with an empty server list.
        for (String url : new String[] {backend, backend + "/missing", "http://127.0.0.1:1"}) {
            System.setProperty("backend.url", url);
            SplashActivity splash = launch().get();
            System.setProperty("backend.url", backend);
            // url == backend compares references and is true only for the first entry; only a good
            // reply saves firsttime_load.
            assertEquals(url == backend, prefs.getBoolean("firsttime_load", false));
            Start.run(SPLASH);
            assertEquals(MAIN, next(splash));
            assertTrue(SplashActivity.serverList.isEmpty());
            ShadowLog.reset();
            // Log, preferences and static state are cleared so the next URL starts as a fresh
            // install.
            prefs.edit().clear().commit();
            reset();
        }
    }

    @Test
    public void storedKeyDecryptsServerListPriorityFirst() throws Exception {
        // A stored Key lets the splash decrypt the server list; the six countries must come out in
        // the asserted order.
        prefs.edit().putString("Key", Start.KEY).apply();
        launch();
        until(() -> SplashActivity.serverList.size() == 6);
        String names = "";
        for (Server server : SplashActivity.serverList) names += server.getCountry() + " ";
        assertEquals("USA Canada Singapore Germany Japan France ", names);
        SplashActivity.serverList.clear();
        prefs.edit().putString("Key", "wrong").apply();
        SplashActivity splash = launch().get();
        // The log is not reset, so the second launch's success makes the count 2; with the wrong
        // key the list stays empty.
        until(() -> logged("VPN_get_server_success") == 2);
        assertTrue(SplashActivity.serverList.isEmpty());
        // Feeding the right key through onDecoded fills the list and saves that key under Key.
        splash.onDecoded(Start.KEY);
        until(() -> SplashActivity.serverList.size() == 6);
        assertEquals(Start.KEY, prefs.getString("Key", ""));
    }

    @Test
    public void noNetworkDialogStaysUntilNetworkIsBack() throws Exception {
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // No active network makes the splash show the no-network dialog, and try again leaves it
        // up.
        network.setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.try_again).performClick();
        assertTrue(dialog.isShowing());
        // Once a connected network is reported, try again dismisses the dialog and setup starts
        // typing again.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.try_again).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.typeWriter.isAnimating);
    }

    @Test
    public void forceUpdateShowsUpdateDialogThatOpensUpdateUrl() throws Exception {
        SplashActivity splash = launch().get();
        // Set after the ad-id reply has been handled, so the reply cannot put it back to "no".
        AdConfig.forceUpdate = "yes";
        Start.run(SPLASH);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update dialog cannot be cancelled, and its button opens updateUrl exactly once.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btnUpdateApp).performClick();
        assertEquals(AdConfig.updateUrl, next(splash));
        assertNull(next(splash));
    }

    @Test
    public void splashAdShownThenMainOnce() throws Exception {
        // Preset ids mark this as a later launch, so the splash unit is known before any reply.
        prefs.edit().putBoolean("firsttime_load", true).putString("google_appopensplash", "unit/splash").apply();
        SplashActivity splash = launch().get();
        Start.run(SPLASH);
        assertEquals(1, logged("full-screen show unit/splash"));
        assertEquals(MAIN, next(splash));
        // A second proceedToMain starts nothing, so main opens only once.
        SplashActivity.proceedToMain(splash);
        assertNull(next(splash));
    }

    @Test
    public void pauseStopsSetupResumeRestartsBackLeaves() throws Exception {
        ActivityController<SplashActivity> controller = launch();
        // While paused nothing is started; resume restarts typing and then reaches main.
        SplashActivity splash = controller.pause().get();
        Start.run(SPLASH);
        assertNull(next(splash));
        controller.resume();
        assertTrue(splash.typeWriter.isAnimating);
        Start.run(SPLASH);
        assertEquals(MAIN, next(splash));
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    /**
     * Store link built from this app's package name, as RateDialog and the exit screen open it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.bellelor.fastvpnproxymaster";

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void assertFallbackBanner(Activity activity) throws Exception {
        // Done when google_ads is visible and the ad container holds two children.
        until(() -> activity.findViewById(R.id.google_ads).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void mainListsServersTapOpensConnectedBackOpensExit() {
        for (String country : new String[] {"USA", "Germany"}) {
            Server server = new Server();
            server.setCountry(country);
            server.setFlagUrl("flag:" + country);
            SplashActivity.serverList.add(server);
        }
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.server_list);
        assertEquals("Germany", list.getAdapter().getItem(1));
        // Row 1 is Germany; tapping it saves its name and flag and opens the connected screen.
        list.performItemClick(null, 1, 1);
        assertEquals("Germany flag:Germany", prefs.getString("CountryName", "") + " " + prefs.getString("CountryFlag", ""));
        assertEquals(".activity.VpnConnectSuccessActivity", next(main));
        main.onBackPressed();
        assertEquals(".activity.exit_screen", next(main));
    }

    @Test
    public void connectedShowsCountryFlagAdsAndGoesBack() throws Exception {
        prefs.edit().putString("CountryName", "USA").putString("CountryFlag", System.getProperty("backend.url") + "/flags/usa.png").apply();
        // Empty primary ids with "unit/extra" as extras make both the interstitial and the banner
        // use their fallback.
        AdConfig.interstitialId = AdConfig.bannerId = "";
        AdConfig.interstitialExtraId = AdConfig.bannerExtraId = "unit/extra";
        VpnConnectSuccessActivity connected = open(VpnConnectSuccessActivity.class);
        until(() -> ((ImageView) connected.findViewById(R.id.iv_country_flag)).getDrawable() != null);
        assertEquals("USA", ((TextView) connected.findViewById(R.id.tv_country_name)).getText().toString());
        assertFallbackBanner(connected);
        assertEquals(1, logged("full-screen show unit/extra"));
        assertNotNull(Vpn_AppOpenManagerNew.instance);
        connected.findViewById(R.id.m_back).performClick();
        // The back button brings a second full-screen show of the extra unit before the screen
        // finishes.
        until(() -> logged("full-screen show unit/extra") == 2);
        assertTrue(connected.isFinishing());
    }

    @Test
    public void rateDialogOpensStoreOrClosesAndStopsOffering() {
        Activity activity = open(MainActivity.class);
        RateDialog rate = new RateDialog(activity);
        rate.findViewById(R.id.rate).performClick();
        assertEquals(STORE, next(activity));
        rate = new RateDialog(activity);
        rate.show();
        rate.findViewById(R.id.not_now).performClick();
        assertFalse(rate.isShowing());
        // Both buttons store false, so neither default of true comes back.
        assertFalse(prefs.getBoolean("Rated", true) || prefs.getBoolean("cancelAndNotNow", true));
    }

    @Test
    public void exitScreenBannerRateNoExitAndBack() throws Exception {
        // Exit banner empty and extra set, so the exit screen uses the fallback banner; the no
        // button returns to MainActivity and finishes.
        AdConfig.exitBannerId = "";
        AdConfig.bannerExtraId = "unit/extra";
        exit_screen exit = open(exit_screen.class);
        assertFallbackBanner(exit);
        exit.findViewById(R.id.rateus).performClick();
        assertEquals(STORE, next(exit));
        exit.findViewById(R.id.no).performClick();
        assertEquals(".activity.MainActivity", next(exit));
        assertTrue(exit.isFinishing());
        exit = open(exit_screen.class);
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
        exit = open(exit_screen.class);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void appOpenAdOnReturnUnlessSuspended() throws Exception {
        ActivityController<VpnConnectSuccessActivity> connected = Robolectric.buildActivity(VpnConnectSuccessActivity.class).setup();
        AdConfig.appOpenId = "unit/ao";
        // Stopping the only started activity and starting it again counts as a return, so exactly
        // one app-open show follows.
        connected.pause().stop().restart().start();
        until(() -> logged("full-screen show unit/ao") == 1);
        // While suspended is true the same return must not request another app-open ad.
        Vpn_AppOpenManagerNew.suspended = true;
        connected.stop().restart().start();
        // until(() -> true) idles the looper once, letting any request run; only the first return
        // loaded the unit.
        until(() -> true);
        assertEquals(1, logged("full-screen load unit/ao"));
    }
}
