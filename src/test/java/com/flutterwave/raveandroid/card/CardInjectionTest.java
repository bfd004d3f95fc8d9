/*
 * Builds the app's Dagger component the way a host would, pointing the network and event-logger
 * modules at a local event-log server. It then injects a CardFragment through the card
 * subcomponent and checks each field the presenter receives. The server runs only for the try
 * block. Port 0 lets it take any free port, and both modules use its base URL.
 */
package com.flutterwave.raveandroid.card;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.flutterwave.raveandroid.di.components.AppComponent;
import com.flutterwave.raveandroid.di.components.DaggerAppComponent;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule;
import com.flutterwave.raveandroid.di.modules.NetworkModule;

import eventlog.EventLogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A host builds the payment component and injects the card screen's presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardInjectionTest {

    @Test
    public void theCardFragmentGetsItsPresenterWithItsValidators() throws Exception {
        try (EventLogServer events = EventLogServer.start(0)) {
            Context context = RuntimeEnvironment.getApplication();
            AppComponent component = DaggerAppComponent.builder()
                    .androidModule(new AndroidModule(context))
                    .networkModule(new NetworkModule(events.baseUrl()))
                    .eventLoggerModule(new EventLoggerModule(events.baseUrl()))
                    .build();

            CardFragment fragment = new CardFragment();
            // plus creates the card subcomponent bound to this fragment, which becomes the
            // presenter's view.
            component.plus(new CardModule(fragment)).inject(fragment);

            CardPresenter presenter = fragment.presenter;
            assertNotNull(presenter);
            assertSame(fragment, presenter.mView);
            assertSame(context, presenter.context);
            // The two numbers differ only in the last digit, and 4242 4242 4242 4242 passes the
            // Luhn check while the other fails it, so the validator checks more than the format.
            assertTrue(presenter.cardNoValidator.isCardNoStrValid("4242 4242 4242 4242"));
            assertFalse(presenter.cardNoValidator.isCardNoStrValid("4242 4242 4242 4241"));
            assertTrue(presenter.cvvValidator.isCvvValid("123"));
            // Month 13 cannot be valid whatever the year.
            assertFalse(presenter.cardExpiryValidator.isCardExpiryValid("13/99"));
            assertTrue(presenter.amountValidator.isAmountValid("150.50"));
            assertFalse(presenter.emailValidator.isEmailValid("not an email"));
            // the network request and gson are the component's single instances
            assertSame(component.networkImpl(), presenter.networkRequest);
            assertSame(component.gson(), presenter.gson);
            // Only its presence is checked here; EventLoggerTest covers what it sends.
            assertNotNull(presenter.eventLogger);
        }
    }
}
