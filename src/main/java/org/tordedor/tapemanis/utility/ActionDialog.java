/*
 * Builds and shows dialogs straight away from the given context, so each call must run on the main
 * thread while that screen is alive. Only actionDialogFinish and the "Ya" answer of questionDialog
 * finish the activity.
 */
package org.tordedor.tapemanis.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's message dialogs: a plain notice, a notice that closes its screen, and the
 * "leave this form?" question.
 */
public class ActionDialog {

    /**
     * pesan is a string resource id, not text. The null listener means OK only dismisses the
     * dialog.
     */
    public static void actionDialog(int icon, Context context, String title, int pesan) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(pesan)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * OK finishes the activity; the dialog cannot be cancelled, so the screen always closes.
     */
    public static void actionDialogFinish(int icon, final Activity activity, String title, int pesan) {
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(pesan)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity passed in, which the final parameter keeps
                        // reachable from the listener.
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Unlike the others, this one takes its message as text. It stays cancelable, so Back or
     * "Tidak" dismisses it and leaves the activity open.
     */
    public static void questionDialog(final Activity activity, String title, String pesan) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(pesan)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Tidak", null)
                .show();
    }
}
