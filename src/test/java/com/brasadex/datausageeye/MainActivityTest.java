package com.brasadex.datausageeye;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class MainActivityTest {
    @Test
    public void startShowsTheHomeDestination() {
        ShadowNetworkStatsManager.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.action_DataUsage,
                Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
    }
}
