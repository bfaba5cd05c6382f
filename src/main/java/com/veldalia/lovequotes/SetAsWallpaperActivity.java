/*
 * Lets the user crop Constants.selectedBitmap and set the crop as the device wallpaper.
 * setAsWallpaper(View) starts WallpaperTask, which shows a non-cancelable progress dialog, does no
 * background work, and in onPostExecute takes the crop from CropImageView, hands it to
 * WallpaperManager, dismisses the dialog and toasts the outcome. The screen closes only on
 * success.
 */
package com.veldalia.lovequotes;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;

public class SetAsWallpaperActivity extends android.support.v7.app.c {
    private CropImageView cropView;
    /**
     * Read from "POSITION_ID" with default 0 and not used elsewhere in this class.
     */
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_as_wallpaper_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Set As Wallpaper");
        // get intent data
        Intent i = getIntent();
        // Selected image id
        position = i.getIntExtra("POSITION_ID", 0);
        cropView = findViewById(R.id.CropImageView);
        // The static bitmap must already be set when this activity starts.
        cropView.setImageBitmap(Constants.selectedBitmap);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar up arrow acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void setAsWallpaper(View view) {
        // The empty string argument is ignored by the task.
        new WallpaperTask(this).execute("");
    }
    public class WallpaperTask extends AsyncTask<String, Void, String> {

        Bitmap croppedBitmap=null;
        private ProgressDialog progressDialog;

        private Context context;

        public WallpaperTask(Context context){
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user waits until applyWallpaper dismisses it on either path.
            progressDialog = new ProgressDialog(context,ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage("Wallpaer set ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected String loadWallpaper(String ...strings) {



            return null;
        }

        /**
         * Runs on the UI thread, so cropping and setBitmap happen on the main thread; str is
         * unused.
         */
        protected void applyWallpaper(String str){
            croppedBitmap= cropView.getCroppedImage()
            ;
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

            try {
                wallpaperManager.setBitmap(croppedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed setBitmap says so and keeps the screen open to try again.
                progressDialog.dismiss();
                Toast.makeText(SetAsWallpaperActivity.this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.dismiss();
            Toast.makeText(SetAsWallpaperActivity.this, "WallPaper Set", Toast.LENGTH_SHORT).show();

            // Reached only when setBitmap did not throw.
            SetAsWallpaperActivity.this.finish();
        }
        @Override protected String doInBackground(String... strings) {
            return loadWallpaper(strings);
        }

        @Override protected void onPostExecute(String str) {
            applyWallpaper(str);
        }
    }
}
