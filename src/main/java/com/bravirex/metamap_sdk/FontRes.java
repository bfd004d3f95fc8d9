/*
 * Names four int compile-time constants with the high half 0x7f09. caveat_regular sits apart at
 * 0x7f090000, while the other three run consecutively from 0x7f090006.
 */
package com.bravirex.metamap_sdk;

public final class FontRes {
  public static final int caveat_regular = 0x7f090000;

  public static final int lato_bold = 0x7f090006;

  public static final int lato_regular = 0x7f090007;

  public static final int poppins_semi_bold = 0x7f090008;
}
