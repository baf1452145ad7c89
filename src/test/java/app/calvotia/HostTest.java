package app.calvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LifecycleState;
import unnamed.RecreationTarget;
import unnamed.SecureSessionHelper;
import unnamed.StateProvider;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    @Test
    public void lifecycleAndSavedStateSurviveARecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        shadowOf(first.webView).pushEntryToHistory(WebScreenTest.START + "?page=2");
        assertEquals(LifecycleState.RESUMED, first.lifecycleRegistry.state);
        controller.pause().stop();
        assertEquals(LifecycleState.CREATED, first.lifecycleRegistry.state);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertNotNull(saved.getBundle(KEY).getBundle("android:support:lifecycle"));

        controller.start().resume().recreate();
        MainActivity second = controller.get();
        assertEquals(LifecycleState.DESTROYED, first.lifecycleRegistry.state);
        assertEquals(LifecycleState.RESUMED, second.lifecycleRegistry.state);
        SecureSessionHelper registry = (SecureSessionHelper) second.savedStateRegistryController.secondary;
        assertNotNull(registry.consumeRestoredStateForKey("android:support:lifecycle"));
        assertNull(registry.consumeRestoredStateForKey("android:support:lifecycle"));
        // The WebView's history came back, so the start page was not loaded over it.
        assertEquals(WebScreenTest.START + "?page=2", shadowOf(second.webView).getLastLoadedUrl());
    }

    @Test
    public void registryRecreatesFindsProvidersAndRestoresOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SecureSessionHelper registry = (SecureSessionHelper) activity.savedStateRegistryController.secondary;
        registry.enableRecreation();
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);
        Bundle restarter = saved.getBundle(KEY).getBundle("androidx.savedstate.Restarter");
        assertTrue(restarter.getStringArrayList("classes_to_restore").contains(RecreationTarget.class.getName()));
        assertThrows(IllegalStateException.class, registry::enableRecreation);

        assertNull(registry.getHandlesProvider());
        StateProvider handles = Bundle::new;
        registry.registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handles);
        assertSame(handles, registry.getHandlesProvider());
        assertThrows(IllegalArgumentException.class, () -> registry.registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handles));
        assertThrows(IllegalStateException.class, () -> activity.savedStateRegistryController.performRestore(null));
    }
}
