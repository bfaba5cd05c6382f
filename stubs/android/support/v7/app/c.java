/* Stand-in for the support library's activity base, under the shrunk name the code calls: the platform Activity. */
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    /** The action bar, as the support library's getSupportActionBar. */
    public a g() {
        // Always returns a wrapper, even when getActionBar is null, where getSupportActionBar
        // would return null.
        return new a(getActionBar());
    }
}
