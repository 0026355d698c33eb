/*
 * Holds the single binding id constant, _all, with value zero.
 */
package jp.torretro.domain;

public class BR {
  public static final int _all = 0;
}
