/*
 * Bundles many unrelated helper roles into one class, where the final `kind` byte chosen at
 * construction decides which methods apply and what the untyped `primary` and `secondary` slots
 * hold. The main path is a web-page signing bridge. A kind-5 instance parses a JSON message from a
 * page port and hands "register" or "sign" to a kind-7 instance. That instance owns the activity
 * and an AndroidKeyStore, makes P-256 signing keys and opens a biometric prompt. Results go back
 * as JSON through `postJson`. The other roles cover origin checks for a fixed wallet page,
 * saved-state registry bookkeeping, parent-first fragment lifecycle dispatch, progress-bar
 * drawable tiling, image tinting and action-mode callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ImageView;

import app.calvotia.MainActivity;
import app.calvotia.R;

import java.io.IOException;
import java.net.URI;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecureSessionHelper {
    /**
     * Attributes read by the kind-0 branch of `loadFromAttributes`; position 0 (indeterminate
     * drawable) and position 1 (progress drawable) match its `getDrawable(0)` and `getDrawable(1)`
     * calls.
     */
    public static final int[] drawableAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    // Selects which role this instance plays.
    public final byte kind;
    /**
     * Untyped slots whose meaning depends on `kind`; each method casts them to the types its role
     * expects, so calling a method meant for another kind fails with a ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 13 stores the normalized origin in `primary` and the full page URL (origin plus a fixed
     * path) in `secondary`; every other kind given to this constructor gets the DefaultConfig and
     * DefaultState singletons instead.
     */
    public SecureSessionHelper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                {
                    // Trusted origin and the wallet page URL.
                    String origin = originOf("https://wallet.example");
                    if (origin == null) {
                        Checks.illegalArgument("not an origin: https://wallet.example");
                        throw null;
                    }
                    primary = origin;
                    // `resolveStartUrl` falls back to this page URL, and `isTrustedOrigin`
                    // compares against the origin in `primary`.
                    secondary = origin.concat("/app/wallet.html");
                    return;
                }
            default:
                {
                    DefaultConfig config = DefaultConfig.INSTANCE;
                    primary = config;
                    secondary = DefaultState.INSTANCE;
                    return;
                }
        }
    }

    /**
     * `optString` yields an empty string when "title" is missing. The title is cut to its first 60
     * characters and returned if any of them is not a space; otherwise "Vault" is used. For
     * example, an 80-character title keeps its first 60 characters, while "   " or a missing title
     * becomes "Vault".
     */
    public static String titleOf(JSONObject json) {
        String title = json.optString("title");
        int length = title.length();
        // Taking the smaller of 60 and the length keeps `substring` in range for short titles.
        String shortened = title.substring(0, 60 <= length ? 60 : length);
        for (int i = 0; i < shortened.length(); i++) {
            char charAt = shortened.charAt(i);
            // Both checks must fail for a character to count as visible, so spaces that only
            // `isSpaceChar` recognizes, such as a no-break space, still count as blank.
            if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                return shortened;
            }
        }
        return "Vault";
    }

    /**
     * Every keystore lookup, creation and deletion derives its alias through this one prefixing
     * step, so an id maps to the same entry everywhere.
     */
    public static String aliasFor(String id) {
        return "maat.key." + id;
    }

    /**
     * Returns the ids in array order, at most 20. A missing "credential_ids" array gives an empty
     * list. A JSONException from `getString` reaches `onMessage`, which answers "bad_request".
     */
    public static ArrayList getCredentialIds(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("credential_ids");
        if (array == null) {
            array = new JSONArray();
        }
        // Caps how many ids are read: with 25 entries only indices 0 to 19 are used.
        int count = Math.min(array.length(), 20);
        IntStepRange range;
        if (count <= Integer.MIN_VALUE) {
            range = IntStepRange.EMPTY;
        } else {
            // Bounds are inclusive, so for a count of 3 the range yields 0, 1 and 2 with step 1.
            range = new IntStepRange(0, count - 1, 1);
        }
        ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(range));
        Iterator iterator = range.iterator();
        // Drives the range's iterator through its fields: it reads `nextValue`, then either clears
        // `more` at `last` or advances by `step`, and stops once `more` is false.
        while (true) {
            StepIterator stepper = (StepIterator) iterator;
            boolean more = stepper.more;
            if (!more) {
                return list;
            }
            int index = stepper.nextValue;
            if (index == stepper.last) {
                if (!more) {
                    throw new NoSuchElementException();
                }
                stepper.more = false;
            } else {
                stepper.nextValue = stepper.step + index;
            }
            list.add(array.getString(index));
        }
    }

    public static String originOf(String url) {
        try {
            // Dereferences the argument so that a null URL throws here and the catch below turns
            // it into a null result.
            url.getClass();
            int hashIndex = url.indexOf('#', 0);
            // Only the part before the first '#' is parsed, so fragment content never affects the
            // origin or causes a parse failure.
            String withoutFragment = hashIndex != -1 ? url.substring(0, hashIndex) : url;
            URI uri = new URI(withoutFragment);
            String rawScheme = uri.getScheme();
            String scheme;
            if (rawScheme != null) {
                scheme = rawScheme.toLowerCase(Locale.ROOT);
            } else {
                scheme = null;
            }
            String rawHost = uri.getHost();
            String host;
            if (rawHost != null) {
                host = rawHost.toLowerCase(Locale.ROOT);
            } else {
                host = null;
            }
            // A URL that carries user info never yields an origin, so it can never equal a trusted
            // origin.
            if (host != null && (Utils.areEqual(scheme, "https") || Utils.areEqual(scheme, "http")) && uri.getUserInfo() == null) {
                // `getPort` returns -1 when no port is written; both -1 and the scheme default
                // collapse to the same origin string.
                int defaultPort = Utils.areEqual(scheme, "https") ? 443 : 80;
                if (uri.getPort() != -1 && uri.getPort() != defaultPort) {
                    return scheme + "://" + host + ":" + uri.getPort();
                }
                return scheme + "://" + host;
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Builds the failure reply {"id", "ok": false, "error"}; when `id` is null, JSONObject's `put`
     * removes the key, so the reply carries no id.
     */
    public static final void postError(Object id, MessagePortHandle port, String error) throws JSONException {
        JSONObject json = new JSONObject().put("id", id).put("ok", false).put("error", error);
        postJson(port, json);
    }

    public static final void postJson(MessagePortHandle port, JSONObject json) {
        // When the WebView lacks the message-listener feature, nothing is posted and the call
        // simply returns.
        if (ReaderHelper.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            String message = json.toString();
            // The feature flag can be present while posting is not available; that case throws
            // rather than dropping the message.
            if (!ReaderHelper.postMessageFeature.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            port.boundary.postMessage(message);
            return;
        }
    }

    /**
     * Kind 5 answers one page message on its port: "register" makes a key and signs its id,
     * "sign" signs the challenge with the first id that has a key. Anything else is a bad request.
     */
    public void onMessage(String message, MessagePortHandle port) throws JSONException, KeyStoreException {
        // `secondary` is the keystore-owning helper that does the actual key work; the replies are
        // produced from its callbacks.
        SecureSessionHelper device = (SecureSessionHelper) secondary;
        // Declared outside the try so that an error after "id" was read still echoes that id in
        // the "bad_request" reply.
        Object id = null;
        try {
            JSONObject json = new JSONObject(message);
            // `requestId` is a separate effectively-final copy so the callback lambdas can capture
            // it.
            Object requestId = id = json.opt("id");
            String op = json.optString("op");
            if (op.equals("register")) {
                // The reply is sent from the callback, which may run after this method has already
                // returned.
                device.generateKey(titleOf(json), (result, status) -> reply(requestId, port, result, status));
                return;
            }
            if (op.equals("sign")) {
                // `Base64.decode` throws IllegalArgumentException for malformed input, which the
                // catch below turns into "bad_request"; the flag value matches the one used to
                // encode ids in `generateKey`.
                byte[] challenge = Base64.decode(json.getString("challenge"), 11);
                device.authenticate(getCredentialIds(json), challenge, titleOf(json), (result, status) -> reply(requestId, port, result, status));
                return;
            }
        } catch (JSONException | IllegalArgumentException e) {
            // Not JSON, or a challenge that is not base64url.
        }
        // Reached for an unknown or missing "op" and for any parse or decode failure; the handled
        // operations return before this line.
        postError(id, port, "bad_request");
    }

    /**
     * A null result means failure, and the status object's `toString` becomes the error text. On
     * success, the map's entries are sent together with the id and "ok": true. JSONException is
     * rethrown unchecked, so callers need not declare it.
     */
    private static void reply(Object id, MessagePortHandle port, Map result, Object status) {
        try {
            if (result == null) {
                postError(id, port, status.toString());
                return;
            }
            postJson(port, new JSONObject(result).put("id", id).put("ok", true));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Kind-1 role: re-applies window insets, then adapts the compat mode and menu to framework
     * types before handing them to the framework callback. Menu wrappers are cached by compat
     * menu, so repeated prepares of the same menu reuse one wrapper.
     */
    public boolean onPrepareActionMode(ActionModeWrapper mode, Menu menu) {
        View subDecor = ((CompatDelegate) secondary).subDecor;
        subDecor.requestApplyInsets();
        CompatWrapper wrapper = (CompatWrapper) primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.target;
        ActionModeAdapter frameworkMode = wrapper.wrapActionMode(mode);
        SimpleMap menus = wrapper.menus;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper(wrapper.context, (CompatMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(frameworkMode, wrappedMenu);
    }

    /**
     * A result code of 0 delivers the typeface; any other code is passed on as an error. Both
     * paths run on the stored executor, not on the caller's thread.
     */
    public void onTypefaceResult(TypefaceResult result) {
        CallbackExecutor executor = (CallbackExecutor) secondary;
        ContextHelper callback = (ContextHelper) primary;
        int code = result.result;
        if (code == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new ResultTask(callback, typeface, (byte) 3, false));
            return;
        }
        executor.execute(new ErrorTask(callback, code));
    }

    /**
     * Returns the given URL unchanged only when its origin is trusted and its path, with the
     * fragment removed, is exactly the wallet page path; query strings are kept because only the
     * path is compared. A null URL, another origin, another path or a parse failure (which leaves
     * `path` null) all return the default page URL in `secondary`.
     */
    public String resolveStartUrl(String url) {
        if (url != null && isTrustedOrigin(url)) {
            String path = null;
            try {
                int hashIndex;
                path = new URI((hashIndex = url.indexOf('#', 0)) == -1 ? url : url.substring(0, hashIndex)).getPath();
            } catch (Exception e) {}
            if (Utils.areEqual(path, "/app/wallet.html")) {
                return url;
            }
        }
        return (String) secondary;
    }

    /**
     * Restore must come before the owner reaches STARTED and may run only once. It reads the
     * nested bundle stored under the registry key, or null when the bundle or key is absent. Even
     * a null result marks the registry as restored, so `consumeRestoredStateForKey` becomes
     * usable.
     */
    public void performRestore(Bundle bundle) {
        StateRegistryCore registry = (StateRegistryCore) primary;
        RegistryOwner owner = registry.owner;
        if (!registry.attached) {
            registry.performAttach();
        }
        if (owner.getLifecycle().state.compareTo(LifecycleState.STARTED) >= 0) {
            String message = "performRestore cannot be called when owner is " + owner.getLifecycle().state;
            throw new IllegalStateException(message);
        }
        if (!registry.restored) {
            // The key must match the one `performSave` writes, or restored state would never be
            // found.
            registry.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    ? BundleReader.requireBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
            registry.restored = true;
            return;
        }
        // Reached only on a second restore.
        Checks.illegalState("SavedStateRegistry was already restored.");
    }

    /**
     * Restored entries that no component consumed are copied first, so they survive another save.
     * Providers are written afterwards and win on key collisions. Nothing is written when the
     * result is empty.
     */
    public void performSave(Bundle outBundle) {
        StateRegistryCore registry = (StateRegistryCore) primary;
        Bundle saved = Utils.bundleOf(new ValuePair[0]);
        Bundle restoredState = registry.restoredState;
        if (restoredState != null) {
            saved.putAll(restoredState);
        }
        // Held while providers run so that `registerProvider` cannot change the map during
        // iteration.
        synchronized (registry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) registry.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle state = ((StateProvider) entry.getValue()).saveState();
                // Forces a NullPointerException for a null key before it is stored.
                key.getClass();
                saved.putBundle(key, state);
            }
        }
        if (!saved.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", saved);
        }
    }

    /**
     * Shares the lock with `performSave` and `getHandlesProvider`; registering a key twice throws
     * instead of replacing the first provider.
     */
    public void registerProvider(String key, StateProvider provider) {
        StateRegistryCore registry = (StateRegistryCore) primary;
        synchronized (registry.lock) {
            if (registry.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            registry.providers.put(key, provider);
        }
    }

    /**
     * Deleting an alias that does not exist is a no-op; any keystore failure is rethrown as it is,
     * without a wrapping exception.
     */
    public void deleteKey(String id) {
        try {
            KeyStore keyStore = (KeyStore) secondary;
            if (keyStore.containsAlias(aliasFor(id))) {
                keyStore.deleteEntry(aliasFor(id));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Allowed only while saving state is still permitted. The recreator provider is created lazily
     * in `secondary` and then records the class name.
     */
    public void enableRecreation() {
        if (((StateRegistryCore) primary).allowingSavingState) {
            RecreatorProvider current = (RecreatorProvider) secondary;
            secondary = current == null ? new RecreatorProvider(this) : current;
            try {
                // Checks for a no-argument constructor now, so a class that cannot be recreated
                // fails at this call rather than later during recreation.
                RecreationTarget.class.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + RecreationTarget.class.getSimpleName()
                        + " must have default constructor in order to be automatically recreated", e);
            }
            RecreatorProvider recreator = (RecreatorProvider) secondary;
            if (recreator != null) {
                String name = RecreationTarget.class.getName();
                recreator.classNames.add(name);
            }
            return;
        }
        Checks.illegalState("Can not perform this action after onSaveInstanceState");
    }

    /**
     * Signs the challenge with the first id in `ids` that has a key. A missing key, an invalidated
     * key or any failure to initialize the signature reports GONE through the callback. Otherwise
     * the signature is handed to a biometric prompt fragment, and the outcome arrives through
     * `SignCallback`.
     */
    public void authenticate(List ids, byte[] challenge, String title, AuthCallback callback) throws KeyStoreException {
        // Whether device-credential fallback is permitted is derived from the strong-biometric
        // authenticator value alone; the prompt checks below depend on it.
        boolean credentialAllowed = AuthenticatorFlags.allowsDeviceCredential(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        MainActivity activity = (MainActivity) primary;
        // Holds an id, not the full alias; `aliasFor` is applied again below.
        String alias = findExistingAlias(ids);
        KeyStatus gone = KeyStatus.GONE;
        if (alias == null) {
            callback.onAuthResult(null, gone);
            return;
        }
        Signature signature;
        try {
            signature = Signature.getInstance("SHA256withECDSA");
            Key key = ((KeyStore) secondary).getKey(aliasFor(alias), null);
            // A missing key makes `getKey` return null; this dereference then throws and the
            // generic catch reports GONE.
            key.getClass();
            signature.initSign((PrivateKey) key);
        } catch (KeyPermanentlyInvalidatedException e) {
            deleteKey(alias);
            callback.onAuthResult(null, gone);
            return;
        } catch (Exception e) {
            callback.onAuthResult(null, gone);
            return;
        }
        Executor mainExecutor = activity.getMainExecutor();
        // Carries the caller's callback, the challenge and the id into the prompt's result
        // handling.
        SignCallback signCallback = new SignCallback(callback, challenge, alias);
        if (mainExecutor != null) {
            FragmentManagerCore manager = ((FragmentHostCallback) activity.fragments.host).fragmentManager;
            PromptModel model = (PromptModel) new ContextHelper(activity, (byte) 1).get(PromptModel.class);
            model.executor = mainExecutor;
            model.callback = signCallback;
            String negativeText = activity.getString(R.string.use_pin);
            // Title, negative-button and credential rules are checked before any fragment work, so
            // an invalid combination starts no prompt.
            if (!TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(negativeText) && !credentialAllowed) {
                    Checks.illegalArgument("Negative text must be set and non-empty.");
                    return;
                }
                if (!TextUtils.isEmpty(negativeText) && credentialAllowed) {
                    Checks.illegalArgument("Negative text must not be set if device credential authentication is allowed.");
                    return;
                }
                SecureSessionHelper promptInfo = new SecureSessionHelper(title, negativeText, (byte) 4);
                CompatWrapper crypto = new CompatWrapper(signature);
                // A crypto-bound prompt with device-credential fallback is rejected below API 30.
                if (Build.VERSION.SDK_INT < 30 && credentialAllowed) {
                    Checks.illegalArgument("Crypto-based authentication is not supported for device credential prior to API 30.");
                    return;
                }
                // Fragment transactions cannot be committed after state is saved, so the prompt is
                // not started.
                if (manager.isStateSaved()) {
                    Log.e("BiometricPromptCompat",
                            "Unable to start authentication. Called after onSaveInstanceState().");
                    return;
                }
                // Reuses an existing prompt fragment by tag; a new one is committed and the
                // pending transactions are executed at once, so it is attached before its model is
                // used.
                PromptFragment fragment = (PromptFragment) manager.findFragmentByTag("androidx.biometric.BiometricFragment");
                if (fragment == null) {
                    fragment = new PromptFragment();
                    FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
                    transaction.addOperation(0, fragment, "androidx.biometric.BiometricFragment");
                    transaction.commit(true, true);
                    manager.execPendingActions(true);
                    manager.forcePostponedTransactions();
                }
                MainActivity hostActivity = fragment.getHostActivity();
                if (hostActivity == null) {
                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                    return;
                }
                PromptModel fragmentModel = fragment.viewModel;
                fragmentModel.promptInfo = promptInfo;
                fragmentModel.cryptoObject = crypto;
                // When the fragment manages the credential button, its negative text comes from a
                // string resource; otherwise the override is cleared.
                boolean managingCredentialButton = fragment.isManagingDeviceCredentialButton();
                PromptModel currentModel = fragment.viewModel;
                if (managingCredentialButton) {
                    currentModel.negativeTextOverride = fragment.resolveString(R.string.confirm_device_credential_password);
                } else {
                    currentModel.negativeTextOverride = null;
                }
                // With a managed credential button and no weak biometric available, the code goes
                // straight to device-credential confirmation instead of a biometric prompt.
                if (fragment.isManagingDeviceCredentialButton() && new CompatAccess(new ContextHelper(hostActivity, (byte) 5)).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                    fragment.viewModel.awaitingResult = true;
                    fragment.launchConfirmCredential();
                    return;
                }
                // When the model asks for a delay, the prompt is shown 600 ms later through the
                // fragment's handler.
                if (fragment.viewModel.delayingPrompt) {
                    fragment.handler.postDelayed(new ShowPromptTask(fragment), 600L);
                    return;
                }
                fragment.showPromptForAuthentication();
                return;
            }
            Checks.illegalArgument("Title must be set and non-empty.");
            return;
        }
        Checks.illegalArgument("Executor must not be null.");
    }

    /**
     * Rebuilds a progress drawable so that bitmaps repeat horizontally. Layer drawables are
     * handled recursively, and the progress and secondary-progress layers get a clip wrapper. A
     * bitmap becomes a rounded-rectangle shape with a bitmap shader. Any other drawable is
     * returned unchanged.
     */
    public Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawables = new Drawable[numberOfLayers];
            for (int layer = 0; layer < numberOfLayers; layer++) {
                int id = layerDrawable.getId(layer);
                drawables[layer] = tileify(layerDrawable.getDrawable(layer),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // The ids are copied onto the new layers so lookups by progress id still find the
            // right layer.
            LayerDrawable tiled = new LayerDrawable(drawables);
            for (int i = 0; i < numberOfLayers; i++) {
                tiled.setId(i, layerDrawable.getId(i));
            }
            return tiled;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is kept.
            if (secondary == null) {
                secondary = bitmap;
            }
            // Eight values give an x and a y radius for each of the four corners, all 5.
            float[] radii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            // REPEAT tiles the bitmap across the width, and CLAMP stretches its edge pixels
            // vertically.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // Copies the original color filter so tinting applied to the bitmap drawable carries
            // over.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                // The clip shows from the left in proportion to the level.
                return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
            return shapeDrawable;
        }
        return drawable;
    }

    /**
     * Does nothing without a drawable or a tint spec; passing the view's current drawable state
     * lets state-dependent tints pick the matching color.
     */
    public void applyTint() {
        ImageView imageView = (ImageView) primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            TintSpec tint = (TintSpec) secondary;
            if (tint != null) {
                int[] drawableState = imageView.getDrawableState();
                TintManager.tintDrawable(drawable, tint, drawableState);
            }
        }
    }

    /**
     * Each key can be consumed once: its bundle is returned and removed. When nothing restored is
     * left, the whole restored state is set to null, so later calls return null directly. Calling
     * before `performRestore` hits the illegal-state check.
     */
    public Bundle consumeRestoredStateForKey(String key) {
        StateRegistryCore registry = (StateRegistryCore) primary;
        if (registry.restored) {
            Bundle restoredState = registry.restoredState;
            if (restoredState == null) {
                return null;
            }
            Bundle state = restoredState.containsKey(key) ? BundleReader.requireBundle(restoredState, key) : null;
            restoredState.remove(key);
            if (restoredState.isEmpty()) {
                registry.restoredState = null;
            }
            return state;
        }
        Checks.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        return null;
    }

    /**
     * Requires strong biometrics; otherwise, or when key generation fails, the callback gets a
     * null result with UNAVAILABLE. Thirty-two random bytes serve both as the new credential id
     * (base64 encoded) and as the challenge. After the key exists, `authenticate` is run on a list
     * holding only that id, so the first signature happens under the prompt.
     * `RegistrationCallback` receives the id, the key pair and the caller's callback.
     */
    public void generateKey(String title, KeyGenCallback callback) throws KeyStoreException {
        MainActivity activity = (MainActivity) primary;
        ContextHelper helper = new ContextHelper(activity, (byte) 5);
        int status = new CompatAccess(helper).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        Object result = KeyStatus.UNAVAILABLE;
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            byte[] challenge = new byte[32];
            new SecureRandom().nextBytes(challenge);
            String id = Base64.encodeToString(challenge, 11);
            String alias = aliasFor(id);
            // The key signs, is P-256 with SHA-256 and needs user authentication for each use, and
            // new biometric enrollment invalidates it.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests("SHA-256")
                    .setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true);
            // From API 30 the per-use authentication settings come from a helper; older versions
            // use -1 as the validity, which the platform treats as authentication being required
            // for every use.
            if (Build.VERSION.SDK_INT >= 30) {
                Api30Helper.applyAuthParameters(builder);
            } else {
                builder.setUserAuthenticationValidityDurationSeconds(-1);
            }
            KeyGenParameterSpec spec = builder.build();
            KeyPair pair;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                generator.initialize(spec);
                pair = generator.generateKeyPair();
            } catch (Exception e) {
                callback.onKeyResult(null, result);
                return;
            }
            authenticate(Utils.listOf(id), challenge, title, new RegistrationCallback(this, id, callback, pair));
            return;
        }
        callback.onKeyResult(null, result);
    }

    /**
     * Forwards to the parent fragment manager's dispatcher first, always with `onlyRecursive` set
     * to true, so ancestors see events for nested fragments; then it examines this manager's own
     * listener list in `secondary`.
     */
    public void appendFragment(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.appendFragment(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Same parent-first order as `appendFragment`, for the attach event.
     */
    public void dispatchAttach(LifecycleFragment fragment, boolean onlyRecursive) {
        FragmentManagerCore manager = (FragmentManagerCore) primary;
        LifecycleFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchAttach(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding, then this manager's list, for the create event.
     */
    public void dispatchCreate(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchCreate(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the start event.
     */
    public void dispatchStart(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchStart(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the resume event.
     */
    public void dispatchResume(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchResume(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the pause event.
     */
    public void dispatchPause(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchPause(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the stop event.
     */
    public void dispatchStop(LifecycleFragment fragment, boolean onlyRecursive) {
        FragmentManagerCore manager = (FragmentManagerCore) primary;
        LifecycleFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchStop(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the save-state event.
     */
    public void dispatchSaveState(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchSaveState(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the view-destroyed event.
     */
    public void dispatchViewDestroyed(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchViewDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the view-created event; the saved state is passed up unchanged.
     */
    public void dispatchViewCreated(LifecycleFragment fragment, Bundle savedState, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchViewCreated(fragment, savedState, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the destroyed event.
     */
    public void dispatchDestroyed(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the detached event.
     */
    public void dispatchDetached(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchDetached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Parent-first forwarding for the pre-destroy event.
     */
    public void dispatchPreDestroy(LifecycleFragment fragment, boolean onlyRecursive) {
        LifecycleFragment parent = ((FragmentManagerCore) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchPreDestroy(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        iterator.getClass();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Checks.unreachable();
        }
    }

    /**
     * Scans the providers under the registry lock and returns the one registered under the
     * saved-state-handles key, or null when none matches.
     */
    public StateProvider getHandlesProvider() {
        StateRegistryCore registry = (StateRegistryCore) primary;
        synchronized (registry.lock) {
            Iterator iterator = registry.providers.entrySet().iterator();
            StateProvider found;
            do {
                boolean hasNext = iterator.hasNext();
                found = null;
                if (!hasNext) {
                    return found;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                StateProvider value = (StateProvider) entry.getValue();
                if (Utils.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    found = value;
                }
            } while (found == null);
            return found;
        }
    }

    /**
     * Returns the first id, in list order, whose alias exists in the keystore, or null when none
     * does; an empty list gives null. The result is an id, not an alias.
     */
    public String findExistingAlias(List ids) throws KeyStoreException {
        Iterator iterator = ids.iterator();
        while (true) {
            Object candidate;
            if (iterator.hasNext()) {
                candidate = iterator.next();
                String id = (String) candidate;
                if (!((KeyStore) secondary).containsAlias(aliasFor(id))) {
                    continue;
                }
            } else {
                candidate = null;
            }
            return (String) candidate;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 14:
                // Kind 14 prints its two slots as lower and upper bounds.
                return "Bounds{lower=" + primary + " upper=" + secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Both sides are normalized origins, so case, a default port, path and fragment do not affect
     * the match, while a different port or scheme does.
     */
    public boolean isTrustedOrigin(String url) {
        return url != null && Utils.areEqual(originOf(url), (String) primary);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        switch (this.kind) {
            case 0:
                {
                    AbsSeekBar seekBar = (AbsSeekBar) this.primary;
                    CompatAccess values = CompatAccess.obtain(seekBar.getContext(), attrs, drawableAttrs, defStyleAttr);
                    Drawable drawable = values.getDrawable(0);
                    if (drawable != null) {
                        // Each animation frame is tiled with clipping and set to level 10000, the
                        // maximum ClipDrawable level, so clipped frames draw at full width.
                        if (drawable instanceof AnimationDrawable) {
                            AnimationDrawable animation = (AnimationDrawable) drawable;
                            int numberOfFrames = animation.getNumberOfFrames();
                            AnimationDrawable tiledAnimation = new AnimationDrawable();
                            tiledAnimation.setOneShot(animation.isOneShot());
                            for (int frame = 0; frame < numberOfFrames; frame++) {
                                Drawable tiledFrame = tileify(animation.getFrame(frame), true);
                                tiledFrame.setLevel(10000);
                                tiledAnimation.addFrame(tiledFrame, animation.getDuration(frame));
                            }
                            // The level is set on the new animation as well so that frames keep
                            // full width when it switches between them.
                            tiledAnimation.setLevel(10000);
                            drawable = tiledAnimation;
                        }
                        seekBar.setIndeterminateDrawable(drawable);
                    }
                    Drawable progress = values.getDrawable(1);
                    if (progress != null) {
                        // The progress drawable is tiled without an outer clip; its progress
                        // layers still get clips through the layer handling in `tileify`.
                        seekBar.setProgressDrawable(tileify(progress, false));
                    }
                    // The attribute values are recycled only after both drawables have been read.
                    values.recycle();
                    return;
                }
            default:
                {
                    ImageView imageView = (ImageView) this.primary;
                    Context context = imageView.getContext();
                    int[] styleable = Styleables.IMAGE_VIEW;
                    CompatAccess values = CompatAccess.obtain(context, attrs, styleable, defStyleAttr);
                    TypedArray array = values.array;
                    // Records the attribute data for the view before any values are applied.
                    ViewHelper.saveAttributeData(imageView, imageView.getContext(), styleable, attrs, array, defStyleAttr);
                    try {
                        Drawable drawable = imageView.getDrawable();
                        // A drawable already set on the view takes priority over the resource
                        // attribute.
                        if (drawable == null) {
                            int resourceId = array.getResourceId(1, -1);
                            if (resourceId != -1) {
                                drawable = ResourceLoader.getDrawable(imageView.getContext(), resourceId);
                                if (drawable != null) {
                                    imageView.setImageDrawable(drawable);
                                }
                            }
                        }
                        if (array.hasValue(2)) {
                            imageView.setImageTintList(values.getColorStateList(2));
                        }
                        if (array.hasValue(3)) {
                            // An unparseable tint mode becomes the null default passed here.
                            imageView.setImageTintMode(DrawableHelper.parseTintMode(array.getInt(3, -1), null));
                        }
                    } finally {
                        // Recycled in `finally` so the typed array is released even when drawable
                        // loading throws.
                        values.recycle();
                    }
                    return;
                }
        }
    }

    /**
     * Notifies the framework callback first, cancels any pending popup show, fades out the
     * action-mode view, then clears the current mode and re-applies insets.
     */
    public void onDestroyActionMode(ActionModeWrapper mode) {
        CompatWrapper wrapper = (CompatWrapper) this.primary;
        ((ActionMode.Callback) wrapper.target).onDestroyActionMode(wrapper.wrapActionMode(mode));
        CompatDelegate delegate = (CompatDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        }
        if (delegate.actionModeView != null) {
            // Cancels a fade that is already running so two animations never drive the same view.
            ViewAnimation running = delegate.fadeAnimation;
            if (running != null) {
                running.cancel();
            }
            ViewAnimation fade = ViewHelper.animate(delegate.actionModeView);
            fade.alpha(0.0F);
            delegate.fadeAnimation = fade;
            // The listener with kind 2 handles the end of the fade.
            fade.setListener(new CompatListener(this, (byte) 2));
        }
        delegate.actionMode = null;
        View subDecor = delegate.subDecor;
        subDecor.requestApplyInsets();
    }

    /**
     * Generic constructor for roles that need both slots, such as kind 4 prompt info holding a
     * title and a negative text.
     */
    public SecureSessionHelper(Object first, Object second, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 12 pairs the registry with a kind-11 helper built on the same registry.
     */
    public SecureSessionHelper(StateRegistryCore registry) {
        this.kind = 12;
        this.primary = registry;
        this.secondary = new SecureSessionHelper(registry, (byte) 11);
    }

    /**
     * Kind 9 starts with an empty copy-on-write list, so iteration during dispatch never sees
     * concurrent changes.
     */
    public SecureSessionHelper(FragmentManagerCore manager) {
        this.kind = 9;
        this.primary = manager;
        this.secondary = new CopyOnWriteArrayList<>();
    }

    /**
     * Single-target roles such as the seek bar and image view helpers; `secondary` stays null
     * until set.
     */
    public SecureSessionHelper(Object target, byte kind) {
        this.kind = kind;
        this.primary = target;
    }

    /**
     * Kind 7 keeps the activity for prompts and an AndroidKeyStore; `load(null)` must run before
     * that store can be queried.
     */
    public SecureSessionHelper(MainActivity mainActivity) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = 7;
        this.primary = mainActivity;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        this.secondary = keyStore;
    }

    /**
     * Kind 5 dereferences its first argument, so a null one fails at construction.
     */
    public SecureSessionHelper(SecureSessionHelper first, SecureSessionHelper second) {
        this.kind = 5;
        first.getClass();
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 3 keeps only the handle; `primary` stays null.
     */
    public SecureSessionHelper(TaskHandle handle) {
        this.kind = 3;
        this.secondary = handle;
    }

    /**
     * Kind 1 holds the action-mode wrapper in `primary` and the delegate in `secondary`, the
     * layout both action-mode methods cast to.
     */
    public SecureSessionHelper(CompatDelegate delegate, CompatWrapper wrapper) {
        this.kind = 1;
        this.secondary = delegate;
        this.primary = wrapper;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so any throwable leaves unchanged; callers write `throw
        // rethrow(e)` so the compiler sees the branch end.
        throw (T) thrown;
    }
}
