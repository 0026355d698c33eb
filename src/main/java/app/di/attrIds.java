/*
 * Holds one shared static array of two fixed int constants.
 */
package app.di;

public final class attrIds {
    public static final int[] ids = {2130969358, 2130969364};
}
