/*
 * Callback with no argument and no result, invoked through run.
 */
package app.func;

public interface Action {
    void run();
}
