/*
 * Stand-in for the support library's alert dialog builder (android.support.v7.app.AlertDialog.Builder,
 * shrunk to "p" in the original build), which no registry serves under this name. Only the members
 * that MainActivity calls, each handing on to the platform's android.app.AlertDialog.Builder.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class p {
    private final AlertDialog.Builder builder;

    public p(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public p a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public p b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Positive button. */
    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Icon. */
    public p a(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    /** Creates the dialog and shows it. */
    public AlertDialog b() {
        return builder.show();
    }
}
