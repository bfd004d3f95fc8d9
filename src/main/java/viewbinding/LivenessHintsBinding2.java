/*
 * Binds a layout rooted in a ConstraintLayout holding a primary button, an image, three
 * LivenessHintItem widgets and three text views. bind resolves eight child ids in sequence,
 * stopping at the first absent one and reporting it through a NullPointerException. When all eight
 * are found, it passes them to the constructor, with the root given twice, as both root and
 * container.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.liveness.LivenessHintItem;

public final class LivenessHintsBinding2 implements ViewBinding {
  /**
   * Private and returned by getRoot(); the public container field refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton actionPrimaryButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * One of three LivenessHintItem children, each found under its own id: confirmRecordHint,
   * recordHint and recordStopHint.
   */
  @NonNull
  public final LivenessHintItem confirmRecordHint;

  @NonNull
  public final ImageView livenessHintImage;

  @NonNull
  public final LivenessHintItem recordHint;

  @NonNull
  public final LivenessHintItem recordStopHint;

  @NonNull
  public final TextView livenessNumbersText;

  @NonNull
  public final TextView startRecordHintText;

  @NonNull
  public final TextView titleText;

  private LivenessHintsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton actionPrimaryButton, @NonNull ConstraintLayout container,
      @NonNull LivenessHintItem confirmRecordHint, @NonNull ImageView livenessHintImage,
      @NonNull LivenessHintItem recordHint, @NonNull LivenessHintItem recordStopHint,
      @NonNull TextView livenessNumbersText, @NonNull TextView startRecordHintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionPrimaryButton = actionPrimaryButton;
    this.container = container;
    this.confirmRecordHint = confirmRecordHint;
    this.livenessHintImage = livenessHintImage;
    this.recordHint = recordHint;
    this.recordStopHint = recordStopHint;
    this.livenessNumbersText = livenessNumbersText;
    this.startRecordHintText = startRecordHintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessHintsBinding2 bind(@NonNull View rootView) {
    // Set before each lookup and never reset, so once control breaks out it holds exactly the id
    // that failed.
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      MetamapIconButton actionPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimaryButton == null) {
        break missingId;
      }

      // The cast happens after the button lookup and before the rest, so a non-ConstraintLayout
      // root with the button present fails with ClassCastException rather than a missing-view
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.confirmRecordHint;
      // Generic lookup with an inferred LivenessHintItem type; a child with this id but another
      // class throws ClassCastException at the assignment.
      LivenessHintItem confirmRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmRecordHint == null) {
        break missingId;
      }

      id = R.id.ivLivenessHint;
      ImageView livenessHintImage = ViewBindings.findChildViewById(rootView, id);
      if (livenessHintImage == null) {
        break missingId;
      }

      id = R.id.recordHint;
      LivenessHintItem recordHint = ViewBindings.findChildViewById(rootView, id);
      if (recordHint == null) {
        break missingId;
      }

      id = R.id.recordStopHint;
      LivenessHintItem recordStopHint = ViewBindings.findChildViewById(rootView, id);
      if (recordStopHint == null) {
        break missingId;
      }

      id = R.id.tvLivenessNumbers;
      TextView livenessNumbersText = ViewBindings.findChildViewById(rootView, id);
      if (livenessNumbersText == null) {
        break missingId;
      }

      id = R.id.tvStartRecordHint;
      TextView startRecordHintText = ViewBindings.findChildViewById(rootView, id);
      if (startRecordHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LivenessHintsBinding2((ConstraintLayout) rootView, actionPrimaryButton, container,
          confirmRecordHint, livenessHintImage, recordHint, recordStopHint, livenessNumbersText,
          startRecordHintText, titleText);
    }
    // Example: with tvStartRecordHint and tvTitle both missing, the checks pass through
    // tvLivenessNumbers and break at tvStartRecordHint, so the message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
