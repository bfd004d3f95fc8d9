/*
 * Hosts a web-based verification step in a WebView whose URL comes from a view model built with
 * the verification type stored in the fragment arguments. On the first view creation it prepares
 * the view model, starts collecting its states, enables JavaScript, exposes a bridge object to the
 * page, installs clients for permission requests, file choosing and page-finished analytics, and
 * loads the URL. Each state then drives the progress bar and navigation: proceeding, exiting, or
 * showing the timeout or error screen. The inflated view is cached across view recreations, and
 * the back button walks WebView history before leaving the flow.
 */
package com.bravirex.sdk_components.feature.webcontainer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import eventdata.CompletedEvent
import events.ErrorEvent
import eventdata.PageFinishedEvent
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.feature.webcontainer.WebVerificationVm.State
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import screenevents.ScreenEvent
import errorscreen.buildErrorScreenInputData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.MetamapDestination
import analytics.Analytics
import viewbinding.MetamapFragmentWebVerificationBinding

internal class WebVerificationFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_web_verification) {

    companion object {
        /**
         * Bundle key under which createDestination stores the verification type that
         * webVerificationType later reads.
         */
        private const val ARG_PATH = "ARG_PATH"

        fun createDestination(webVerificationType: String): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toWebVerification, Bundle().apply { putString(ARG_PATH, webVerificationType) }
            )
        }
    }

    override val screenName: String = "webVerification"

    /**
     * The verification type is passed to the view model as a Koin parameter, so creating the view
     * model reads the fragment arguments.
     */
    private val viewModel: WebVerificationVm by viewModel {
        parametersOf(webVerificationType)
    }

    private val webVerificationType by lazy {
        // The !! makes a missing ARG_PATH throw on first access, so the fragment must be reached
        // through createDestination.
        requireArguments().getString(ARG_PATH)!!
    }

    private val binding by viewBinding(MetamapFragmentWebVerificationBinding::bind)
    /**
     * Keeps the inflated layout between onCreateView calls so the same WebView, with its loaded
     * page and history, is returned when the view is recreated; it is cleared only in onDestroy.
     */
    private var cachedView: View? = null
    /**
     * The pending WebView file chooser request; at most one is held, and it is answered and
     * cleared when a result arrives or a newer request replaces it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Guards the one-time setup in onViewCreated, since later view creations reuse the cached,
     * already configured WebView.
     */
    private var initialized = false

    /**
     * Registered as a property initializer, so it exists before the fragment is created; it hands
     * the chooser's selection back to the page's pending callback.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (filePathCallback != null) {
                    // parseResult turns the returned intent into the URI array WebView expects,
                    // which can be null when the intent holds nothing usable.
                    val results = WebChromeClient.FileChooserParams.parseResult(
                        Activity.RESULT_OK,
                        intent
                    )
                    filePathCallback?.onReceiveValue(results)
                    // Cleared right after answering so the same callback is never invoked twice.
                    filePathCallback = null
                }
            } else {
                // A result that is not RESULT_OK answers the callback with null, so a cancelled
                // chooser still ends the pending request.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }


    private fun registerBackHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // must be re-added on each view creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first steps through the page's own history; only at its start does it
                    // leave through the exit screen.
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        navigation.navigateTo(ExitFragment.getExitDestination())
                    }
                }
            })
    }

    private fun observeState() {
        // States are collected only while the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect { handleState(it) }
        }
    }

    /**
     * Maps each view model state to the UI. Loading shows the progress bar, Completed leaves it
     * unchanged, and every other state hides it before acting.
     */
    private fun handleState(state: State) {
        when (state) {
            is State.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            is State.Completed -> {
                // Records a completion event under the verification type before proceeding to the
                // next step.
                Analytics.track(
                    ScreenEvent(
                        webVerificationType,
                        CompletedEvent()
                    )
                )
                navigation.proceed()
            }

            is State.Ready -> {
                binding.progressBar.visibility = View.INVISIBLE
                // Launched on the main dispatcher because WebView calls must run on the UI thread;
                // the view lifecycle scope cancels it if the view is gone.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Dispatches a 'message' CustomEvent with type Handshake and no payload to the
                    // page; the null callback ignores any script result.
                    binding.webView.evaluateJavascript(
                        "javascript: window.dispatchEvent(new CustomEvent('message', { detail: {type: 'Handshake'  , payload: undefined}}));",
                        null
                    )
                }
            }

            is State.Timeout -> {
                binding.progressBar.visibility = View.INVISIBLE
                // The timeout is logged with code "408" and an empty screen name before the
                // timeout error screen with a retry button is shown.
                val timeoutError = ErrorEvent("408", "Web Url loading Timeout", 0)
                Analytics.track(
                    ScreenEvent("", timeoutError)
                )
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        buildErrorScreenInputData(
                            title = getString(StringResources.metamap_label_timeout),
                            description = getString(StringResources.metamap_label_check_your_internet),
                            buttonText = getString(StringResources.metamap_label_retry)
                        )
                    )
                )
            }

            is State.Exit -> {
                binding.progressBar.visibility = View.INVISIBLE
                navigation.navigateTo(ExitFragment.getExitDestination())
            }

            is State.Proceed -> {
                binding.progressBar.visibility = View.INVISIBLE
                navigation.proceed()
            }

            is State.Error -> {
                binding.progressBar.visibility = View.INVISIBLE
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        buildErrorScreenInputData(
                            title = getString(StringResources.metamap_label_something_went_wrong),
                            buttonText = getString(StringResources.metamap_label_retry)
                        )
                    )
                )
            }
        }
    }

    /**
     * The base toolbar setup runs first, then the toolbar is hidden so the web page fills the
     * screen.
     */
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.visibility = View.GONE
    }

    private fun isSameOrigin(origin: Uri?, expected: Uri): Boolean {
        if (origin == null || origin.host == null || expected.host == null) return false
        return origin.scheme.equals(expected.scheme, ignoreCase = true) &&
            origin.host.equals(expected.host, ignoreCase = true) &&
            effectivePort(origin) == effectivePort(expected)
    }

    private fun effectivePort(uri: Uri): Int {
        // Uri.port is -1 when no port is written, so only then is a scheme default used; other
        // schemes stay -1.
        if (uri.port != -1) return uri.port
        return when (uri.scheme?.lowercase()) {
            "https" -> 443
            "http" -> 80
            else -> -1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once; later calls return the same view so the WebView keeps its page
        // state.
        if (cachedView == null) {
            cachedView = inflater.inflate(
                LayoutIds.metamap_fragment_web_verification, container, false
            )
        }
        // Called on every view creation because the previous callback was removed along with the
        // earlier view lifecycle.
        registerBackHandler()
        return cachedView
    }

    override fun onDestroy() {
        // Dropped only when the fragment itself is destroyed, so a new instance inflates a fresh
        // view.
        cachedView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!initialized) {
            // Runs once per fragment instance, in this order: prepare, then state collection, then
            // WebView setup and the page load.
            viewModel.prepare()
            observeState()
            initialized = true
            // JavaScript is needed both by the bridge and by the handshake script sent in the
            // Ready state.
            binding.webView.settings.javaScriptEnabled = true
            // Exposes the bridge to page scripts under the name AndroidBridge, wrapping the view
            // model's JsBridge together with the verification type.
            binding.webView.addJavascriptInterface(
                AndroidBridge(viewModel.JsBridge(), webVerificationType),
                "AndroidBridge"
            )
            val webChromeClient: WebChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest?) {
                    if (request == null) return
                    // Requests are granted only for pages with the same origin as the view model's
                    // URL. All requested resources are granted together, or the whole request is
                    // denied.
                    if (isSameOrigin(request.origin, Uri.parse(viewModel.getUrl()))) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }

                override fun onShowFileChooser(
                    mWebView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    // A newer chooser request first answers any unfinished one with null, so the
                    // earlier request still completes.
                    if (this@WebVerificationFragment.filePathCallback != null) {
                        this@WebVerificationFragment.filePathCallback?.onReceiveValue(null)
                        this@WebVerificationFragment.filePathCallback = null
                    }
                    this@WebVerificationFragment.filePathCallback = filePathCallback
                    val intent = fileChooserParams.createIntent()
                    try {
                        resultLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Returning false reports that the chooser was not shown, for example when
                        // no app can handle the intent; the stored callback stays set until the
                        // next request answers it.
                        return false
                    }
                    return true
                }
            }
            binding.webView.webChromeClient = webChromeClient
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    //web resource loaded
                    super.onPageFinished(view, url)
                    // Every finished page load, including navigations inside the WebView, logs a
                    // page-finished event under the verification type.
                    Analytics.track(
                        ScreenEvent(
                            webVerificationType,
                            PageFinishedEvent()
                        )
                    )
                }
            }

            // The URL is loaded last, after the clients and bridge are installed, so the first
            // page already has them.
            binding.webView.loadUrl(viewModel.getUrl())


        }
    }

}
