package app.calvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.FragmentHostCallback;
import unnamed.FragmentManagerCore;
import unnamed.FragmentTransactionRecord;
import unnamed.LifecycleFragment;
import unnamed.LifecycleState;

@RunWith(RobolectricTestRunner.class)
public class FragmentTest {
    static FragmentManagerCore manager(MainActivity activity) {
        return ((FragmentHostCallback) activity.fragments.host).fragmentManager;
    }

    static LifecycleFragment add(FragmentManagerCore manager, String tag) {
        LifecycleFragment fragment = new LifecycleFragment();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
        transaction.addOperation(0, fragment, tag);
        transaction.commit(true, false);
        manager.execPendingActions(true);
        return fragment;
    }

    @Test
    public void addedFragmentsMoveWithTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        FragmentManagerCore manager = manager(controller.get());
        LifecycleFragment fragment = add(manager, "f");
        assertSame(fragment, manager.findFragmentByTag("f"));
        assertSame(manager.host, fragment.host);
        assertEquals(LifecycleState.CREATED, fragment.lifecycleRegistry.state);
        controller.start();
        assertEquals(LifecycleState.STARTED, fragment.lifecycleRegistry.state);
        controller.resume();
        assertEquals(LifecycleState.RESUMED, fragment.lifecycleRegistry.state);
        controller.pause();
        assertEquals(LifecycleState.STARTED, fragment.lifecycleRegistry.state);
        controller.stop();
        assertEquals(LifecycleState.CREATED, fragment.lifecycleRegistry.state);
        controller.destroy();
        assertEquals(LifecycleState.DESTROYED, fragment.lifecycleRegistry.state);
    }

    @Test
    public void stateIsSavedUntilTheActivityMovesOn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FragmentManagerCore manager = manager(activity);
        assertFalse(manager.isStateSaved());
        controller.saveInstanceState(new Bundle());
        assertTrue(manager.isStateSaved());
        activity.onNewIntent(new Intent());
        assertFalse(manager.isStateSaved());
        controller.pause().stop();
        assertTrue(manager.isStateSaved());
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        assertFalse(manager.isStateSaved());
        controller.saveInstanceState(new Bundle());
        controller.start();
        assertFalse(manager.isStateSaved());
    }

    @Test
    public void dumpPrintsTheActivityAndItsFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        add(manager(activity), "androidx.biometric.BiometricFragment");
        StringWriter out = new StringWriter();
        activity.dump("", null, new PrintWriter(out), new String[0]);
        String dump = out.toString();
        assertTrue(dump, dump.contains("Local FragmentActivity " + Integer.toHexString(System.identityHashCode(activity)) + " State:\n"));
        assertTrue(dump, dump.contains("  mCreated=true mResumed=true mStopped=false\n"));
        assertTrue(dump, dump.contains("#0: LifecycleFragment tag=androidx.biometric.BiometricFragment state=7\n"));
        StringWriter autofill = new StringWriter();
        activity.dump("", null, new PrintWriter(autofill), new String[] {"--autofill"});
        assertFalse(autofill.toString().contains("Local FragmentActivity"));
        assertFalse(activity.onMenuItemSelected(6, new RoboMenuItem()));
    }
}
