// Small working replacement for the material-dialogs progress dialog, whose old version is not
// served here: a ProgressDialog set up by the same builder calls.
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogHolder extends ProgressDialog {

    public LoadingDialogHolder(Context context) {
        super(context);
    }

    public static class Builder {
        public final LoadingDialogHolder dialog;

        public Builder(Context context) {
            dialog = new LoadingDialogHolder(context);
        }

        public Builder title(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            dialog.setIndeterminate(indeterminate);
            dialog.setMax(max);
            return this;
        }

        public LoadingDialogHolder build() {
            return dialog;
        }
    }
}
