/*
 * Declares run, which takes a Block whose get() yields a value of type T.
 */
package app.callback;

public interface BlockRunner {
    <T> T run(Block<T> block);

    interface Block<T> {
        T get();
    }
}
