/*
 * Holds the state of a share request under construction: a SEND intent tagged with the calling
 * package and opened as a new document, plus address lists that are merged into the intent's
 * string-array extras.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import java.util.ArrayList;

/**
 * A share intent being built (as ShareCompat.IntentBuilder): a context, the SEND intent, chooser
 * title, to/cc/bcc addresses and streams.
 */
public final class ShareIntentBuilder {
    public Context a;
    public Intent b;
    public CharSequence c;
    public ArrayList<String> d, e, f;
    public ArrayList<Uri> g;

    /**
     * kind is not stored, so every builder starts from the same intent.
     */
    public ShareIntentBuilder(Context context, int kind) {
        a = context;
        b = new Intent(Intent.ACTION_SEND).putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    }

    /** Puts the addresses in front of those the extra already holds. */
    public void combineArrayExtra(String extra, ArrayList<String> add) {
        String[] old = b.getStringArrayExtra(extra);
        int n = old != null ? old.length : 0;
        // toArray fills the first add.size() slots and the old entries are copied in after them,
        // so add [x] with old [y, z] gives [x, y, z]; with no old extra the array is exactly add's
        // size.
        String[] all = add.toArray(new String[add.size() + n]);
        if (old != null) System.arraycopy(old, 0, all, add.size(), n);
        b.putExtra(extra, all);
    }
}
