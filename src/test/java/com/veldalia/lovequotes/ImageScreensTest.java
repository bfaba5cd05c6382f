/*
 * Drives the grid, full-image, wallpaper and rating screens under Robolectric against the shared
 * ContentServer. Served images are told apart by bitmap width: the tests expect 64 for a love
 * thumbnail, 180 for a romantic image and 260 for a full love image, so the width shows which URL
 * prefix was used. The screens pass data through static Constants fields, which setUp and
 * individual tests set before building an activity.
 */
package com.veldalia.lovequotes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    @Before
    public void setUp() throws Exception {
        LaunchApp.serveContent();
        // Other tests change these statics, so each test starts from the love category with three
        // images.
        Constants.imageCategory = "l";
        Constants.imageCount = 3;
    }

    private static MainActivity startGrid() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Width of the bitmap the view shows once the image loader has delivered it. */
    private static int shownWidth(ImageView view) throws InterruptedException {
        // This returns after the time limit even if nothing arrived, so a missing image fails on
        // the null drawable below instead of hanging.
        LaunchApp.idleUntil(() -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static void clickRatingButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idles the main looper so that work the click posts, such as finishing, has run before
        // the checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loveGridShowsServedThumbsAndTapOpensFullImage() throws Exception {
        MainActivity main = startGrid();
        GridView grid = main.findViewById(R.id.gridView);
        // Three thumbnails, from the imageCount set in setUp.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(64, shownWidth((ImageView) grid.getChildAt(2)));
        // The click passes the position unchanged as "id"; only the URL adds one.
        shadowOf(grid).performItemClick(1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", -1));
    }

    @Test
    public void romanticGridShowsRomanticImages() throws Exception {
        Constants.imageCategory = "r";
        GridView grid = startGrid().findViewById(R.id.gridView);
        // The romantic category ignores imageCount and uses the fixed default count.
        assertEquals(Constants.defaultImageCount, grid.getAdapter().getCount());
        assertEquals(180, shownWidth((ImageView) grid.getChildAt(0)));
    }

    @Test
    public void fullImageKeepsServedImageAndOpensWallpaperScreen() throws Exception {
        // Cleared first so that assertSame proves FullImage stored the bitmap it displayed.
        Constants.selectedBitmap = null;
        // Position 2 in the love category, so the image is file 3.jpg under imageUrlPrefix.
        FullImage full = Robolectric.buildActivity(FullImage.class, new Intent().putExtra("id", 2)).setup().get();
        ImageView view = full.findViewById(R.id.full_image_view);
        assertEquals(260, shownWidth(view));
        assertSame(((BitmapDrawable) view.getDrawable()).getBitmap(), Constants.selectedBitmap);
        full.findViewById(R.id.set_wallpaper).performClick();
        Intent next = shadowOf(full).getNextStartedActivity();
        assertEquals(SetAsWallpaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("POSITION_ID", -1));
    }

    @Test
    public void setAsWallpaperSetsCroppedImageToastsAndFinishes() throws Exception {
        // The wallpaper screen reads the shared bitmap, so the test puts one in place without
        // going through FullImage.
        Constants.selectedBitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        SetAsWallpaperActivity activity = Robolectric.buildActivity(SetAsWallpaperActivity.class).setup().get();
        assertEquals("Set As Wallpaper", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        activity.findViewById(R.id.set_wallpaper).performClick();
        // Waits for the background work the click starts, so the wallpaper, the toast and the
        // finish are all in place before the checks.
        LaunchApp.finishBackgroundTasks();
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("WallPaper Set", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperHomeItemGoesBack() {
        Constants.selectedBitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        SetAsWallpaperActivity activity = Robolectric.buildActivity(SetAsWallpaperActivity.class).setup().get();
        // The toolbar's home item is handled (returns true) and closes the screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disclaimerShowsCopyrightDialog() {
        shadowOf(startGrid()).clickMenuItem(R.id.action_disc);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("copyright"));
    }

    @Test
    public void backAsksForRatingAndNotNowFinishes() {
        MainActivity main = startGrid();
        main.onBackPressed();
        assertEquals("Rate It", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The positive button is the decline choice: it finishes the activity, while the negative
        // button opens the store.
        clickRatingButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensMarketAndThenBackFinishes() {
        MainActivity main = startGrid();
        main.onBackPressed();
        clickRatingButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Constants.marketUrl, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
        // After rating, a second back finishes the activity at once.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateWithNoStoreAppToastsAndStays() {
        MainActivity main = startGrid();
        // Makes startActivity throw ActivityNotFoundException when no activity matches, as on a
        // device without a store app.
        shadowOf(main.getApplication()).checkActivities(true);
        main.onBackPressed();
        clickRatingButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
