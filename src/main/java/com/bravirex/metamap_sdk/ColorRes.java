/*
 * Holds named int compile-time constants whose values run without gaps from 0x7f0600ce to
 * 0x7f0600e6, one step per declaration in the order written. Their shared high half, 0x7f06,
 * differs from the high halves used in AttrRes, DrawableRes and FontRes, so a value here never
 * equals one declared in those classes.
 */
package com.bravirex.metamap_sdk;

public final class ColorRes {
  public static final int metamap_background_color_dark = 0x7f0600ce;

  public static final int metamap_background_color_light = 0x7f0600cf;

  public static final int metamap_black = 0x7f0600d0;

  public static final int metamap_blue = 0x7f0600d1;

  public static final int metamap_color_accent = 0x7f0600d2;

  public static final int metamap_color_disabled = 0x7f0600d3;

  public static final int metamap_color_red = 0x7f0600d4;

  public static final int metamap_color_selected = 0x7f0600d5;

  public static final int metamap_cpf_et_hint_color = 0x7f0600d6;

  /**
   * metamap_darkGray and metamap_dark_grey are separate fields with distinct values, not aliases,
   * so changing a reference from one to the other changes the number used.
   */
  public static final int metamap_darkGray = 0x7f0600d7;

  public static final int metamap_dark_grey = 0x7f0600d8;

  public static final int metamap_dark_grey_with_transparency = 0x7f0600d9;

  public static final int metamap_divider_color = 0x7f0600da;

  public static final int metamap_green_text = 0x7f0600db;

  public static final int metamap_grey_with_alfa = 0x7f0600dc;

  public static final int metamap_input_hint = 0x7f0600dd;

  public static final int metamap_input_label = 0x7f0600de;

  public static final int metamap_primary_text = 0x7f0600df;

  public static final int metamap_primary_text_inverse = 0x7f0600e0;

  public static final int metamap_secondary_text = 0x7f0600e1;

  public static final int metamap_shimmer = 0x7f0600e2;

  public static final int metamap_shimmer_background = 0x7f0600e3;

  public static final int metamap_tint_color = 0x7f0600e4;

  public static final int metamap_view_element = 0x7f0600e5;

  public static final int metamap_white = 0x7f0600e6;
}
