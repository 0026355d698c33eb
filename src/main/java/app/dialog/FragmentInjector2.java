/*
 * Declares RetryDialog injection; BaseHiltPrivacyFragment casts its component to this type.
 */
package app.dialog;

/**
 * Injection器
 */
public interface FragmentInjector2 {

    void inject(RetryDialog fragment);
}
