/*
 * Builds the pages of the video KYC rationale pager. RationaleAdapter asks
 * RationaleMessageFragment.newInstance for each page, which packs the message's resource ids into
 * the fragment arguments. onCreateView reads them back and builds the layout in code. Button taps
 * go into the RationaleViewModel shared at activity scope, so whatever observes its state decides
 * where the flow goes. A button the message lacks has no keys in the Bundle and therefore no view.
 */
package adapter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravirex.sdk_components.feature.videokyc.data.RationaleFragmentButtonData
import com.bravirex.sdk_components.feature.videokyc.data.RationaleMessage
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import rationale.RationaleViewModel

/**
 * Pages of the video KYC rationale: one [RationaleMessageFragment] per message.
 */
class RationaleAdapter(
    fragment: Fragment,
    private val messages: List<RationaleMessage>,
) : FragmentStateAdapter(fragment) {

    /**
     * An empty message list gives a pager with no pages.
     */
    override fun getItemCount(): Int = messages.size

    /**
     * The message reaches the page through arguments rather than a constructor, because the
     * framework re-creates fragments through their no-argument constructor and restores their
     * arguments.
     */
    override fun createFragment(position: Int): Fragment =
        RationaleMessageFragment.newInstance(messages[position])
}

/**
 * One rationale page: header image, description, and its buttons. The primary button asks the
 * pager for the next page, the secondary one for the camera.
 */
class RationaleMessageFragment : Fragment() {

    /**
     * activityViewModel returns the host activity's instance, so every page posts to the same
     * ViewModel.
     */
    private val viewModel: RationaleViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = requireArguments()
        val context = requireContext()
        // Converts the dp constant to pixels. For example, 16 dp at density 2.0 gives 32 px, which
        // is used for the outer padding and the text's vertical padding.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)

            // newInstance always stores the header icon and description ids, so both getInt reads
            // find a value.
            addView(ImageView(context).apply { setImageResource(args.getInt(ARG_HEADER_ICON)) })
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(0, padding, 0, padding)
                setText(args.getInt(ARG_DESCRIPTION))
            })
            // The primary button is added first, so it sits above the secondary one in the
            // vertical layout.
            addButton(this, args, ARG_PRIMARY_LABEL, ARG_PRIMARY_ICON) {
                viewModel.updateState(RationaleViewModel.ViewState.GoToNext)
            }
            addButton(this, args, ARG_SECONDARY_LABEL, ARG_SECONDARY_ICON) {
                viewModel.updateState(RationaleViewModel.ViewState.GoToCamera)
            }
        }
    }

    private fun addButton(
        parent: LinearLayout,
        args: Bundle,
        labelKey: String,
        iconKey: String,
        onClick: () -> Unit
    ) {
        // A page without this button has no label stored for it.
        if (!args.containsKey(labelKey)) return
        // The label is a string resource id, so setText(Int) resolves it in the current locale.
        parent.addView(Button(parent.context).apply {
            setText(args.getInt(labelKey))
            // The icon is optional even when the label exists. It is drawn at the start side (left
            // in left-to-right layouts) at its intrinsic size.
            if (args.containsKey(iconKey)) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(args.getInt(iconKey), 0, 0, 0)
            }
            setOnClickListener { onClick() }
        })
    }

    companion object {
        private const val PADDING_DP = 16
        private const val ARG_HEADER_ICON = "ARG_HEADER_ICON"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_PRIMARY_LABEL = "ARG_PRIMARY_LABEL"
        private const val ARG_PRIMARY_ICON = "ARG_PRIMARY_ICON"
        private const val ARG_SECONDARY_LABEL = "ARG_SECONDARY_LABEL"
        private const val ARG_SECONDARY_ICON = "ARG_SECONDARY_ICON"

        /**
         * Only ids are stored, so the Bundle stays small and restorable.
         */
        fun newInstance(message: RationaleMessage) = RationaleMessageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_HEADER_ICON, message.headerIconRes)
                putInt(ARG_DESCRIPTION, message.description)
                putButton(message.primaryButton, ARG_PRIMARY_LABEL, ARG_PRIMARY_ICON)
                putButton(message.secondaryButton, ARG_SECONDARY_LABEL, ARG_SECONDARY_ICON)
            }
        }

        private fun Bundle.putButton(button: RationaleFragmentButtonData?, labelKey: String, iconKey: String) {
            // A null button stores neither key, and addButton then skips that button entirely.
            button ?: return
            putInt(labelKey, button.labelText)
            // The icon key is written only for a non-null iconRes, which is what the containsKey
            // check in addButton relies on.
            button.iconRes?.let { putInt(iconKey, it) }
        }
    }
}
