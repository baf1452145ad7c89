package app.calvotia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.chromium.support_lib_glue.WebViewSupport;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.FragmentHostCallback;
import unnamed.FragmentManagerCore;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    static final String ORIGIN = "https://wallet.example";
    MainActivity activity;
    WebViewSupport page;
    KeyStore keys;

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = WebViewSupport.createWebView(activity.webView);
        keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
    }

    JSONObject post(String message) throws Exception {
        page.postFromPage(ORIGIN, message);
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(page.replies.get(page.replies.size() - 1));
    }

    JSONObject answer() throws Exception {
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(page.replies.get(page.replies.size() - 1));
    }

    static byte[] bytes(String base64url) {
        return Base64.decode(base64url, Base64.URL_SAFE);
    }

    static boolean verifies(PublicKey key, byte[] data, String signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(bytes(signature));
    }

    void enrol(boolean enrolled) {
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(enrolled);
    }

    @Test
    public void bridgeIsInstalledForTheTrustedOriginOnly() throws Exception {
        assertEquals(1, page.listeners.size());
        assertEquals("maatDevice", page.listeners.get(0)[0]);
        assertArrayEquals(new String[] {ORIGIN}, (String[]) page.listeners.get(0)[1]);
        assertEquals(1, page.scripts.size());
        try (InputStream asset = activity.getAssets().open("device-key.js")) {
            assertEquals(new String(asset.readAllBytes(), StandardCharsets.UTF_8), page.scripts.get(0)[0]);
        }
        page.postFromPage("https://other.example", "{\"id\":1,\"op\":\"sign\",\"credential_ids\":[\"nope\"],\"challenge\":\"AAAA\",\"title\":\"x\"}");
        assertTrue(page.replies.isEmpty());
    }

    @Test
    public void failuresReplyWithTheirError() throws Exception {
        assertEquals("{\"id\":1,\"ok\":false,\"error\":\"gone\"}", post("{\"id\":1,\"op\":\"sign\",\"credential_ids\":[\"nope\"],\"challenge\":\"AAAA\",\"title\":\"x\"}").toString());
        assertEquals("bad_request", post("not json").getString("error"));
        assertEquals("{\"id\":2,\"ok\":false,\"error\":\"bad_request\"}", post("{\"id\":2,\"op\":\"delete\"}").toString());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void registerThenSignRoundTrip() throws Exception {
        enrol(true);
        page.postFromPage(ORIGIN, "{\"id\":1,\"op\":\"register\",\"title\":\"Wallet\"}");
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Wallet", prompt.getTitle());
        assertEquals(activity.getString(R.string.use_pin), prompt.getNegativeButtonText());
        JSONObject registered = answer();
        assertEquals(1, registered.getInt("id"));
        assertTrue(registered.getBoolean("ok"));
        String id = registered.getString("credential_id");
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(bytes(registered.getString("public_key"))));
        assertEquals(32, bytes(id).length);
        assertTrue(verifies(key, bytes(id), registered.getString("signature")));

        String challenge = Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), 11);
        page.postFromPage(ORIGIN, "{\"id\":2,\"op\":\"sign\",\"credential_ids\":[\"nope\",\"" + id + "\"],\"challenge\":\"" + challenge + "\"}");
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.replies.size());
        assertEquals("Vault", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        JSONObject signed = answer();
        assertEquals(2, signed.getInt("id"));
        assertEquals(id, signed.getString("credential_id"));
        assertTrue(verifies(key, "hello".getBytes(StandardCharsets.UTF_8), signed.getString("signature")));

        FragmentManagerCore manager = ((FragmentHostCallback) activity.fragments.host).fragmentManager;
        assertEquals(1, manager.fragmentStore.getFragments().size());
        assertSame(manager.fragmentStore.getFragments().get(0), manager.findFragmentByTag("androidx.biometric.BiometricFragment"));
    }

    @Test
    public void cancelledRegistrationKeepsNoKey() throws Exception {
        enrol(true);
        int before = keys.size();
        page.postFromPage(ORIGIN, "{\"id\":3,\"op\":\"register\",\"title\":\"Wallet\"}");
        assertEquals(before + 1, keys.size());
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, "Use PIN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"id\":3,\"ok\":false,\"error\":\"cancelled\"}", page.replies.get(0));
        assertEquals(before, keys.size());
    }

    @Test
    public void registerWithoutBiometricsIsUnavailable() throws Exception {
        enrol(false);
        int before = keys.size();
        assertEquals("unavailable", post("{\"id\":4,\"op\":\"register\",\"title\":\"Wallet\"}").getString("error"));
        assertEquals(before, keys.size());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
