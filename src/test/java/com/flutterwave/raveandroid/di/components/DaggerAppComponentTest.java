/*
 * Checks that the generated component builder refuses to build without the Android module, even
 * with the network module set. It must throw IllegalStateException with the module's full class
 * name in the message.
 */
package com.flutterwave.raveandroid.di.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.flutterwave.raveandroid.di.modules.NetworkModule;

import org.junit.Test;

public class DaggerAppComponentTest {

    @Test
    public void buildWithoutTheAndroidModuleThrows() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> DaggerAppComponent.builder().networkModule(new NetworkModule("http://127.0.0.1/")).build());
        assertEquals("com.flutterwave.raveandroid.di.modules.AndroidModule must be set", e.getMessage());
    }
}
