/*
 * Supplies EventLoggerModule objects. create always returns the one shared factory, yet every get,
 * provideInstance or newEventLoggerModule call constructs a new module, since the module takes no
 * dependencies.
 */
package com.flutterwave.raveandroid.di.modules;

import javax.inject.Provider;

public final class EventLoggerModule_Factory implements Provider {
  private static final EventLoggerModule_Factory INSTANCE = new EventLoggerModule_Factory();

  @Override
  public EventLoggerModule get() {
    return provideInstance();
  }

  public static EventLoggerModule_Factory create() {
    return INSTANCE;
  }

  public static EventLoggerModule newEventLoggerModule() {
    return new EventLoggerModule();
  }

  public static EventLoggerModule provideInstance() {
    return new EventLoggerModule();
  }
}
