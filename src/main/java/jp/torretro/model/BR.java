/*
 * Holds binding-resource id constants, where _all is 0, the id that the mapper's table names
 * "_all".
 */
package jp.torretro.model;

public class BR {
  public static final int _all = 0;
}
