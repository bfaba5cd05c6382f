/*
 * Checks the quotes screen's two sources: the downloaded romantictextquotes.json in the files
 * directory, and a built-in list used when that file is missing or empty.
 */
package com.veldalia.lovequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RomanticQuotesTest {
    /**
     * The same file name that FileDownloader derives from the quotes URL, in the same files
     * directory.
     */
    private final File quotesFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "romantictextquotes.json");

    private static ListView startQuotes() {
        return Robolectric.buildActivity(RomanticQuotes.class).setup().get().findViewById(R.id.simpleListView);
    }

    private static String row(ListView list, int position) {
        // Rows are read from the list's children, so the position must already be laid out on
        // screen.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void listsDownloadedQuotesInOrder() throws Exception {
        // Copies the served quotes as if a download had happened; the file holds three quotes.
        Files.copy(Paths.get("stubs/content/lovequotes/romantictextquotes.json"), quotesFile.toPath());
        ListView list = startQuotes();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("You are my today and all of my tomorrows", row(list, 0));
        assertEquals("In your smile I see something more beautiful than the stars", row(list, 2));
    }

    @Test
    public void missingOrEmptyFileShowsBuiltInQuotesAndBackFinishes() throws Exception {
        ListView list = startQuotes();
        // With no file, the 19 built-in quotes are shown.
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("Kissing you is my favorite hobby. Holding you is my favorite pastime", row(list, 0));
        // An empty file falls back to the same built-in list.
        quotesFile.createNewFile();
        list = startQuotes();
        assertEquals(19, list.getAdapter().getCount());
        // The list's context is the activity itself, which the back key then finishes.
        RomanticQuotes quotes = (RomanticQuotes) list.getContext();
        quotes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(quotes.isFinishing());
    }
}
