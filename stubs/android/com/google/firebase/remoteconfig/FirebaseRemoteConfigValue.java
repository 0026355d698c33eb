// Stand-in for the Firebase SDK's FirebaseRemoteConfigValue (not Google's code), written from the project's calls.
package com.google.firebase.remoteconfig;

/** One parameter's value and where it came from (FirebaseRemoteConfig.VALUE_SOURCE_*). */
public interface FirebaseRemoteConfigValue {
    /** Throws IllegalArgumentException when the value is not a long. */
    long asLong();

    /** Throws IllegalArgumentException when the value is not a double. */
    double asDouble();

    String asString();

    byte[] asByteArray();

    /** "1|true|t|yes|y|on" and "0|false|f|no|n|off|" (any case); anything else throws IllegalArgumentException. */
    boolean asBoolean();

    int getSource();
}
