/*
 * Pairs a context with an optional TypedArray. obtain reads styled attributes into the array, the
 * getters read values by index, and recycle releases it. The ContextHelper constructor leaves the
 * array null, so on such an object only canAuthenticate may be used. canAuthenticate asks the
 * platform whether the requested authenticators are ready, choosing the API by SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.AttributeSet;

/** A context, with the attributes read in it when obtain made it. */
public final class CompatAccess {
    public final Context context;
    public final TypedArray array;

    public CompatAccess(ContextHelper helper) {
        // The helper's target is taken as the context, as in a kind-5 ContextHelper, which holds
        // the context that biometrics are asked in.
        this((Context) helper.target, null);
    }

    public CompatAccess(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static CompatAccess obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        // The returned object owns the TypedArray until recycle is called; the getters must not be
        // used after that.
        return new CompatAccess(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        return this.array.getDrawable(index);
    }

    public ColorStateList getColorStateList(int index) {
        return this.array.getColorStateList(index);
    }

    public void recycle() {
        this.array.recycle();
    }

    /** 0 when the authenticators can be used now, else BiometricManager's reason. */
    public int canAuthenticate(int authenticators) {
        if (Build.VERSION.SDK_INT < 29) {
            // API 28 has no BiometricManager: enrolled fingerprints are its biometrics. 11 is
            // BIOMETRIC_ERROR_NONE_ENROLLED.
            FingerprintManager fingerprints = this.context.getSystemService(FingerprintManager.class);
            return fingerprints != null && fingerprints.hasEnrolledFingerprints() ? 0 : 11;
        }
        BiometricManager manager = this.context.getSystemService(BiometricManager.class);
        // On API 29, canAuthenticate takes no argument, so the requested authenticators play no
        // part. From API 30 they are passed through.
        return Build.VERSION.SDK_INT >= 30 ? manager.canAuthenticate(authenticators) : manager.canAuthenticate();
    }
}
