/*
 * Moves a share intent's stream URIs into its ClipData with a read grant, or removes both.
 * migrateStreams needs at least one stream, since the first clip item is built from
 * streams.get(0).
 */
package share;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/** ShareCompat's stream helpers: the shared streams also go in the ClipData, with read permission. */
public final class ShareIntents {
    public static void migrateStreams(Intent intent, ArrayList<Uri> streams) {
        // The first item also carries the intent's text and HTML extras; each later stream gets a
        // URI-only item.
        ClipData clip = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(
                intent.getCharSequenceExtra(Intent.EXTRA_TEXT), intent.getStringExtra(Intent.EXTRA_HTML_TEXT), null, streams.get(0)));
        for (int i = 1; i < streams.size(); i++) clip.addItem(new ClipData.Item(streams.get(i)));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void clearStreams(Intent intent) {
        intent.setClipData(null);
        // Only the read-grant flag is cleared; every other flag is kept.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
