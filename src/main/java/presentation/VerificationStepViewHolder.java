/*
 * Fills one step-list row from a VerificationStepDescription by setting the step image and label.
 * When the description has neither a URI nor a translation, the resource ids are applied directly.
 * Otherwise the image comes from the URI through loadImage, or from a generic document drawable,
 * and the label comes from the translation, or from the custom-input title string.
 */
package presentation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.metamap_sdk.R;

import extensions.ImageUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationStepViewHolder extends RecyclerView.ViewHolder {
    public VerificationStepViewHolder(View view) {
        super(view);
        // Only the view is checked here; child views are looked up on every bind rather than
        // cached.
        Intrinsics.checkNotNullParameter((Object)view, "itemView");
    }

    public final void bind(VerificationStepDescription verificationStepDescription) {
        Intrinsics.checkNotNullParameter(verificationStepDescription, "verificationStepDescription");
        // Built-in steps reach this branch, and a null resource id leaves that view unchanged.
        if (verificationStepDescription.getImageUri() == null && verificationStepDescription.getTranslation() == null) {
            if (verificationStepDescription.getImageRes() != null) {
                int n = verificationStepDescription.getImageRes();
                ((ImageView)this.itemView.findViewById(R.id.ivVerificationStep)).setImageResource(n);
            }
            if (verificationStepDescription.getDescriptionRes() != null) {
                int n = verificationStepDescription.getDescriptionRes();
                ((TextView)this.itemView.findViewById(R.id.tvVerificationSteps)).setText(n);
            }
        } else {
            // Web steps reach this branch, and the URI and the translation each fall back
            // separately, so a step with only a translation still shows the fallback drawable.
            if (verificationStepDescription.getImageUri() != null) {
                View view = this.itemView.findViewById(R.id.ivVerificationStep);
                Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById<Im\u2026(R.id.ivVerificationStep)");
                ImageUtilsKt.loadImage((ImageView)view, verificationStepDescription.getImageUri());
            } else {
                ImageView imageView = (ImageView)this.itemView.findViewById(R.id.ivVerificationStep);
                Context context = this.itemView.getContext();
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.metamap_ic_doc));
            }
            if (verificationStepDescription.getTranslation() != null) {
                ((TextView)this.itemView.findViewById(R.id.tvVerificationSteps)).setText((CharSequence)verificationStepDescription.getTranslation());
            } else {
                Context context = this.itemView.getContext();
                int n = R.string.metamap_custom_input_title;
                ((TextView)this.itemView.findViewById(R.id.tvVerificationSteps)).setText(context.getString(n));
            }
        }
    }
}
