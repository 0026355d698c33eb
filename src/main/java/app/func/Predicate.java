/*
 * Tests one value of type T and answers with a boolean.
 */
package app.func;

public interface Predicate<T> {
    boolean test(T t);
}
