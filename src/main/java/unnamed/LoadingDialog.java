/*
 * Shows and hides one process-wide dialog that holds only a tinted indeterminate progress bar. The
 * static field is the shared state: showDialog builds the dialog on its first call and reuses it
 * while it exists, and dismissDialog dismisses and clears it so the next show builds a fresh one
 * bound to the context passed then.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ringtone.iringtone.ringtoneforos12.ringtonex.R;

public class LoadingDialog {

    /**
     * Keeps the context from the showDialog call that created it until dismissDialog clears the
     * field.
     */
    private static Dialog dialog;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    public static void showDialog(Context context) {
        // Later calls reuse the existing dialog and ignore the context passed to them.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.AppTheme);
            ProgressBar progressBar = new ProgressBar(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // MULTIPLY tints the spinner's drawable by the primary color.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            dialog.addContentView(progressBar, layoutParams);
            // The back key cannot cancel it, so it closes only through dismissDialog.
            dialog.setCancelable(false);
        }
        dialog.show();

    }

}
