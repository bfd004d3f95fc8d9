/*
 * Hands out the EventLogger service that one EventLoggerModule builds. get, provideInstance and
 * the proxy form a chain ending in the module's providesEventLoggerService call. The factory
 * therefore adds no caching of its own, and any sharing must come from the module.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.EventLoggerService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EventLoggerModule_ProvidesEventLoggerServiceFactory implements Provider {
  /**
   * Must be non-null: the proxy calls a method on it, so a null module throws NullPointerException
   * on the first get.
   */
  private final EventLoggerModule module;

  public EventLoggerModule_ProvidesEventLoggerServiceFactory(EventLoggerModule module) {
    this.module = module;
  }

  @Override
  public EventLoggerService get() {
    return provideInstance(module);
  }

  public static EventLoggerModule_ProvidesEventLoggerServiceFactory create(
      EventLoggerModule module) {
    return new EventLoggerModule_ProvidesEventLoggerServiceFactory(module);
  }

  public static EventLoggerService provideInstance(EventLoggerModule module) {
    return proxyProvidesEventLoggerService(module);
  }

  /**
   * Calls providesEventLoggerService anew each time. The result goes through Preconditions.checkNotNull with the null
   * message.
   */
  public static EventLoggerService proxyProvidesEventLoggerService(EventLoggerModule instance) {
    return Preconditions.checkNotNull(instance.providesEventLoggerService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
