/*
 * Holds shared test helpers plus a runnable launch check. The other test classes call
 * serveContent, idleUntil and finishBackgroundTasks. start resolves the launcher activity from the
 * manifest, runs it to resumed, waits for background work, then prints each button's text and the
 * image count.
 */
package com.veldalia.lovequotes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * Starts the app as a phone would: the content stand-in as its server, then the manifest's
 * launcher activity. Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * Created on first use and reused afterwards; only the proxy settings are renewed on each
     * call.
     */
    private static ContentServer contentServer;

    /** Starts the content stand-in once and points the HTTP proxy settings at it. */
    static void serveContent() throws Exception {
        if (contentServer == null) {
            contentServer = new ContentServer(Paths.get("stubs/content"));
        }
        contentServer.setAsProxy();
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms. A timeout ends quietly, without an exception, and
        // leaves the caller's assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // A last idle runs even when done held at once, so results posted just before are
        // delivered.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the AsyncTasks started so far have run, then delivers their results. */
    static void finishBackgroundTasks() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its jobs one at a time in submission order, so the count-down runs
        // only after every AsyncTask already queued on it. Tasks sent to other executors are not
        // awaited.
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        idleUntil(() -> latch.getCount() == 0);
    }

    @Test
    public void start() throws Exception {
        serveContent();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The activity comes from the manifest's launcher entry rather than from a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        finishBackgroundTasks();
        ViewGroup content = home.findViewById(android.R.id.content);
        printButtons(content);
        System.out.println("Image count: " + Constants.imageCount);
    }

    private static void printButtons(View view) {
        // Walks the view tree depth first, printing buttons in child order.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
