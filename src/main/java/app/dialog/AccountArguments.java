/*
 * Defines the account argument's bundle key and reads it back, giving null when the key is absent
 * or its value is not an AccountEntity.
 */
package app.dialog;

import android.os.Bundle;

import java.io.Serializable;

import jp.torretro.model.domain.account.AccountEntity;

/**
 * Bundleから受け取るアカウントのパラメータ
 */
public final class AccountArguments {
    /** アカウント */
    public static final String ARG_ACCOUNT = "key_account";

    public static Serializable readAccount(Bundle bundle) {
        return bundle.getSerializable(ARG_ACCOUNT, AccountEntity.class);
    }
}
