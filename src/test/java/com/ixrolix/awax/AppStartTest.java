package com.ixrolix.awax;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLauncherIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AwaxApp);
        assertNotNull(ApiClient.instance);
        assertNotNull(Robolectric.buildActivity(SplashScreen.class).setup().get());
    }
}
