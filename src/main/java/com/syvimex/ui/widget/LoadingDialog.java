package com.syvimex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.syvimex.R;

/**
 * The one loading dialog: show puts the text on it over the given activity, hide removes it.
 * Call both on the main thread.
 */
public final class LoadingDialog {
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Activity a, String text) {
        if (a == null || a.isFinishing())
            return;
        if (dialog == null || dialog.getOwnerActivity() != a) {
            hide();
            dialog = new Dialog(a);
            dialog.setOwnerActivity(a);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.syvimex_progress_dialog);
            dialog.setCancelable(false);
        }
        ((TextView) dialog.findViewById(R.id.progress_dialog_text)).setText(text);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
