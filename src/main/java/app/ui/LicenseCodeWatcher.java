/*
 * Formats a license code while it is typed. After each edit the field is rewritten as up to twelve
 * digits padded with bullets in three groups of four, and the cursor is placed after the last
 * digit. The action icon and its click handler then switch on whether all twelve digits are
 * present.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixrolix.awax.activity.LicenseActivity;

import java.text.SimpleDateFormat;

public final class LicenseCodeWatcher implements TextWatcher {
    public final LicenseActivity activity;
    public final TextInputEditText codeInput;
    public final ImageView actionIcon;

    public LicenseCodeWatcher(LicenseActivity activity, TextInputEditText codeInput, ImageView actionIcon) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.actionIcon = actionIcon;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is logged so the license code stays out of the log
        Log.d("LicenseCodeTextWatcher", "onTextChanged: length " + (s == null ? 0 : s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("LicenseCodeTextWatcher", "beforeTextChanged: length " + (s == null ? 0 : s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("LicenseCodeTextWatcher", "afterTextChanged: length " + (s == null ? 0 : s.length()));
        // Null or empty text is left alone, and the icon keeps its last state.
        if (s != null && s.length() != 0) {
            // Spaces and bullets are stripped with every other non-digit, so rewriting formatted
            // text is stable. For example, "1234 5••• ••••" yields "12345" again, and deleting a
            // bullet just restores it.
            String foratterdDigits = s.toString().replaceAll("[^\\d]", "");
            if (foratterdDigits.length() == 0) {
                // The watcher detaches itself around each setText so that its own rewrite does not
                // fire afterTextChanged again; the formatted write below uses the same pattern.
                this.codeInput.removeTextChangedListener(this);
                this.codeInput.setText(null);
                this.codeInput.setSelection(0);
                this.codeInput.addTextChangedListener(this);
                return;
            }

            // Pad to 12 characters with bullets and group as "XXXX XXXX XXXX"
            String foratterdDigits2 = foratterdDigits.substring(0, Math.min(foratterdDigits.length(), 12));
            // The bullet string has twelve characters, so cutting off one per digit always leaves
            // twelve characters and the three-group pattern always matches.
            String resultRaw = foratterdDigits2 + "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022".substring(foratterdDigits2.length());
            SimpleDateFormat dateFormat = LicenseActivity.SERVER_DATE_FORMAT;
            String result = resultRaw.replaceAll("(.{4})(.{4})(.{4})", "$1 $2 $3");
            this.codeInput.removeTextChangedListener(this);
            this.codeInput.setText(result);
            // Cursor goes after the last digit, counting the inserted spaces
            int selectionIndex2 = foratterdDigits2.length();
            // Worked positions: 3 digits puts the cursor at 3, 5 digits at 6 after "1234 5", 9
            // digits at 11, and 12 digits at 14, the end of the text.
            if (foratterdDigits2.length() < 5) {
                selectionIndex2 = foratterdDigits2.length();
            } else {
                selectionIndex2 += foratterdDigits2.length() < 9 ? 1 : 2;
            }

            this.codeInput.setSelection(selectionIndex2);
            this.codeInput.addTextChangedListener(this);

            // Exactly twelve digits select the first icon and a LicenseClickListener with code 6;
            // fewer digits get the other icon and code 7.
            boolean validCodeFormat = foratterdDigits2.length() == 12;
            int fabImageResId = validCodeFormat ? 2131230971 : 2131230962;
            ImageView actionIcon = this.actionIcon;
            actionIcon.setImageResource(fabImageResId);
            LicenseClickListener actionIconClickListener = validCodeFormat ? new LicenseClickListener(this.activity, 6) : new LicenseClickListener(this.activity, 7);
            actionIcon.setOnClickListener(actionIconClickListener);
        }
    }
}
