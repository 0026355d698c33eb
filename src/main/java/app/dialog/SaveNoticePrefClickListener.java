package app.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.push.PushPrefs;
import text.StringOps;

public final class SaveNoticePrefClickListener implements View.OnClickListener {
    public final HomeUserDialog dialog;
    public final CheckBox checkBox;

    public SaveNoticePrefClickListener(HomeUserDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        HomeUserDialog dialog = this.dialog;
        CompoundButton checkBox = this.checkBox;
        String noticeUrl = dialog.noticeUrl;
        // Without a notice URL there is no key to store under, so the click does nothing.
        if (noticeUrl != null) {
            boolean checked = checkBox.isChecked();
            SharedPreferences prefs = PushPrefs.prefs;
            SharedPreferences.Editor editor = prefs.edit();
            // The key is the fixed prefix plus the notice URL with PushPrefs.baseUrl stripped. For
            // example, base "/x" and URL "/x/n1" add the suffix "/n1".
            editor.putBoolean("key_notice_home_dialog_deactivate".concat(StringOps.removePrefix(noticeUrl, PushPrefs.baseUrl)), checked).apply();
            editor.apply();
        }
    }
}
