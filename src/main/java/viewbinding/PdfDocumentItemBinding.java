/*
 * Wraps a layout whose root is itself an ImageView, so rootView and imageView refer to the same
 * view and no child lookup is needed.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravirex.metamap_sdk.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class PdfDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private PdfDocumentItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies only layout parameters, then
    // attaches manually; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.metamap_item_pdf_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfDocumentItemBinding bind(@NonNull View rootView) {
    // No lookup exists that would fail on a null root, so an explicit check produces the
    // NullPointerException, with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ImageView throws ClassCastException here.
    ImageView imageView = (ImageView) rootView;

    return new PdfDocumentItemBinding((ImageView) rootView, imageView);
  }
}
