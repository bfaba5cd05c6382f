/*
 * Holds app-wide static settings and shared state: ad unit IDs, store links, remote content URLs,
 * the image count that HomeActivity refreshes, the bitmap passed to SetAsWallpaperActivity, and
 * the category letter chosen on the home screen.
 */
package com.veldalia.lovequotes;

import android.graphics.Bitmap;

public class Constants {


	public static String packageName="com.veldalia.lovequotes";
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String marketUrl = "market://details?id=com.veldalia.lovequotes";
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.veldalia.lovequotes";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String appTitle ="Love Quote Images";

    public static String smallImageUrlPrefix ="http://content.example/lovequotes/hakimgsmall/hak_img";
    public static String imageUrlPrefix ="http://content.example/lovequotes/hak_img";
    public static String imageCountUrl ="http://content.example/lovequotes/loveimagescount.txt?dl=1";
    public static String romanticDateUrl ="http://content.example/lovequotes/romantictextquotesdate.json?dl=1";
    public static String romanticImageUrlPrefix ="http://content.example/lovewalls/romanpics/LWI_imgr";
    /**
     * Starts at 104 and is replaced only when ImageCountTask in HomeActivity parses a valid
     * integer from imageCountUrl.
     */
    public static int imageCount=104;

    public static int defaultImageCount=134;
    /**
     * Read by SetAsWallpaperActivity.onCreate as the image to crop.
     */
    public static Bitmap selectedBitmap;
    /**
     * HomeActivity sets this to "l" or "r" before starting MainActivity.
     */
    public static String imageCategory="l";
}
