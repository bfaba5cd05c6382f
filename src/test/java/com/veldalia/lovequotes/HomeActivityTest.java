/*
 * Checks app start and the home screen against the local ContentServer, which the app reaches as
 * its HTTP proxy. setUp makes the shared server the proxy again and sets Constants.imageCount to
 * 104, a marker different from the served 3, so each test can tell whether the count was replaced.
 * The "rlq" preferences hold the last quotes date under "rtq". startHome builds HomeActivity and
 * waits for its AsyncTasks before any assertion.
 */
package com.veldalia.lovequotes;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldalia.lovequotes.utilstext.FileDownloader;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Application app;
    private SharedPreferences preferences;
    private File quotesFile;

    @Before
    public void setUp() throws Exception {
        // Runs first so that a proxy port changed by an earlier test points back at the shared
        // server.
        LaunchApp.serveContent();
        Constants.imageCount = 104;
        app = RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("rlq", Context.MODE_PRIVATE);
        quotesFile = new File(app.getFilesDir(), "romantictextquotes.json");
    }

    private HomeActivity startHome() throws InterruptedException {
        // setup drives the activity to resumed. Its background work finishes later, so assertions
        // must wait for it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LaunchApp.finishBackgroundTasks();
        return home;
    }

    @Test
    public void appStartSeedsQuotesDateAndInitialisesImageLoader() {
        // The Application ran onCreate before the test and seeded this value; a second onCreate
        // must not overwrite a stored one.
        assertEquals("20180128", preferences.getString("rtq", null));
        assertTrue(ImageLoader.getInstance().isInited());
        preferences.edit().putString("rtq", "20200101").commit();
        app.onCreate();
        assertEquals("20200101", preferences.getString("rtq", null));
    }

    @Test
    public void quotesUpdateDownloadsQuotesAndSavesLastDate() throws Exception {
        startHome();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/lovequotes/romantictextquotes.json")),
                Files.readAllBytes(quotesFile.toPath()));
        // The stored date becomes the one the server reports.
        assertEquals("20190214", preferences.getString("rtq", null));
    }

    @Test
    public void quotesUpdateSkipsDownloadWhenStoredDateIsNewer() throws Exception {
        preferences.edit().putString("rtq", "20991231").commit();
        startHome();
        assertFalse(quotesFile.exists());
        // The download is skipped, yet the stored value is still replaced with the served date.
        assertEquals("20190214", preferences.getString("rtq", null));
    }

    @Test
    public void imageCountComesFromServer() throws Exception {
        startHome();
        assertEquals(3, Constants.imageCount);
    }

    @Test
    public void countThatIsNoNumberKeepsOldCount() throws Exception {
        // Builds a one-off folder whose count file holds non-numeric text and which lacks the
        // quotes file. It replaces the proxy for this test only, because the next setUp restores
        // the shared server.
        Path folder = Files.createTempDirectory("content");
        Files.createDirectories(folder.resolve("lovequotes"));
        Files.write(folder.resolve("lovequotes/loveimagescount.txt"), "<html>Error</html>".getBytes());
        new ContentServer(folder).setAsProxy();
        startHome();
        assertEquals(104, Constants.imageCount);
    }

    @Test
    public void unreachableServerLeavesNoFileStoredDateAndOldCount() throws Exception {
        // Binding and then closing a socket gives a port nothing listens on, so every proxied
        // request is refused. The proxy host stays as setUp set it.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        startHome();
        assertFalse(quotesFile.exists());
        // Failure keeps the seeded date and the marker count.
        assertEquals("20180128", preferences.getString("rtq", null));
        assertEquals(104, Constants.imageCount);
    }

    @Test
    public void failedDownloadAnswersFalse() {
        // The served folder has no missing.json, so the server answers 404 and openStream throws
        // before the output file is opened.
        assertFalse(new FileDownloader(app).downloadFile("http://content.example/lovequotes/missing.json"));
        assertFalse(new File(app.getFilesDir(), "missing.json").exists());
    }

    @Test
    public void storagePermissionsRequestedWithCode200() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(startHome()).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.romanticimages).performClick();
        // Each button sets Constants.imageCategory before starting MainActivity.
        // getNextStartedActivity takes started intents in order.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("r", Constants.imageCategory);
        home.findViewById(R.id.loveimages).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("l", Constants.imageCategory);
        home.findViewById(R.id.romanticquotes).performClick();
        assertEquals(RomanticQuotes.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
