package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

import ej.a_2;

public final class WebModule_Factory implements a_2 {
  private final a_2<WebContract.View> viewProvider;

  public WebModule_Factory(a_2<WebContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public WebModule get() {
    return provideInstance(viewProvider);
  }

  public static WebModule_Factory create(a_2<WebContract.View> viewProvider) {
    return new WebModule_Factory(viewProvider);
  }

  /**
   * Builds the module from an already-resolved view.
   */
  public static WebModule newWebModule(WebContract.View view) {
    return new WebModule(view);
  }

  /**
   * Fetches the view from its provider on each call, building a new module every time.
   */
  public static WebModule provideInstance(a_2<WebContract.View> viewProvider) {
    return new WebModule(viewProvider.get());
  }
}
