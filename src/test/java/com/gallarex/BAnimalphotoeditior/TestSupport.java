package com.gallarex.BAnimalphotoeditior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

public class TestSupport {

    /**
     * FileProvider caches its roots in a static map, which outlives a test's external storage
     * folder while Robolectric keeps the class loader: each test that shares files clears it.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // The cache is private, hence reflection; a support library without a field of this name
        // throws NoSuchFieldException here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Starts the activity that from started last, which must be of the expected class.
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the intent off Robolectric's queue; with nothing started it is null and the next
        // line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    // A one-finger event at view point (x, y), time milliseconds into the gesture.
    public static void touch(View view, int action, float x, float y, long time) {
        // Down time stays 1000, so time 50 gives event time 1050.
        MotionEvent event = MotionEvent.obtain(1000, 1000 + time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void touch(View view, int action, float x, float y) {
        touch(view, action, x, y, 0);
    }
}
