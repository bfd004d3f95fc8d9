package com.bravirex.sdk_components.featue_common.ui.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.verification2.ToolbarInitializer
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.di.VerificationActivityScope
import com.bravirex.sdk_components.featue_common.navigation.MetamapNavigation
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import config.ConfigHolder
import koincontext.SdkKoinComponent
import locale.LanguageUpdater
import locale.LocaleManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The screen that runs a verification flow. Its navigation host starts on the prefetch screen and
 * then shows the flow's steps; every screen shown gets the activity's toolbar and powered-by view
 * to set up. The result goes back to the caller under ARG_IDENTITY_ID / ARG_VERIFICATION_ID.
 */
class VerificationActivity : AppCompatActivity(), SdkKoinComponent {

    /**
     * Shared with every screen of the flow (they fetch it from this activity's view model store).
     * It connects the session's socket when created, so it is first read once the prefetch screen
     * has started the session.
     */
    val verificationVm: VerificationVm by viewModel()

    private val activityScope by lazy { VerificationActivityScope() }

    /**
     * The flow's navigation, bound to this activity. It reads the verification flow when it is
     * built, so it is available once the prefetch screen has loaded the flow.
     */
    internal val navigation: MetamapNavigation?
        get() = activityScope.koinScope.get { parametersOf(this) }

    private val toolbar: MetamapToolbar by lazy { findViewById<MetamapToolbar>(R.id.toolbar)!! }

    private val poweredByView: View by lazy { findViewById<View>(R.id.poweredBy)!! }

    private val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    private val screenCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            f.enableSavedStateHandles()
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // Only the screens of the navigation host, not fragments nested inside a screen.
            if (f.parentFragment !is NavHostFragment) return
            // The default close and back actions come first, so a screen can replace them in
            // initToolbar.
            toolbar.setOnCloseClickListener { onCloseClicked() }
            toolbar.setOnBackClickHandler(null)
            if (f is ToolbarInitializer) {
                f.initToolbar(toolbar)
                f.initPoweredByView(poweredByView, true)
            }
        }
    }

    init {
        // The activity and fragment versions used here predate creation extras, so the
        // SavedStateHandles of view models that the screens get through Koin are enabled here: on
        // this activity and on every fragment before it is attached (restored ones included).
        enableSavedStateHandles()
        supportFragmentManager.registerFragmentLifecycleCallbacks(screenCallbacks, true)
    }

    /**
     * What view models made for this activity get (as newer activity versions give): the
     * application, this activity as the owner of their SavedStateHandle, and the launch extras as
     * its defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@VerificationActivity)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@VerificationActivity)
            intent?.extras?.let { set(DEFAULT_ARGS_KEY, it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The SDK's Koin application is started by its lifecycle listener while super.onCreate
        // runs, before any screen (or this activity) resolves anything from it.
        super.onCreate(savedInstanceState)
        ConfigHolder.config = ConfigHolder.ClientConfig(cliId = intent.getStringExtra(ARG_CLIENT_ID))
        // The language picked on the language screen outlives the recreation it triggers.
        LanguageUpdater.updateLanguage(this, LocaleManager.currentLanguage())
        setContentView(R.layout.metamap_activity_verification)
    }

    override fun onStart() {
        super.onStart()
        // After a recreation past the prefetch screen, the navigation is rebuilt at once so it
        // restores its step index and keeps saving it.
        if (!isOnPrefetchScreen()) navigation
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(screenCallbacks)
        // The navigation holds this activity; a recreated activity gets a new one.
        activityScope.clear()
        super.onDestroy()
    }

    /**
     * While the flow is still loading there is nothing to confirm, so close ends the screen;
     * afterwards it asks whether to leave the verification.
     */
    private fun onCloseClicked() {
        if (isOnPrefetchScreen()) {
            finish()
        } else {
            navigation?.navigateTo(ExitFragment.getExitDestination())
        }
    }

    private fun isOnPrefetchScreen(): Boolean {
        val controller = navController ?: return true
        val current = controller.currentDestination ?: return false
        return current.id == controller.graph.startDestination
    }

    companion object {
        private const val ARG_CLIENT_ID = "ARG_CLIENT_ID"
    }
}
