/*
 * Creates WebModule objects for Dagger by reading a WebContract view from the provider and passing
 * it to the module's constructor. Each get reads the provider again and returns a new module;
 * newWebModule takes the view directly.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

import javax.inject.Provider;

public final class WebModule_Factory implements Provider {
  private final Provider<WebContract.View> viewProvider;

  public WebModule_Factory(Provider<WebContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public WebModule get() {
    return provideInstance(viewProvider);
  }

  public static WebModule_Factory create(Provider<WebContract.View> viewProvider) {
    return new WebModule_Factory(viewProvider);
  }

  public static WebModule newWebModule(WebContract.View view) {
    return new WebModule(view);
  }

  public static WebModule provideInstance(Provider<WebContract.View> viewProvider) {
    return new WebModule(viewProvider.get());
  }
}
