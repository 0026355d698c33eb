/*
 * Holds the navigation arguments for the login screen in a map. "is_add_account" is optional and
 * defaults to false; "key_url" is required and must be non-null. Both factory methods, one from a
 * SavedStateHandle and one from a Bundle, fill both keys or throw IllegalArgumentException. The
 * typed getters, equals, hashCode and toString all read back from the map.
 */
package app.ui.login;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class LoginFragmentArgs implements NavArgs {
   /**
    * This is a raw map whose values are a Boolean under "is_add_account" and a String under
    * "key_url".
    */
   public final HashMap arguments = new HashMap();

   public static LoginFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
      LoginFragmentArgs __result = new LoginFragmentArgs();
      if (savedStateHandle.contains("is_add_account")) {
         Boolean isAddAccount = (Boolean)savedStateHandle.get("is_add_account");
         __result.arguments.put("is_add_account", isAddAccount);
      } else {
         // A missing flag is stored explicitly as false, so isAddAccount can unbox it without
         // finding the key absent.
         __result.arguments.put("is_add_account", false);
      }

      // is_add_account has already been read at this point, but a missing or null key_url discards
      // the whole result by throwing.
      if (!savedStateHandle.contains("key_url")) {
         throw new IllegalArgumentException("Required argument \"key_url\" is missing and does not have an android:defaultValue");
      } else {
         String keyUrl = (String)savedStateHandle.get("key_url");
         if (keyUrl == null) {
            throw new IllegalArgumentException("Argument \"key_url\" is marked as non-null but was passed a null value.");
         } else {
            __result.arguments.put("key_url", keyUrl);
            return __result;
         }
      }
   }

   public static LoginFragmentArgs fromBundle(Bundle bundle) {
      LoginFragmentArgs __result = new LoginFragmentArgs();
      // The class loader is set before reading, so parcelled values unparcel with this app's
      // loader.
      bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("is_add_account")) {
         // Bundle.getBoolean yields false when the stored value is not a boolean.
         __result.arguments.put("is_add_account", bundle.getBoolean("is_add_account"));
      } else {
         __result.arguments.put("is_add_account", false);
      }

      if (!bundle.containsKey("key_url")) {
         throw new IllegalArgumentException("Required argument \"key_url\" is missing and does not have an android:defaultValue");
      } else {
         // Bundle.getString returns null both for an explicit null and for a non-String value, so
         // either case is rejected below.
         String keyUrl = bundle.getString("key_url");
         if (keyUrl == null) {
            throw new IllegalArgumentException("Argument \"key_url\" is marked as non-null but was passed a null value.");
         } else {
            __result.arguments.put("key_url", keyUrl);
            return __result;
         }
      }
   }

   public final boolean isAddAccount() {
      return (Boolean)this.arguments.get("is_add_account");
   }

   public final String getKeyUrl() {
      return (String)this.arguments.get("key_url");
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         if (object != null && this.getClass() == object.getClass()) {
            LoginFragmentArgs that = (LoginFragmentArgs)object;
            // Key presence is compared before values, so an instance that lacks a key never equals
            // one that has it.
            if (this.arguments.containsKey("is_add_account") != that.arguments.containsKey("is_add_account")) {
               return false;
            } else if (this.isAddAccount() != that.isAddAccount()) {
               return false;
            } else if (this.arguments.containsKey("key_url") != that.arguments.containsKey("key_url")) {
               return false;
            } else {
               // A null-safe comparison: two null URLs are equal, and a null URL never equals a
               // non-null one.
               if (this.getKeyUrl() != null) {
                  return this.getKeyUrl().equals(that.getKeyUrl());
               } else {
                  return that.getKeyUrl() == null;
               }
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, with isAddAccount true and a URL hash h: 31*1+1 = 32, then 31*32+h = 992+h.
      // With false, the result is 961+h.
      int result = 1;
      result = 31 * result + (this.isAddAccount() ? 1 : 0);
      result = 31 * result + (this.getKeyUrl() != null ? this.getKeyUrl().hashCode() : 0);
      return result;
   }

   @Override
   public final String toString() {
      return "LoginFragmentArgs{isAddAccount=" + this.isAddAccount() + ", keyUrl=" + this.getKeyUrl() + "}";
   }
}
