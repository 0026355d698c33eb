/*
 * D_2 adds no members to e_2 and keeps its element type covariant.
 */
package q9

public interface D_2<out T> : e_2<T>
