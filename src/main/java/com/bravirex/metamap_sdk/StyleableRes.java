/*
 * Re-exports the attribute array of LivenessHintItem and the position of each of its attributes
 * within that array.
 */
package com.bravirex.metamap_sdk;

/**
 * Styleable attribute arrays of the SDK's custom views; each field equals {@code R.styleable.<name>}.
 */
public final class StyleableRes {
  public static final int[] LivenessHintItem = R.styleable.LivenessHintItem;
  /**
   * Each index field is a position in the LivenessHintItem array. It is used to read that
   * attribute from the TypedArray obtained with this array.
   */
  public static final int LivenessHintItem_hasBottomDivider = R.styleable.LivenessHintItem_hasBottomDivider;
  public static final int LivenessHintItem_hasTopDivider = R.styleable.LivenessHintItem_hasTopDivider;
  public static final int LivenessHintItem_hintIcon = R.styleable.LivenessHintItem_hintIcon;
  public static final int LivenessHintItem_hintText = R.styleable.LivenessHintItem_hintText;

  private StyleableRes() {
  }
}
