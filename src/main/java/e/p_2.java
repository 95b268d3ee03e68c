package e;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's AlertDialog.Builder under the name the licence error path uses. */
public class p_2 extends AlertDialog.Builder {
    public p_2(Context context) {
        super(context);
    }
}
