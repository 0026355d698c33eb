/*
 * Callback that takes one value of type T and returns nothing.
 */
package app.func;

public interface Consumer<T> {
    void accept(T t);
}
