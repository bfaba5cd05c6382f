/*
 * Provides two independent helpers that work through a Context: a connectivity check and a
 * blocking download that copies a URL's body into private app storage. downloadFile does its
 * network I/O on the calling thread, so it belongs on a background thread.
 */
package com.veldalia.lovequotes.utilstext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Checks the connection and downloads text files into the app files directory.
 */
public class FileDownloader {

    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Saves what url serves into the files directory under the file name of the URL's path, so
     * ".../romantictextquotes.json?dl=1" becomes romantictextquotes.json. False when it fails.
     */
    public Boolean downloadFile(String url) {
        try {
            URL fileUrl = new URL(url);
            String fileName = new File(fileUrl.getPath()).getName();
            // The input is opened first, so a failing URL, such as a 404 that openStream reports
            // as an IOException, creates no file. MODE_PRIVATE replaces any earlier file of the
            // same name.
            try (InputStream input = fileUrl.openStream();
                 OutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
