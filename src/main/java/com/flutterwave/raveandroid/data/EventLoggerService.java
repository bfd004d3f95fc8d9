package com.flutterwave.raveandroid.data;

import tl.b_2;

import wl.a_2;
import wl.o_2;

public interface EventLoggerService {
    /**
     * Each call carries exactly one EventBody to a fixed path.
     */
    @o_2("/staging/sendevent")
    b_2<String> logEvent(@a_2 EventBody eventBody);
}
