/*
 * Binds a layout rooted in a ConstraintLayout holding an action button, a progress bar, a
 * MetamapConstraintLayout, an EditText, and country code, label, error, title and subtitle texts.
 * It also holds an underlined skip text and two plain views. bind checks twelve child ids in a
 * fixed sequence and throws a NullPointerException for the first one absent. Otherwise it passes
 * all of them, with the root, to the constructor.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapConstraintLayout;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton primaryActionButton;

  /**
   * Not a child: bind assigns the cast root here, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A MetamapConstraintLayout child found by id clPhoneNumberDisplayContainer. The other children
   * are searched for from the root, not from inside this container.
   */
  @NonNull
  public final MetamapConstraintLayout phoneNumberContainer;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView phoneLabelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UnderlineTextView skipText;

  /**
   * Typed only as View, so any view class with ids vFocusCatcher or viewSeparator passes the
   * implied cast; these two lookups can fail only by being absent.
   */
  @NonNull
  public final View focusCatcher;

  @NonNull
  public final View separatorView;

  private PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton primaryActionButton, @NonNull ConstraintLayout container,
      @NonNull MetamapConstraintLayout phoneNumberContainer, @NonNull EditText phoneEditText,
      @NonNull ProgressBar primaryProgress, @NonNull TextView countryCodeText,
      @NonNull TextView errorText, @NonNull TextView phoneLabelText,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull UnderlineTextView skipText, @NonNull View focusCatcher,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.primaryActionButton = primaryActionButton;
    this.container = container;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneEditText = phoneEditText;
    this.primaryProgress = primaryProgress;
    this.countryCodeText = countryCodeText;
    this.errorText = errorText;
    this.phoneLabelText = phoneLabelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.skipText = skipText;
    this.focusCatcher = focusCatcher;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Rewritten before each of the twelve lookups; after a break it still holds the one whose
    // result was null.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // The root is cast after the button lookup, so a non-ConstraintLayout root gives
      // ClassCastException only when btnActionPrimary exists; otherwise the missing-view exception
      // comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.clPhoneNumberDisplayContainer;
      MetamapConstraintLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // Any child with id etPhone that is not an EditText fails the assignment's implied cast with
      // ClassCastException, rather than causing a break.
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.pbPrimaryProgress;
      ProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgress == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      TextView phoneLabelText = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      // A view with id utvSkip must be an UnderlineTextView for this assignment to succeed.
      UnderlineTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.vFocusCatcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new PhoneInputBinding((ConstraintLayout) rootView, primaryActionButton, container,
          phoneNumberContainer, phoneEditText, primaryProgress, countryCodeText, errorText,
          phoneLabelText, subtitleText, titleText, skipText, focusCatcher, separatorView);
    }
    // Example: with tvError, utvSkip and viewSeparator all absent, lookups one to five pass and
    // the sixth breaks, so only tvError appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
