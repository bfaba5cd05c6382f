/*
 * Runs the home screen: it loads a banner ad and wires three buttons, two opening MainActivity
 * after setting Constants.imageCategory to "l" or "r", one opening RomanticQuotes. When the
 * network is available, each create and resume starts two background refreshes. QuotesUpdateTask
 * reads a JSON array of dates, downloads the quotes file through FileDownloader when the last date
 * is not older than the one saved under "rtq" in the "rlq" preferences, and then saves that date.
 * ImageCountTask reads a plain-text count into Constants.imageCount. Both tasks depend on
 * fileDownloader, preferences and storedQuoteDate, which onCreate sets first.
 */
package com.veldalia.lovequotes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veldalia.lovequotes.utilstext.FileDownloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeActivity extends android.support.v7.app.c {

	AdView adView;
	SharedPreferences preferences;
    FileDownloader fileDownloader=null;
    /**
     * Loaded from preferences in onCreate only, so later resumes compare against the value read at
     * creation, not the date the last task saved.
     */
    String storedQuoteDate="0";
    /**
     * Runs on the background thread and joins every line without separators, so a body of "134\n"
     * becomes "134". On a read failure it returns the text read so far, which may be empty.
     */
    private String fetchImageCountText(){

        String str = "";
        URL imageCountUrl = null;
        try {
            imageCountUrl = new URL(Constants.imageCountUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            assert imageCountUrl != null;
            InputStream stream = imageCountUrl.openConnection().getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                str += line;
            }
            Log.d("Constants.imageCountb: ",str);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * Reads the count off the UI thread; onPostExecute then writes Constants.imageCount on the
     * main thread.
     */
    private class ImageCountTask extends AsyncTask<URL, Void, String> {
        protected String downloadImageCount(URL ...urls){
            return fetchImageCountText();
        }
        @Override
        protected String doInBackground(URL... urls) {
            return downloadImageCount(urls);
        }
        protected void applyImageCount(String countText){
            // An empty result, or text that is not a plain integer, keeps the previous count,
            // which is 104 at start.
            if(!TextUtils.isEmpty(countText)) {
                try {
                    Constants.imageCount=Integer.parseInt(countText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Log.d("Constants.imageCountp: ", ""+Constants.imageCount);
            }

        }
        @Override protected void onPostExecute(String countText) {
            applyImageCount(countText);
        }
    }

    /**
     * The remote date is returned from the background work and saved in onPostExecute, so the next
     * check compares against it.
     */
    private class QuotesUpdateTask extends AsyncTask<URL, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String fetchRemoteDate(URL ...urls) {
            StringBuilder sb=new StringBuilder();
            // Only the first URL passed to execute is used.
            URL url = urls[0];
            HttpURLConnection urlConnection = null;
            String updateDate="0";
            InputStream inputStream;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                inputStream = urlConnection.getInputStream();
                //Get the text file
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                String line;
                while((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                JSONArray jsonArray=new JSONArray(sb.toString());
                Log.d("jsonArray",jsonArray.toString());
                int size=jsonArray.length();
                // Each pass overwrites updateDate, so only the last array element counts:
                // ["5","9"] yields "9". An empty array leaves "0".
                for (int i = 0; i <size ; i++)
                {
                    updateDate=jsonArray.getString(i);
                    Log.d("app updateDate:",updateDate);
                }
                inputStream.close();

                // Both sides are compared as integers and equal values still download: stored "9"
                // and remote "9" gives 9 >= 9, so the file is fetched again. The download call
                // runs on the background thread.
                if(Integer.parseInt(updateDate)>=Integer.parseInt(storedQuoteDate)){
                    // Saved under the URL's file name, which must match the file RomanticQuotes
                    // reads from the app files directory.
                    fileDownloader.downloadFile("http://content.example/lovequotes/romantictextquotes.json?dl=1");
                }
            } catch (IOException e) {
                e.printStackTrace();
                updateDate=storedQuoteDate;
            } catch (JSONException e) {
                e.printStackTrace();
                updateDate=storedQuoteDate;
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }

            // After an IO or JSON failure this is the stored value, so onPostExecute saves it
            // unchanged.
            return updateDate;
        }

        /**
         * Runs on the UI thread; commit writes the date synchronously before returning.
         */
        protected void saveRemoteDate(String strDate){
            super.onPostExecute(strDate);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("rtq", strDate);
            editor.commit();

        }
        @Override protected String doInBackground(URL... urls) {
            return fetchRemoteDate(urls);
        }

        @Override protected void onPostExecute(String strDate) {
            saveRemoteDate(strDate);
            }
    }
    protected boolean needsPermissions() {
        // Runtime permission requests apply from API 23, the first level after LOLLIPOP_MR1.
        return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    /**
     * Asks for read and write external storage with request code 200; this class does not override
     * a result callback, so the answer is not checked here.
     */
    protected void requestStoragePermissions(){
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                200);

    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
        fileDownloader=new FileDownloader(this);
        preferences = getSharedPreferences("rlq", Context.MODE_PRIVATE);
        storedQuoteDate=preferences.getString("rtq", "0");
        if(needsPermissions()){
            requestStoragePermissions();
        }
        // With no connection neither task runs, and the previous count and the saved quotes file
        // stay as they are.
        if (fileDownloader.isNetworkAvailable())

        {
            Log.d("app file read", "remote");
            try {
                new QuotesUpdateTask().execute(new URL(Constants.romanticDateUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        if (fileDownloader.isNetworkAvailable())

        {
            Log.d("app file read", "downloadFilesTask");
            // No URL is passed; the task reads Constants.imageCountUrl itself.
            new ImageCountTask().execute();
        }
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		Button homeImagesButton=findViewById(R.id.loveimages);
		homeImagesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this,MainActivity.class);
				// The category travels through this static field, not through the intent.
				Constants.imageCategory="l";
				startActivity(i);
			}
		});
        Button homeRomanticImagesButton=findViewById(R.id.romanticimages);
        homeRomanticImagesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this,MainActivity.class);
                Constants.imageCategory="r";
                startActivity(i);
            }
        });
        Button homeQuotesButton=findViewById(R.id.romanticquotes);
        homeQuotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this,RomanticQuotes.class);
                startActivity(i);
            }
        });


	
}

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("app main activity", "onresume");

        if (fileDownloader.isNetworkAvailable())

        {
            Log.d("app file read", "remote");
            try {
                new QuotesUpdateTask().execute(new URL(Constants.romanticDateUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        if (fileDownloader.isNetworkAvailable())

        {
            Log.d("app file read", "downloadFilesTask");
            new ImageCountTask().execute();
        }
    }
}
