/*
 * Receives a ConfirmActionDialog; BaseInjectableListFragment calls injectInto once on attach.
 */
package app.dialog;

public interface FragmentInjector {
    void injectInto(ConfirmActionDialog confirmActionDialog);
}
