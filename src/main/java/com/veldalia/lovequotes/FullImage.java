/*
 * Loads one image at full size into the view and, once it has loaded, stores the bitmap in the
 * shared static Constants.selectedBitmap. The button passes the same grid position on to the
 * wallpaper screen. The URL comes from ImageAdapter.imageUrl, so the current
 * Constants.imageCategory decides which folder serves it.
 */
package com.veldalia.lovequotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the full image of the grid position in extra "id" and keeps it in
 * Constants.selectedBitmap for SetAsWallpaperActivity.
 */
public class FullImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image);
        // A missing "id" extra gives position 0, the first image.
        final int position = getIntent().getIntExtra("id", 0);
        ImageView imageView = findViewById(R.id.full_image_view);
        ImageLoader.getInstance().displayImage(ImageAdapter.imageUrl(Constants.imageUrlPrefix, position), imageView,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Runs only on success; until then selectedBitmap keeps whatever was
                        // stored in it before.
                        Constants.selectedBitmap = loadedImage;
                    }
                });
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(FullImage.this, SetAsWallpaperActivity.class);
                // The key changes here from "id" to "POSITION_ID".
                i.putExtra("POSITION_ID", position);
                startActivity(i);
            }
        });
    }
}
