/*
 * Binds an inflated validity-hints screen, rooted at a ConstraintLayout, to two buttons, two
 * images, a hint container and eight text views. bind resolves thirteen children by id in a fixed
 * order, casts each to its field's type, and passes them with the root to the private constructor.
 * Lookups stop at the first absent child, whose resource name is thrown in a NullPointerException.
 * A layout with several missing ids therefore reports only one of them per failed bind. The root
 * also fills container.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValidityHintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the btnPrimary constructor argument, which bind looks up under btnActionPrimary.
   */
  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnSecondary;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView validityHintSymbol;

  /**
   * Found under llValidityHint as a LinearLayout, separate from the root ConstraintLayout.
   */
  @NonNull
  public final LinearLayout validityHintContainer;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final TextView fourthHint;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final TextView secondHint;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView thirdHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validityHint;

  private ValidityHintsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnPrimary, @NonNull MetamapIconButton btnSecondary,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMain,
      @NonNull ImageView validityHintSymbol, @NonNull LinearLayout validityHintContainer,
      @NonNull TextView firstHint, @NonNull TextView fourthHint, @NonNull TextView hintTitle,
      @NonNull TextView secondHint, @NonNull TextView subtitle, @NonNull TextView thirdHint,
      @NonNull TextView title, @NonNull TextView validityHint) {
    this.rootView = rootView;
    this.btnActionPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.container = container;
    this.ivMain = ivMain;
    this.validityHintSymbol = validityHintSymbol;
    this.validityHintContainer = validityHintContainer;
    this.firstHint = firstHint;
    this.fourthHint = fourthHint;
    this.hintTitle = hintTitle;
    this.secondHint = secondHint;
    this.subtitle = subtitle;
    this.thirdHint = thirdHint;
    this.title = title;
    this.validityHint = validityHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityHintsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null check breaks to the shared error path below; the return is reached only when all
    // thirteen lookups succeed.
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = NavigationIds.btnActionSecondary;
      MetamapIconButton btnSecondary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // The root is reused as container, so a root of another class throws ClassCastException
      // here, after the two button lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMain;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = NavigationIds.ivValidityHintSymbol;
      ImageView validityHintSymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (validityHintSymbol == null) {
        break missingId;
      }

      id = NavigationIds.llValidityHint;
      LinearLayout validityHintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (validityHintContainer == null) {
        break missingId;
      }

      // The text views are fetched in the order first, fourth, hintTitle, second, subtitle, third,
      // title, validityHint; this order decides which id is reported when several are missing, so
      // a missing fourth hint is named before a missing second one.
      id = NavigationIds.tvFirstHint;
      TextView firstHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstHint == null) {
        break missingId;
      }

      id = NavigationIds.tvFourthHint;
      TextView fourthHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthHint == null) {
        break missingId;
      }

      id = NavigationIds.tvHintTitle;
      TextView hintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvSecondHint;
      TextView secondHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondHint == null) {
        break missingId;
      }

      id = NavigationIds.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = NavigationIds.tvThirdHint;
      TextView thirdHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdHint == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = NavigationIds.tvValidityHint;
      TextView validityHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validityHint == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so getRoot() and container return
      // the same instance.
      return new ValidityHintsBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          container, ivMain, validityHintSymbol, validityHintContainer, firstHint, fourthHint,
          hintTitle, secondHint, subtitle, thirdHint, title, validityHint);
    }
    // With tvSecondHint and tvThirdHint both missing, the lookups halt at tvSecondHint, so only
    // its resource name reaches the message; the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
