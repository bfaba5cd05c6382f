/*
 * Lists love quotes in a ListView through QuoteAdapter. onCreate prepares an interstitial ad, then
 * reads quotes from romantictextquotes.json in the app files directory, the file HomeActivity's
 * update task downloads, and falls back to nineteen built-in quotes when the file is absent, empty
 * or yields none. The back key calls showInterstitial and then finishes.
 */
package com.veldalia.lovequotes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RomanticQuotes extends Activity {
    /**
     * Created in onCreate before loadQuotes runs, since loadQuotes adds to it.
     */
    ArrayList<String> quotes;

    ListView quotesList;
    private InterstitialAd interstitialAd;

    /**
     * Reads the whole file into one string with line breaks dropped, then adds each array element
     * in order: text ["A","B"] gives quotes A then B. Clearing first makes a repeat call replace
     * the list rather than append.
     */
    private void loadQuotes(String fileName){
        Log.d("localb","localb");
        if(quotes!=null){
            quotes.clear();
        }
        BufferedReader reader = null;
        StringBuilder sb=new StringBuilder();
        try {
            // Same directory and name that onCreate checks before calling this method.
            final File file = new File(getFilesDir().getAbsolutePath(), fileName);
            FileInputStream fis = new FileInputStream(file);
            reader =new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                reader.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // If the text is not a JSON array the list stays empty, and onCreate then uses the
            // built-in quotes.
            JSONArray jsonArray=new JSONArray(sb.toString());
            int size=jsonArray.length();
            for (int i = 0; i <size ; i++)
            {
                // getString coerces non-string elements, so a number 5 becomes "5"; if it throws
                // part way, the quotes added before it are kept.
                String s=jsonArray.getString(i);
                quotes.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after the ad unit ID is set, as onCreate does.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Called from onKeyDown just before the activity finishes.
     */
    public void showInterstitial() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }

    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_romquotes);
        quotes=new ArrayList<String>();
        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // Set the Ad Unit ID
        interstitialAd.setAdUnitId(Constants.interstitialAdUnitId);
        // Load interstitial ad
        loadAd();
        final File file = new File(getFilesDir().getAbsolutePath(), "romantictextquotes.json");
        // A zero-byte file counts as missing, and a file with no quotes read from it also falls
        // back to the built-in quotes.
        if(file.exists() && file.length()> 0){
            loadQuotes("romantictextquotes.json");
        }
        if(quotes.isEmpty()) {
            quotes.add("Kissing you is my favorite hobby. Holding you is my favorite pastime");
            quotes.add("Breathtaking should mean YOU in the dictionary");
            quotes.add("Not so long ago I was alone and lost, and then you came along and I was home. Thank you for finding me");
            quotes.add("On this day, I vow to be completely yours forever");
            quotes.add("Lying in your loving arms is heaven on earth");
            quotes.add("You may not be perfect, you are flawed like all humans. But you are perfect to me and that’s all that matters");
            quotes.add("I promise to handle your heart with care and treasure it with love");
            quotes.add("No one will ever know how perfect you are to me");
            quotes.add("You’ll fit perfectly snug in my arms for all eternity, my love");
            quotes.add("I will walk with you and follow you till the end");
            quotes.add("The power of your smile should never be underestimated. It melts my heart and touches my soul");
            quotes.add("You are the winner and the sole owner of my heart");
            quotes.add("No one else matters when I look into your eyes");
            quotes.add("Your smile is intoxicating. It lingers, it captivates my heart");
            quotes.add("Time and time again I have to pinch myself when I see you next to me. You are my dream come true");
            quotes.add("You are the one for me. I have never been so sure of anything in all my life");
            quotes.add("No matter what has happened. No matter what you’ve done. No matter what you will do. I will always love you. I swear it");
            quotes.add("I wanted to tell you that wherever I am, whatever happens, I’ll always think of you, and the time we spent together, as my happiest time. I’d do it all over again, if I had the choice. No regrets");
            quotes.add("Surely, I am being rewarded because I have you.");

        }
        quotesList=findViewById(R.id.simpleListView);
        // The adapter receives this same list object.
        quotesList.setAdapter(new QuoteAdapter(quotes,this));
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, so the superclass never sees that key; finish closes the screen
        // right after showInterstitial.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitial();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
