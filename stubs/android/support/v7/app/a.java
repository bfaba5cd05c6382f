/* Stand-in for the support library's action bar, under its shrunk name: hands on to the platform ActionBar. */
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * A concrete wrapper over the platform ActionBar, whereas the support library's ActionBar is
 * abstract and separate from it.
 */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the bar's background. */
    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
