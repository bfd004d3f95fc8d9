/*
 * Shows every Language constant as a selectable row in a RecyclerView and marks the one whose id
 * equals the current selection. onCreateViewHolder builds rows from the item layout, and
 * onBindViewHolder fills them through the inner holder's bind, which checks the radio button and
 * tints it with the shared color. Tapping a row records an analytics event, stores the tapped id
 * and rebinds all rows, so only the new choice stays checked.
 */
package presentation;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import events.AnalyticsEvent;
import events.AnalyticsValue;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.common.models.clean.Language;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Mutable: it starts as the constructor argument and is replaced on each row tap. It is
     * compared by id, so a value that matches no Language leaves every row unchecked.
     */
    private String selectedLanguageId;
    /**
     * A packed color int, wrapped in a single-state ColorStateList for every radio button.
     */
    private final int tintColor;
    private final Language[] languages;

    public LanguageAdapter(String selectedLanguageId, int n) {
        super();
        Intrinsics.checkNotNullParameter(selectedLanguageId, "selectedLanguageId");
        this.selectedLanguageId = selectedLanguageId;
        this.tintColor = n;
        // Position n in the list is index n in the enum's declaration order, and the array length
        // also sets getItemCount.
        this.languages = Language.values();
    }

    private static final void onLanguageClick(Language language, LanguageAdapter languageAdapter, View view) {
        Intrinsics.checkNotNullParameter(language, "$language");
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Analytics.track(new AnalyticsEvent(new AnalyticsValue(language.getId()), "languageSelect", "languageSelector"));
        languageAdapter.selectedLanguageId = language.getId();
        // A full refresh is needed because the previously checked row must be rebound unchecked,
        // not just the tapped row.
        languageAdapter.notifyDataSetChanged();
    }

    public final int getTintColor() {
        return this.tintColor;
    }

    public final String getSelectedLanguageId() {
        return this.selectedLanguageId;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder languageViewHolder, int n) {
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        Language language = this.languages[n];
        languageViewHolder.bind(language, Intrinsics.areEqual(language.getId(), this.selectedLanguageId));
        languageViewHolder.itemView.setTag(language.getId());
        // The listener captures this row's Language, so a recycled view gets a fresh listener tied
        // to its current item on every bind.
        languageViewHolder.itemView.setOnClickListener(v -> LanguageAdapter.onLanguageClick(language, LanguageAdapter.this, v));
    }

    @Override
    public int getItemCount() {
        return this.languages.length;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.metamap_item_language, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(viewGroup.context).\u2026nguage, viewGroup, false)");
        return new LanguageViewHolder(view);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final RadioButton radioButton;

        public LanguageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            view = this.itemView.findViewById(R.id.tvHeadingLanguage);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvHeadingLanguage)");
            this.titleView = (TextView)view;
            view = this.itemView.findViewById(R.id.rbItem);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.rbItem)");
            this.radioButton = (RadioButton)view;
        }

        public final void bind(Language language, boolean bl2) {
            Intrinsics.checkNotNullParameter(language, "language");
            this.titleView.setText(this.itemView.getContext().getString(language.getTitleRes()));
            this.radioButton.setButtonTintList(ColorStateList.valueOf((int)LanguageAdapter.this.getTintColor()));
            this.radioButton.setChecked(bl2);
            this.itemView.setSelected(bl2);
        }
    }

}
