package app.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.push.PushPrefs;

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
        String hashUserId = dialog.getUserHashId();
        // Without a hashed user id there is no key to store under, so the click does nothing.
        if (hashUserId != null) {
            boolean checked = checkBox.isChecked();
            SharedPreferences prefs = PushPrefs.prefs;
            // One flag per user: home skips this notice while the flag is true.
            prefs.edit().putBoolean("key_notice_home_dialog_deactivate".concat(hashUserId), checked).apply();
        }
    }
}
