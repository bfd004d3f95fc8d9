/*
 * A card-shaped button that starts the verification flow when it is tapped. init inflates the
 * label layout and reads the color and text attributes, using resource defaults when they are
 * absent. It then installs a debounced click handler. setParams must be called before a tap,
 * because without an activity and clientId the tap only shows a toast. The current button and text
 * colors are kept in fields and copied into the metadata's config both in setParams and again on
 * each tap. The flow starts through the launcher when one was set, and otherwise through
 * startActivityForResult with requestCode.
 */
package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.MetamapSdk.DEFAULT_REQUEST_CODE
import utils.dpToPx
import extensions.setDebouncedClickListener

/**
 * Custom MetamapButton that allows to start Metamap verification flow
 */
@Keep
class MetamapButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Only the launcher overload of setParams assigns this. While it is non-null, taps use it and
     * requestCode is not passed.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var activity: Activity? = null
    private var clientId: String? = null
    private var flowId: String? = null
    private var metadata: Metadata? = null
    private var requestCode: Int = DEFAULT_REQUEST_CODE

    /**
     * The lookup runs on first use, which must come after the inflate in init. The !! throws if
     * the layout lacks tvLabelText.
     */
    private val labelTextView: TextView by lazy { findViewById<TextView>(R.id.tvLabelText)!! }

    /**
     * Kept so the colors can be merged into the metadata config. They start at 0 until init reads
     * the attributes.
     */
    private var buttonColor: Int = 0
    private var buttonTextColor: Int = 0

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the layout to this view. It must come before the setTextColor and setText calls
        // below, because they resolve labelTextView.
        inflater.inflate(R.layout.metamap_fragment_login_button, this, true)

        radius = resources.getDimensionPixelSize(R.dimen.mm_button_corner_radius).toFloat()
        minimumHeight = resources.getDimensionPixelSize(R.dimen.mm_button_min_height)

        val styledAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MetamapLoginButton, 0, 0)
        buttonColor = styledAttrs.getColor(
            R.styleable.MetamapLoginButton_color,
            ContextCompat.getColor(context, R.color.metamap_color_accent)
        )
        buttonTextColor = styledAttrs.getColor(
            R.styleable.MetamapLoginButton_textColor,
            ContextCompat.getColor(context, R.color.metamap_primary_text_inverse)
        )
        setCardBackgroundColor(buttonColor)
        setTextColor(buttonTextColor)
        val text = styledAttrs.getString(R.styleable.MetamapLoginButton_text)

        setText(text ?: context.getString(R.string.metamap_label_verify_me))
        // The styled attributes are read fully before recycle, which is required before the
        // TypedArray is released.
        styledAttrs.recycle()

        setDebouncedClickListener { _ ->
            val startedActivity = activity
            val clientId = clientId
            if (startedActivity != null && clientId != null) {
                // Re-applies the current colors, so a setButtonColor or setTextColor call made
                // after setParams still reaches the flow.
                metadata = metadata?.let {
                    Metadata(
                        config = it.config.copy(
                            buttonColor = buttonColor,
                            buttonTextColor = buttonTextColor
                        )
                    )
                }
                if (launcher != null) {
                    MetamapSdk.startFlow(
                        launcher = launcher!!,
                        activity = startedActivity,
                        clientId = clientId,
                        flowId = flowId,
                        metadata = metadata
                    )
                } else {
                    MetamapSdk.startFlow(
                        activity = startedActivity,
                        clientId = clientId,
                        flowId = flowId,
                        metadata = metadata,
                        requestCode = requestCode
                    )
                }
            } else {
                showMissingParamsError()
            }
        }
    }

    /**
     * Property initializers run in declaration order, so paint is set only after the init block.
     * Only onDraw uses it.
     */
    private val paint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private fun showMissingParamsError() {
        Toast.makeText(context, "Params are not set.", Toast.LENGTH_SHORT).show()
    }

    val text: CharSequence
        get() = labelTextView.text

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle's radius is 1.8 × height and its center is 1.8 × height to the left of the x
        // value dpToPx returns for 80f. Its rightmost point therefore always sits at that x,
        // vertically centered. Example: with a height of 40 the radius is 72.
        canvas.drawCircle(
            dpToPx(
                context,
                80f
            ) - height * 1.8f, height / 2f,
            height * 1.8f,
            paint
        )
    }

    /**
     * Method that sets the button color.
     */
    fun setButtonColor(@ColorInt buttonColor: Int) {
        // The color is stored as well as drawn, so the next tap copies it into the metadata.
        setCardBackgroundColor(buttonColor)
        this.buttonColor = buttonColor
    }

    /**
     * Method that allows to set required params required to start the flow
     * @param activity
     * @param clientId
     * @param flowId - could be null
     * @param metadata - could be null
     */
    @JvmOverloads
    fun setParams(
        @NonNull activity: Activity,
        @NonNull clientId: String,
        @Nullable flowId: String? = null,
        @Nullable metadata: Metadata? = null,
        requestCode: Int = DEFAULT_REQUEST_CODE,
    ) {
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        // The colors are taken at this moment, and the click handler copies them again at tap
        // time.
        this.metadata = metadata?.let {
            Metadata(
                config = it.config.copy(
                    buttonColor = buttonColor,
                    buttonTextColor = buttonTextColor
                )
            )
        }
        // This overload leaves launcher unchanged.
        this.requestCode = requestCode
    }

    /**
     * Method that allows to set required params required to start the flow
     * @param launcher
     * @param activity
     * @param clientId
     * @param flowId - could be null
     * @param metadata - could be null
     */
    @JvmOverloads
    fun setParams(
        @NonNull launcher: ActivityResultLauncher<Intent>,
        @NonNull activity: Activity,
        @NonNull clientId: String,
        @Nullable flowId: String? = null,
        @Nullable metadata: Metadata? = null
    ) {
        this.launcher = launcher
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        this.metadata = metadata?.let {
            Metadata(
                config = it.config.copy(
                    buttonColor = buttonColor,
                    buttonTextColor = buttonTextColor
                )
            )
        }
    }

    /**
     * Method that sets the text to the button.
     */
    fun setText(text: CharSequence) {
        labelTextView.text = text
    }

    /**
     * Method that sets the button text color.
     */
    fun setTextColor(@ColorInt buttonTextColor: Int) {
        labelTextView.setTextColor(buttonTextColor)
        // The color is stored for the same metadata merge as buttonColor.
        this.buttonTextColor = buttonTextColor
    }
}
