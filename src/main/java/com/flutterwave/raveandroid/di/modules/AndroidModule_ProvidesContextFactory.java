/*
 * Adapts AndroidModule to a javax.inject Provider: create wraps a module, and each get reads the
 * module's Context.
 */
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesContextFactory implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The null check runs on every get rather than at create, so a null Context throws a
    // NullPointerException only when it is first asked for.
    return Preconditions.checkNotNull(module.providesContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }
}
