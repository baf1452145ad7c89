/*
 * Activity base that wires lifecycle, saved state, listeners, result delivery and back handling
 * for MainActivity. Each lifecycle callback calls super and then forwards the matching event to
 * the registry; onCreate first restores saved state and announces the context. Results from
 * onActivityResult and onRequestPermissionsResult both pass through deliverResult. deliverResult
 * finds the launcher whose list index equals the request code and hands the contract's parsed
 * result to its callback. Back presses go to the registered handlers, newest first, before the
 * default.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity base that MainActivity stands on: its saved-state registry, the listeners that
 * MainActivity adds, result launchers, view models and back handlers.
 */
public abstract class FragmentHostActivity extends Activity implements RegistryOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * The controller wraps a StateRegistryCore bound to this activity. That core sits in the
     * controller's primary slot and holds the allowingSavingState flag that onStart and
     * onSaveInstanceState toggle.
     */
    public final SecureSessionHelper savedStateRegistryController = new SecureSessionHelper(new StateRegistryCore(this));
    public final ArrayList configurationListeners = new ArrayList();
    public final ArrayList newIntentListeners = new ArrayList();
    public final ContextAwareHelper contextAwareHelper = new ContextAwareHelper();
    // A launcher's index here is its request code.
    public final ArrayList launchers = new ArrayList();
    public final ArrayList backHandlers = new ArrayList();
    public final HashMap viewModels = new HashMap();

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.lifecycle;
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultCallback callback, ResultContract contract) {
        // The request code is the list size before the add, so codes follow registration order;
        // the third launcher registered, for example, gets code 2.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, this.launchers.size(), contract, callback);
        this.launchers.add(launcher);
        return launcher;
    }

    public HashMap getViewModelStore() {
        return this.viewModels;
    }

    // The activity dispatches its own back presses.
    public FragmentHostActivity getOnBackPressedDispatcher() {
        return this;
    }

    // A handler lives as long as its owner, this activity.
    public void addCallback(BackPressHandler handler, FragmentHostActivity owner) {
        // Later handlers are asked first, because onBackPressed walks the list from its end.
        this.backHandlers.add(handler);
    }

    @Override
    public void onBackPressed() {
        // Handlers are asked newest first, and the first one to return true consumes the press. If
        // none consumes it, the default back runs.
        for (int i = this.backHandlers.size() - 1; i >= 0; i--) {
            if (((BackPressHandler) this.backHandlers.get(i)).handleOnBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Restoring comes first, before the context listeners and super.onCreate, so anything they
        // read from the registry already holds the saved state.
        this.savedStateRegistryController.performRestore(bundle);
        // The context is set before the loop, so a listener can read it. Listeners added after
        // this point are not called by this loop.
        this.contextAwareHelper.context = this;
        for (Object listener : this.contextAwareHelper.listeners) {
            ((ContextListener) listener).onContextAvailable(this);
        }
        super.onCreate(bundle);
        // ON_CREATE is sent only after super.onCreate has returned.
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        // Saving is allowed again once the activity starts, which lifts the block set after
        // onSaveInstanceState.
        super.onStart();
        ((StateRegistryCore) this.savedStateRegistryController.primary).allowingSavingState = true;
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The registry saves into the same bundle after the framework's own state. Saving is then
        // blocked until the next onStart.
        this.savedStateRegistryController.performSave(outState);
        ((StateRegistryCore) this.savedStateRegistryController.primary).allowingSavingState = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each listener receives the new configuration; ActivityListener uses it only as a
        // trigger.
        for (Object listener : this.configurationListeners) {
            ((ActivityListener) listener).accept(newConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Object listener : this.newIntentListeners) {
            ((ActivityListener) listener).accept(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliverResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers reuse the result path. They become an OK result whose intent carries
        // the permission names and grant codes under the extras permissions and grants, which the
        // launcher's contract parses.
        deliverResult(requestCode, RESULT_OK, new Intent().putExtra("permissions", permissions).putExtra("grants", grantResults));
    }

    private void deliverResult(int requestCode, int resultCode, Intent data) {
        // Codes that registerForActivityResult never issued are dropped; a code of 5 with three
        // launchers, for example, finds none.
        if (requestCode < this.launchers.size()) {
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.launchers.get(requestCode);
            // The contract turns the raw result code and intent into the callback's value, such as
            // a list for the permission launcher or a Boolean for the prompt's.
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        }
    }
}
