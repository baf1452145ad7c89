/*
 * Hosts one WebView inside a fragment-capable activity and sends each activity lifecycle callback
 * on to both the embedded fragment manager and the lifecycle registry. onCreate sets up
 * edge-to-edge system bars with a marker view, inflates the layout and configures the WebView.
 * Where the WebView supports both web message listeners and document-start scripts, it also
 * registers a bridge listener and injects a bundled script, each limited to a single origin. The
 * first URL comes from restored WebView state or, failing that, from the launching intent's data
 * resolved by sessionHelper, and onNewIntent loads later deep links the same way. The webView
 * field is shared by pause, resume, save and destroy, and each of them throws if onCreate has not
 * set it.
 */
package app.calvotia;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import unnamed.ActivityListener;
import unnamed.ActivityResultCallback;
import unnamed.ActivityResultLauncher;
import unnamed.BackPressHandler;
import unnamed.BoundaryInvoker;
import unnamed.ContextAwareHelper;
import unnamed.ContextListener;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeSetup;
import unnamed.FragmentController;
import unnamed.FragmentHostActivity;
import unnamed.FragmentHostCallback;
import unnamed.FragmentManagerCore;
import unnamed.InsetsListener;
import unnamed.LifecycleEvent;
import unnamed.LifecycleFragment;
import unnamed.LifecycleRegistry;
import unnamed.LifecycleState;
import unnamed.LoaderStore;
import unnamed.LoaderViewModel;
import unnamed.MarkerView;
import unnamed.PlatformVersion;
import unnamed.Preconditions;
import unnamed.ReaderHelper;
import unnamed.ResultContract;
import unnamed.RetryClickListener;
import unnamed.SavedStateRegistrar;
import unnamed.SecureSessionHelper;
import unnamed.SuppressedHelper;
import unnamed.SystemBarStyle;
import unnamed.ThemeDetector;
import unnamed.Utf8Holder;
import unnamed.ViewCompat;
import unnamed.ViewLifecycleOwner;
import unnamed.WebViewBoundary;
import unnamed.WebViewBridgeListener;
import unnamed.WebViewChromeClient;
import unnamed.WebViewClientImpl;
import unnamed.WebViewProviderAdapter;

/**
 * The created, resumed and stopped flags track the activity's own lifecycle; created also guards a
 * one-time fragment dispatch in onStart, and all three are printed by dump.
 */
public final class MainActivity extends FragmentHostActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Owns the fragment host; each fragment call below reaches FragmentManagerCore by casting
     * fragments.host to FragmentHostCallback.
     */
    public final FragmentController fragments = new FragmentController(new FragmentHostCallback(this));
    public ValueCallback filePathCallback;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public PermissionRequest pendingPermissionRequest;
    /**
     * loadUrl clears this before every navigation, so it never carries over from the previous
     * page.
     */
    public boolean pageLoaded;
    /**
     * Set on the first onStart so that dispatchStateChange(4) in that branch runs once per
     * activity instance.
     */
    public boolean created;
    public boolean resumed;
    /**
     * Registered in the constructor, so it exists before any lifecycle callback runs.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Starts true because the activity has not started yet; onStart clears it and onStop sets it
     * again.
     */
    public boolean stopped = true;
    /**
     * Looked up from R.id.unreachable in onCreate.
     */
    public View unreachableView;
    public final ActivityResultLauncher fileChooserLauncher;
    /**
     * Supplies the single allowed origin (primary) for the bridge and the injected script, and
     * turns deep-link data into the URL to load.
     */
    public final SecureSessionHelper sessionHelper;
    /**
     * Stays null until onCreate; every access checks it and throws through
     * throwUninitializedProperty with the name "web".
     */
    public WebView webView;

    /**
     * Registers the saved-state provider, the configuration, new-intent and context listeners, and
     * both result launchers during construction, so all of them exist before onCreate.
     */
    public MainActivity() {
        super();
        ((SecureSessionHelper) this.savedStateRegistryController.secondary).registerProvider("android:support:lifecycle", new SavedStateRegistrar(this, (byte) 1));
        ActivityListener configurationListener = new ActivityListener(this, (byte) 0);
        this.configurationListeners.add(configurationListener);
        ActivityListener newIntentListener = new ActivityListener(this, (byte) 1);
        this.newIntentListeners.add(newIntentListener);
        ContextListener contextListener = new ContextListener(this, (byte) 1);
        ContextAwareHelper helper = this.contextAwareHelper;
        // Notify at once if a context is already available, then keep listening.
        FragmentHostActivity context = helper.context;
        if (context != null) {
            contextListener.onContextAvailable(context);
        }
        helper.listeners.add(contextListener);
        this.sessionHelper = new SecureSessionHelper((byte) 13);
        ResultContract permissionContract = new ResultContract((byte) 2);
        // The two launchers differ only in their contract and callback selector; both deliver
        // results back to this activity.
        this.permissionLauncher = registerForActivityResult(new ActivityResultCallback(this, (byte) 0), permissionContract);
        ResultContract fileChooserContract = new ResultContract((byte) 1);
        this.fileChooserLauncher = registerForActivityResult(new ActivityResultCallback(this, (byte) 1), fileChooserContract);
    }

    /**
     * Clears pageLoaded before navigating, so the flag only describes the new page; throws if
     * webView has not been set yet.
     */
    public final void loadUrl(String url) {
        this.pageLoaded = false;
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwUninitializedProperty("web");
            throw null;
        }
        webView.loadUrl(url);
    }

    /**
     * Walks the fragment tree depth-first and lowers every view lifecycle and fragment lifecycle
     * at STARTED or later to CREATED. It returns true if anything moved, so onStop can repeat
     * until a pass changes nothing. Example: a started parent with a started child gives true on
     * the first pass, because the child, the parent's view and the parent all move; the second
     * pass finds nothing and returns false.
     */
    public static boolean stopChildFragments(FragmentManagerCore fragmentManager) {
        boolean changed = false;
        for (Object item : fragmentManager.fragmentStore.getFragments()) {
            LifecycleFragment fragment = (LifecycleFragment) item;
            if (fragment != null) {
                FragmentHostCallback host = fragment.host;
                // Recurses only into fragments whose host has a host object, meaning they are
                // attached.
                if ((host == null ? null : host.hostObject) != null) {
                    changed |= stopChildFragments(fragment.getChildFragmentManager());
                }
                ViewLifecycleOwner viewLifecycleOwner = fragment.viewLifecycleOwner;
                if (viewLifecycleOwner != null) {
                    // Initializes the view owner before its registry state is read.
                    viewLifecycleOwner.initialize();
                    if (viewLifecycleOwner.lifecycleRegistry.state.compareTo(LifecycleState.STARTED) >= 0) {
                        LifecycleRegistry viewRegistry = viewLifecycleOwner.lifecycleRegistry;
                        // enforceMainThread tags the check with "setCurrentState"; the move must
                        // happen on the main thread.
                        viewRegistry.enforceMainThread("setCurrentState");
                        viewRegistry.moveToState(LifecycleState.CREATED);
                        changed = true;
                    }
                }
                if (fragment.lifecycleRegistry.state.compareTo(LifecycleState.STARTED) >= 0) {
                    LifecycleRegistry fragmentRegistry = fragment.lifecycleRegistry;
                    fragmentRegistry.enforceMainThread("setCurrentState");
                    fragmentRegistry.moveToState(LifecycleState.CREATED);
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        boolean hasArgs = args != null && args.length != 0;
        if (hasArgs) {
            switch (args[0]) {
                // --autofill returns after the base dump on every API level; the other options
                // return only from their API level up and otherwise fall through to the state
                // dump.
                case "--autofill":
                    return;
                case "--contentcapture":
                    if (Build.VERSION.SDK_INT >= 29) {
                        return;
                    }
                    break;
                case "--dump-dumpable":
                case "--list-dumpables":
                    if (Build.VERSION.SDK_INT >= 33) {
                        return;
                    }
                    break;
                case "--translation":
                    if (Build.VERSION.SDK_INT >= 31) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        writer.print(prefix);
        writer.print("Local FragmentActivity ");
        // The identity hash in hex tells apart several instances in one dump.
        writer.print(Integer.toHexString(System.identityHashCode(this)));
        writer.println(" State:");
        String innerPrefix = prefix + "  ";
        writer.print(innerPrefix);
        writer.print("mCreated=");
        writer.print(this.created);
        writer.print(" mResumed=");
        writer.print(this.resumed);
        writer.print(" mStopped=");
        writer.println(this.stopped);
        // The loader view model is looked up only while the activity is attached to an
        // application.
        if (this.getApplication() != null) {
            LoaderStore loaderStore = ((LoaderViewModel) new FragmentController(this.getViewModelStore(), LoaderViewModel.FACTORY).getViewModel(LoaderViewModel.class)).loaders;
            if (loaderStore.size > 0) {
                writer.print(innerPrefix);
                writer.println("Loaders:");
                if (loaderStore.size > 0) {
                    if (loaderStore.valueAt(0) == null) {
                        writer.print(innerPrefix);
                        writer.print("  #");
                        if (loaderStore.size > 0) {
                            writer.print(loaderStore.keys[0]);
                            writer.print(": ");
                            throw null;
                        } else {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                    } else {
                        // With a non-null first loader, the loader dump is handed off and the
                        // method returns without the fragment dump below.
                        InsetsListener.dumpLoaderInfo();
                        return;
                    }
                }
            }
        }
        ((FragmentHostCallback) this.fragments.host).fragmentManager.dump(prefix, fd, writer, args);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The base class gets the first chance, and a true result ends dispatch there.
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        // Only context-menu selections are forwarded to the fragments.
        if (featureId != Window.FEATURE_CONTEXT_MENU) {
            return false;
        }
        return ((FragmentHostCallback) this.fragments.host).fragmentManager.dispatchContextItemSelected();
    }

    /**
     * Runs the base onCreate, marks ON_CREATE, then clears the fragment manager's saved and
     * stopped flags before dispatchStateChange(1). onCreate calls this before setContentView, so
     * fragments have moved past their initial state before the layout inflates through
     * onCreateView.
     */
    public final void performCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
        FragmentManagerCore fragmentManager = ((FragmentHostCallback) this.fragments.host).fragmentManager;
        fragmentManager.stateSaved = false;
        fragmentManager.stopped = false;
        // Clearing the saved-state flags before dispatching follows the same pattern as onStart
        // and onPostResume.
        fragmentManager.nonConfig.isStateSaved = false;
        fragmentManager.dispatchStateChange(1);
    }

    /**
     * Fragments are destroyed before the registry sees ON_DESTROY; onDestroy calls this only after
     * destroying the WebView.
     */
    public final void performDestroy() {
        super.onDestroy();
        ((FragmentHostCallback) this.fragments.host).fragmentManager.dispatchDestroy();
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }

    /**
     * Cancels any pending transition before fragments drop to state 5, and posts ON_PAUSE after
     * them, the reverse of the order used on the way up.
     */
    public final void performPause() {
        super.onPause();
        this.resumed = false;
        FragmentManagerCore fragmentManager = ((FragmentHostCallback) this.fragments.host).fragmentManager;
        if (fragmentManager.pendingTransition != null) {
            fragmentManager.cancelPendingTransition();
        }
        fragmentManager.dispatchStateChange(5);
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }

    /**
     * noteStateNotSaved runs before super.onResume, and pending fragment actions run right after
     * it; ON_RESUME itself is posted later, in onPostResume.
     */
    public final void performResume() {
        FragmentController fragments = this.fragments;
        fragments.noteStateNotSaved();
        super.onResume();
        this.resumed = true;
        ((FragmentHostCallback) fragments.host).fragmentManager.execPendingActions(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Marks state as not saved before the result is delivered, so fragment transactions
        // committed from result handlers are allowed.
        this.fragments.noteStateNotSaved();
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Everything runs inside one try block so that checked exceptions from reading the asset and
     * from reflection are rethrown unchecked through sneakyThrow.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // One colour serves as both the light and the dark value of both the status bar and
            // the navigation bar.
            int colorId = this.getColor(R.color.bar);
            SystemBarStyle statusBarStyle = new SystemBarStyle(colorId, colorId, new ThemeDetector((byte) 2));
            SystemBarStyle navigationBarStyle = new SystemBarStyle(colorId, colorId, new ThemeDetector((byte) 2));
            View decorView = this.getWindow().getDecorView();
            // The implementation is cached in the static EdgeToEdge.impl and chosen by API level
            // once per process; for example, API 33 gets EdgeToEdgeApi30 and API 28 gets
            // EdgeToEdgeBase.
            EdgeToEdgeBase impl = EdgeToEdge.impl;
            if (impl == null) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 35) {
                    impl = new EdgeToEdgeApi35();
                } else if (sdkInt >= 30) {
                    impl = new EdgeToEdgeApi30();
                } else if (sdkInt >= 29) {
                    impl = new EdgeToEdgeApi29();
                } else {
                    impl = new EdgeToEdgeBase();
                }
                EdgeToEdge.impl = impl;
            }
            EdgeToEdgeController controller = impl;
            EdgeToEdgeSetup setup = new EdgeToEdgeSetup(controller, statusBarStyle, navigationBarStyle, this, decorView);
            ViewGroup decorGroup = (ViewGroup) decorView;
            // Add a hidden marker view to the decor view unless one is already there.
            int index = 0;
            // Example: with three untagged children, index reaches 3 and the marker is appended. A
            // child at index 1 whose tag is an EdgeToEdgeController ends the loop early, so
            // running onCreate again does not add a second marker.
            while (true) {
                if (index >= decorGroup.getChildCount()) {
                    Context context = decorGroup.getContext();
                    View marker = new MarkerView(setup, context);
                    marker.setTag(controller);
                    // Together with setWillNotDraw the marker takes no layout space and never
                    // draws.
                    marker.setVisibility(View.GONE);
                    marker.setWillNotDraw(true);
                    decorGroup.addView(marker);
                    break;
                }
                int nextIndex = index + 1;
                View childAt = decorGroup.getChildAt(index);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                if (childAt.getTag() instanceof EdgeToEdgeController) {
                    break;
                }
                index = nextIndex;
            }
            // Runs the setup only once the marker is present in the decor view.
            setup.run();
            Window window = this.getWindow();
            // Applies the API-specific window adjustments after the bar styles are set.
            controller.adjustWindow(window);
            // Fragment creation happens before setContentView, because inflation routes views
            // through the fragment manager's factory.
            this.performCreate(bundle);
            this.setContentView(R.layout.main);
            this.webView = this.findViewById(R.id.web);
            this.unreachableView = this.findViewById(R.id.unreachable);
            View rootView = this.findViewById(R.id.root);
            InsetsListener insetsListener = new InsetsListener();
            // The root view handles insets itself, since edge-to-edge content draws behind the
            // system bars.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

            // This is a static switch, so it turns debugging off for every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false);
            WebView webView = this.webView;
            if (webView == null) {
                Preconditions.throwUninitializedProperty("web");
                throw null;
            }
            WebSettings settings = webView.getSettings();
            // JavaScript and DOM storage are on and media may autoplay; file and content URL
            // access are off, and pages cannot open extra windows.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setSupportMultipleWindows(false);
            // Adds a fixed suffix to the default user agent so that pages can tell they run inside
            // this app.
            settings.setUserAgentString(settings.getUserAgentString() + " MaatAndroid/1.0.0");
            webView.setWebViewClient(new WebViewClientImpl(this));
            webView.setWebChromeClient(new WebViewChromeClient(this));
            boolean listenerSupported = ReaderHelper.isFeatureSupported("WEB_MESSAGE_LISTENER");
            SecureSessionHelper session = this.sessionHelper;
            // Expose the device bridge and inject device-key.js before page scripts run.
            if (listenerSupported && ReaderHelper.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
                // The listener is limited to one origin, session.primary. Frames from any
                // other origin cannot post to maatDevice.
                Set allowedOrigins = Collections.singleton((String) session.primary);
                SecureSessionHelper messageHandler = new SecureSessionHelper(session, new SecureSessionHelper(this));
                // Checks the specific listener feature again and throws instead of calling through
                // a provider that lacks it.
                if (!ReaderHelper.webMessageListener.isSupported()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                WebViewProviderAdapter adapter = WebViewBoundary.getProvider(webView);
                String[] origins = (String[]) allowedOrigins.toArray(new String[0]);
                WebViewProviderBoundaryInterface boundary = adapter.boundary;
                FragmentController listenerWrapper = new FragmentController(messageHandler);
                // The bridge is registered before any page loads, because loadUrl runs only at the
                // end of onCreate.
                boundary.addWebMessageListener("maatDevice", origins, new WebViewBridgeListener(listenerWrapper));
                InputStream stream = this.getAssets().open("device-key.js");
                InputStreamReader reader = new InputStreamReader(stream, Utf8Holder.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                String bootstrapJs;
                try {
                    StringWriter textWriter = new StringWriter();
                    char[] buffer = new char[8192];
                    // Reads in chunks of up to 8192 chars until read returns -1; a 20000-char
                    // asset arrives as 8192, 8192 and 3616.
                    for (int read = bufferedReader.read(buffer); read >= 0; read = bufferedReader.read(buffer)) {
                        textWriter.write(buffer, 0, read);
                    }
                    bootstrapJs = textWriter.toString();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        try {
                            bufferedReader.close();
                        } catch (Throwable closeError) {
                            if (e != closeError) {
                                Integer apiLevel = PlatformVersion.sdkInt;
                                // Below KITKAT, addSuppressed is called through a reflective
                                // handle, and only if one was found.
                                if (apiLevel != null && apiLevel < Build.VERSION_CODES.KITKAT) {
                                    Method addSuppressed = SuppressedHelper.addSuppressedMethod;
                                    if (addSuppressed != null) {
                                        addSuppressed.invoke(e, closeError);
                                    }
                                } else {
                                    e.addSuppressed(closeError);
                                }
                            }
                        }
                    }
                }
                // On success the reader is closed here instead of in the failure path.
                bufferedReader.close();
                // The script uses the same single origin as the message listener.
                Set bootstrapOrigins = Collections.singleton((String) session.primary);
                if (!ReaderHelper.documentStartScript.isSupported()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                WebViewProviderAdapter scriptAdapter = WebViewBoundary.getProvider(webView);
                String[] scriptOrigins = (String[]) bootstrapOrigins.toArray(new String[0]);
                BoundaryInvoker.castTo(ScriptHandlerBoundaryInterface.class, scriptAdapter.boundary.addDocumentStartJavaScript(bootstrapJs, scriptOrigins));
            }
            // The retry button and the back-press handler both receive this activity.
            this.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
            // Passing this as the lifecycle owner ties the back callback to the activity's
            // lifecycle.
            this.getOnBackPressedDispatcher().addCallback(new BackPressHandler(this), this);
            if (bundle != null) {
                // restoreState returns null when nothing was restored; only then does the code
                // fall through and load a fresh start URL.
                if (webView.restoreState(bundle) != null) {
                    return;
                }
            }
            Intent intent = this.getIntent();
            // On a fresh start the deep link comes from the launching intent's data. A missing
            // intent passes null to resolveStartUrl.
            this.loadUrl(session.resolveStartUrl(intent != null ? intent.getDataString() : null));
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, checked or not.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries data triggers a load; an intent without data leaves the
        // current page alone.
        String deepLink = intent.getDataString();
        if (deepLink != null) {
            String finalUrl = this.sessionHelper.resolveStartUrl(deepLink);
            this.loadUrl(finalUrl);
        }
    }

    @Override
    public final void onPause() {
        // The WebView is paused before the fragments are paused.
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
            this.performPause();
        } else {
            Preconditions.throwUninitializedProperty("web");
            throw null;
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // ON_RESUME is posted here rather than in onResume; fragments then get
        // dispatchStateChange(7) with their saved flags cleared.
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
        FragmentManagerCore fragmentManager = ((FragmentHostCallback) this.fragments.host).fragmentManager;
        fragmentManager.stateSaved = false;
        fragmentManager.stopped = false;
        fragmentManager.nonConfig.isStateSaved = false;
        fragmentManager.dispatchStateChange(7);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Marks state as not saved before permission results are delivered, as onActivityResult
        // does.
        this.fragments.noteStateNotSaved();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        // Fragments resume before the WebView does, the reverse of the order in onPause.
        this.performResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        } else {
            Preconditions.throwUninitializedProperty("web");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the WebView's history into the same bundle that onCreate later passes to
        // restoreState.
        super.onSaveInstanceState(outState);
        WebView webView = this.webView;
        if (webView != null) {
            webView.saveState(outState);
        } else {
            Preconditions.throwUninitializedProperty("web");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        // On the first start only, fragments get dispatchStateChange(4). Every start then runs
        // pending actions, posts ON_START and dispatches state 5, with the saved flags cleared
        // before each dispatch.
        this.fragments.noteStateNotSaved();
        FragmentHostCallback hostCallback = (FragmentHostCallback) this.fragments.host;
        super.onStart();
        this.stopped = false;
        if (!this.created) {
            this.created = true;
            FragmentManagerCore fragmentManager = hostCallback.fragmentManager;
            fragmentManager.stateSaved = false;
            fragmentManager.stopped = false;
            fragmentManager.nonConfig.isStateSaved = false;
            fragmentManager.dispatchStateChange(4);
        }
        hostCallback.fragmentManager.execPendingActions(true);
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
        FragmentManagerCore fragmentManager = hostCallback.fragmentManager;
        fragmentManager.stateSaved = false;
        fragmentManager.stopped = false;
        fragmentManager.nonConfig.isStateSaved = false;
        fragmentManager.dispatchStateChange(5);
    }

    @Override
    public final void onStateNotSaved() {
        this.fragments.noteStateNotSaved();
    }

    @Override
    public final void onStop() {
        // Repeats stopChildFragments until a pass changes nothing, then marks the fragment manager
        // stopped and saved, dispatches state 4 and posts ON_STOP last.
        super.onStop();
        this.stopped = true;
        FragmentController fragments;
        do {
            fragments = this.fragments;
        } while (stopChildFragments(((FragmentHostCallback) fragments.host).fragmentManager));
        FragmentManagerCore fragmentManager = ((FragmentHostCallback) fragments.host).fragmentManager;
        fragmentManager.stopped = true;
        fragmentManager.nonConfig.isStateSaved = true;
        fragmentManager.dispatchStateChange(4);
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before fragments and the registry receive their destroy events.
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
            this.performDestroy();
        } else {
            Preconditions.throwUninitializedProperty("web");
            throw null;
        }
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The fragment manager's inflater factory gets the first try, and a null result falls back
        // to the base inflation.
        View fragment = ((FragmentHostCallback) this.fragments.host).fragmentManager.layoutInflaterFactory.onCreateView(parent, name, context, attrs);
        return fragment == null ? super.onCreateView(parent, name, context, attrs) : fragment;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // Does the same as the four-argument overload, with no parent view.
        View fragment = ((FragmentHostCallback) this.fragments.host).fragmentManager.layoutInflaterFactory.onCreateView(null, name, context, attrs);
        return fragment == null ? super.onCreateView(name, context, attrs) : fragment;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
