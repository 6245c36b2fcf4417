package com.gallarex.BAnimalphotoeditior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_VSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void launcherOpensTheMainMenuAfterTheSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Amezing_VSplash splash = Robolectric.buildActivity(Amezing_VSplash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Amezing_SplashNEW.class.getName(), next.getComponent().getClassName());
        Amezing_SplashNEW menu = Robolectric.buildActivity(Amezing_SplashNEW.class, next).setup().get();
        assertNotNull(menu.findViewById(R.id.start));
        assertNotNull(menu.findViewById(R.id.mycreation));
        assertNotNull(menu.findViewById(R.id.rate));
    }
}
