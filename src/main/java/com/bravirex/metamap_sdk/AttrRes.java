/*
 * Declares named int constants with fixed hexadecimal values and no behavior. Each field is public
 * static final and set from a literal, so it is a compile-time constant that the Java compiler
 * copies into every class that references it. A changed value here reaches only code that is
 * recompiled against this class.
 */
package com.bravirex.metamap_sdk;

/**
 * Being final, the class cannot be subclassed. Every field is static, so an instance would carry
 * no state.
 */
public final class AttrRes {
  /**
   * Every value in this class has the high half 0x7f04. The values rise strictly in declaration
   * order, so no two fields here are equal and any of them can serve as distinct case labels in
   * one switch.
   */
  public static final int cl_state_error = 0x7f0400f4;

  public static final int color = 0x7f04010b;

  public static final int hasBottomDivider = 0x7f040204;

  public static final int hasTopDivider = 0x7f040205;

  public static final int hintIcon = 0x7f040213;

  public static final int hintText = 0x7f040214;

  public static final int indicatorColor = 0x7f040231;

  public static final int isPrimary = 0x7f04023b;

  public static final int pass_code_length = 0x7f04034b;

  /**
   * The shimmer_ fields take consecutive values from 0x7f0403c1 to 0x7f0403c7.
   */
  public static final int shimmer_angle = 0x7f0403c1;

  public static final int shimmer_animation_duration = 0x7f0403c2;

  public static final int shimmer_auto_start = 0x7f0403c3;

  public static final int shimmer_color = 0x7f0403c4;

  public static final int shimmer_gradient_center_color_width = 0x7f0403c5;

  public static final int shimmer_mask_width = 0x7f0403c6;

  public static final int shimmer_reverse_animation = 0x7f0403c7;

  public static final int showCorner = 0x7f0403cc;

  public static final int state_error = 0x7f0403fc;

  /**
   * The symbol_ fields run without gaps from 0x7f040414 to 0x7f04041e.
   */
  public static final int symbol_background_color = 0x7f040414;

  public static final int symbol_border_color = 0x7f040415;

  public static final int symbol_border_corner_radius = 0x7f040416;

  public static final int symbol_border_width = 0x7f040417;

  public static final int symbol_focus_border_color = 0x7f040418;

  public static final int symbol_font_family = 0x7f040419;

  public static final int symbol_height = 0x7f04041a;

  public static final int symbol_text_color = 0x7f04041b;

  public static final int symbol_text_size = 0x7f04041c;

  public static final int symbol_width = 0x7f04041d;

  public static final int symbols_spacing = 0x7f04041e;

  public static final int text = 0x7f040440;

  public static final int textColor = 0x7f04045d;

  public static final int trackColor = 0x7f0404a5;
}
