/*
 * Builds the Intent that opens VerificationActivity and starts it in one of two ways. One
 * startFlow uses Activity.startActivityForResult with a request code, and the other uses an
 * ActivityResultLauncher. Both overloads go through createFlowIntent, which packs the client id,
 * an optional flow id and optional metadata as extras.
 */
package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

@Keep
object MetamapSdk {
    const val ARG_IDENTITY_ID = "ARG_IDENTITY_ID"
    const val ARG_VERIFICATION_ID = "ARG_VERIFICATION_ID"

    /**
     * The request code used when callers pass none. MetamapButton also uses it as its default.
     */
    const val DEFAULT_REQUEST_CODE = 2576

    @JvmOverloads
    fun startFlow(
        @NonNull activity: Activity,
        @NonNull clientId: String,
        @Nullable flowId: String? = null,
        @Nullable metadata: Metadata? = null,
        requestCode: Int = DEFAULT_REQUEST_CODE,
    ) {
        // The result comes back to the activity's onActivityResult under this requestCode.
        activity.startActivityForResult(
            createFlowIntent(activity, clientId, flowId, metadata),
            requestCode
        )
    }

    @JvmOverloads
    fun startFlow(
        @NonNull launcher: ActivityResultLauncher<Intent>,
        @NonNull activity: Activity,
        @NonNull clientId: String,
        @Nullable flowId: String? = null,
        @Nullable metadata: Metadata? = null
    ) {
        launcher.launch(createFlowIntent(activity, clientId, flowId, metadata))
    }

    @JvmOverloads
    fun createFlowIntent(
        @NonNull activity: Activity,
        @NonNull clientId: String,
        @Nullable flowId: String? = null,
        @Nullable metadata: Metadata? = null
    ): Intent {
        return Intent(
            activity, VerificationActivity::class.java
        ).apply {
            putExtra("ARG_CLIENT_ID", clientId)
            // A null flowId adds no ARG_FLOW_ID extra at all.
            flowId?.let {
                putExtra("ARG_FLOW_ID", it)
            }

            // Only the Config travels, wrapped in a MetadataProxy and sent as a Parcelable. Null
            // metadata adds no ARG_METADATA extra.
            metadata?.let { Metadata(it.config) }?.config?.let {
                putExtra("ARG_METADATA", MetadataProxy(it) as Parcelable)
            }
        }
    }
}
