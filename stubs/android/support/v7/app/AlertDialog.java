/* Stand-in for the support library's AlertDialog, under the shrunk member names the code calls: the platform AlertDialog. */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A wrapper with only show, not a Dialog subclass like the support library's AlertDialog, so
 * dismiss and other Dialog methods are absent.
 */
public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Sets the message. */
        public Builder b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets the positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog b() {
            // The dialog built is a platform android.app.AlertDialog, so ShadowAlertDialog sees
            // it; the support library builds its own dialog class.
            return new AlertDialog(builder.create());
        }
    }
}
