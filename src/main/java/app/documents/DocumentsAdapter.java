/*
 * Shows a list of DocumentListItem rows, each with a title and either a radio button or an icon
 * with a coloured card border. When any item holds a NationalId with a subtype title, every row
 * switches to radio-button mode. A click clears the first previously selected item, toggles the
 * clicked one, refreshes both rows and passes the clicked document to the listener given at
 * construction. The diff callback matches rows by document id and subtype but always reports
 * contents as changed.
 */
package app.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bravirex.metamap_sdk.ColorRes;
import com.bravirex.metamap_sdk.LayoutIds;
import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.common.models.clean.Document;
import com.bravirex.sdk_components.common.models.clean.NationalId;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import resources.DocumentResources;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import extensions.ImageUtilsKt;

public final class DocumentsAdapter extends ListAdapter<DocumentListItem, DocumentsAdapter.DocumentViewHolder> {
    /**
     * Called with a row's Document after a click changes the selection; not called when the
     * clicked row is the first selected one in the list.
     */
    private final Function1<Document, Unit> itemClickListener;

    public DocumentsAdapter(Function1<? super Document, Unit> itemClickListener) {
        super(new DocumentDiffCallback());
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = (Function1)itemClickListener;
    }

    /**
     * Returns true as soon as one item's document is a NationalId with a non-null subtype title,
     * and false if none is or the list is empty; onBindViewHolder runs this scan on every bind.
     */
    private final boolean hasNationalId() {
        Iterable currentList = this.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        Iterator iterator = currentList.iterator();

        boolean result;
        while(true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                DocumentListItem it = (DocumentListItem)element;
                Document document = it.getDocument();
                if (!(document instanceof NationalId) || ((NationalId)document).getDocumentSubtypeTitle() == null) {
                    continue;
                }

                result = true;
                break;
            }

            result = false;
            break;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final DocumentListItem item = (DocumentListItem)this.getItem(position);
        final Context context = holder.itemView.getContext();
        ((TextView)holder.itemView.findViewById(NavigationIds.tvTitle)).setText((CharSequence)DocumentResources.getTitle(context, ((DocumentListItem)this.getItem(position)).getDocument()));
        final MaterialCardView containerCardView = (MaterialCardView)holder.itemView.findViewById(NavigationIds.clItemDocumentParentLayout);
        final RadioButton radioButton = (RadioButton)holder.itemView.findViewById(NavigationIds.rbItem);
        ImageView imageView = (ImageView)holder.itemView.findViewById(NavigationIds.ivIcon);
        // Computed once per bind and captured by the click listener, so a click uses the mode from
        // bind time.
        final boolean hasNationalId = this.hasNationalId();
        // Radio mode: visibility 0 is VISIBLE and 4 is INVISIBLE, so the icon keeps its space but
        // is hidden, and a stroke colour of 0 is fully transparent, which removes the border.
        if (hasNationalId) {
            radioButton.setVisibility(0);
            radioButton.setChecked(item.isSelected());
            imageView.setVisibility(4);
            containerCardView.setStrokeColor(0);
        } else {
            // Icon mode shows selection through the card's border colour instead of the radio
            // button.
            radioButton.setVisibility(4);
            imageView.setVisibility(0);
            Intrinsics.checkNotNullExpressionValue(item, "item");
            Intrinsics.checkNotNullExpressionValue(containerCardView, "containerCardView");
            Intrinsics.checkNotNullExpressionValue(context, "context");
            this.updateStrokeColor(item, containerCardView, context);
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            ImageUtilsKt.loadImage(imageView, DocumentResources.getIcon(item.getDocument()));
        }

        final DocumentsAdapter adapter = this;
        // Position, item and views are captured at bind time; each rebind replaces this listener
        // with fresh values.
        holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DocumentsAdapter.onItemClicked(adapter, position, item, radioButton, hasNationalId, containerCardView, context, view);
            }
        }));
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.metamap_item_document, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DocumentViewHolder(view);
    }

    /**
     * Does nothing if the first selected item is the clicked position. Example: item 2 selected
     * and row 5 clicked clears item 2 and refreshes row 2, toggles item 5 and refreshes row 5,
     * then sends item 5's document to the listener.
     */
    private static final void onItemClicked(DocumentsAdapter adapter, int position, DocumentListItem item, RadioButton radioButton, boolean hasNationalId, MaterialCardView containerCardView, Context context, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        List currentList = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        Iterator iterator = currentList.iterator();

        // Index of the currently selected item, or -1 if none
        int index = 0;
        // Counts unselected items up to the first selected one; if the iterator runs out, index
        // becomes -1.
        while(true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                DocumentListItem candidate = (DocumentListItem)element;
                if (!candidate.isSelected()) {
                    index++;
                    continue;
                }

                break;
            }

            index = -1;
            break;
        }

        int previousSelectedPosition = index;
        if (previousSelectedPosition != position) {
            int changedPosition;
            // -1 means nothing was selected, so there is no previous row to clear.
            if (previousSelectedPosition >= 0) {
                changedPosition = previousSelectedPosition;
                ((DocumentListItem)adapter.getCurrentList().get(previousSelectedPosition)).setSelected(false);
                adapter.notifyItemChanged(changedPosition);
            }

            // The bound views are updated directly before notifyItemChanged schedules this row's
            // rebind.
            item.setSelected(!item.isSelected());
            radioButton.setChecked(item.isSelected());
            // In radio mode the stroke stays transparent, so only icon mode recolours the border.
            if (!hasNationalId) {
                Intrinsics.checkNotNullExpressionValue(item, "item");
                adapter.updateStrokeColor(item, containerCardView, context);
            }

            changedPosition = position;
            adapter.notifyItemChanged(changedPosition);
            adapter.itemClickListener.invoke(((DocumentListItem)adapter.getItem(position)).getDocument());
        }

    }

    private final void updateStrokeColor(DocumentListItem document, MaterialCardView containerCardView, Context context) {
        // Selected items get the blue colour, others the divider colour, resolved through the
        // row's context.
        containerCardView.setStrokeColor(ContextCompat.getColor(context, document.isSelected() ? ColorRes.metamap_blue : ColorRes.metamap_divider_color));
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public DocumentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class DocumentDiffCallback extends DiffUtil.ItemCallback<DocumentListItem> {
        @Override
        public boolean areContentsTheSame(DocumentListItem oldItem, DocumentListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returning false for every pair makes DiffUtil treat each matched item as changed, so
            // every matched row is rebound whenever a new list is submitted.
            return false;
        }

        @Override
        public boolean areItemsTheSame(DocumentListItem oldItem, DocumentListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Subtype ids are compared only when both documents are NationalId; for any other pair
            // the match rests on document id alone. Example: two NationalId items with equal ids
            // but different subtype ids are different rows.
            boolean sameSubtype = oldItem.getDocument() instanceof NationalId && newItem.getDocument() instanceof NationalId ? Intrinsics.areEqual(((NationalId)oldItem.getDocument()).getDocumentSubtypeId(), ((NationalId)newItem.getDocument()).getDocumentSubtypeId()) : true;
            return Intrinsics.areEqual(oldItem.getDocument().getId(), newItem.getDocument().getId()) && sameSubtype;
        }
    }
}
