/*
 * Feeds the image grid. getCount and every URL read the static Constants.imageCategory on each
 * call. imageUrl is shared with FullImage, so the thumbnail and the full image of one position use
 * the same numbering.
 */
package com.veldalia.lovequotes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Square thumbnails of the category in Constants.imageCategory, loaded from the content server.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * URL of the image at position: romanticImageUrlPrefix for category "r", else lovePrefix,
     * followed by position + 1 and ".jpg".
     */
    static String imageUrl(String lovePrefix, int position) {
        // Example: category "l" and position 2 give lovePrefix + "3.jpg". Category "r" ignores
        // lovePrefix, so romantic thumbnails and romantic full images share one URL.
        String prefix = "r".equals(Constants.imageCategory) ? Constants.romanticImageUrlPrefix : lovePrefix;
        return prefix + (position + 1) + ".jpg";
    }

    @Override
    public int getCount() {
        // The romantic count is fixed. The love count is imageCount, which the home screen can
        // replace with the served number.
        return "r".equals(Constants.imageCategory) ? Constants.defaultImageCount : Constants.imageCount;
    }

    @Override
    public Object getItem(int position) {
        return imageUrl(Constants.smallImageUrlPrefix, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only new views get the square class and the scale type; recycled views already have
        // both.
        if (imageView == null) {
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage(imageUrl(Constants.smallImageUrlPrefix, position), imageView);
        return imageView;
    }
}
