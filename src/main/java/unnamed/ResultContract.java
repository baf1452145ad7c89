/*
 * Turns an activity request into a launch, and its reply into a typed result, with the kind
 * choosing the behaviour. start asks for permissions under requestCode for kind 2 and otherwise
 * starts the given Intent for a result; parseResult then reads the returned code and Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Kind 1 starts an Intent for its chosen Uris, kind 2 asks for Android permissions, kind 3 starts
 * an Intent for whether it ended well.
 */
public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }

    public void start(Activity activity, int requestCode, Object input) {
        switch (this.kind) {
            case 2:
                activity.requestPermissions((String[]) input, requestCode);
                return;
            // Kinds 1 and 3, and any other value, take this branch, so their input must be an
            // Intent.
            default:
                activity.startActivityForResult((Intent) input, requestCode);
                return;
        }
    }

    /** Kind 1 gives the chosen Uris, or null; kind 2 the list of permissions granted; kind 3 a Boolean. */
    public Object parseResult(int resultCode, Intent intent) {
        switch (this.kind) {
            case 1:
                {
                    // A cancelled pick or a missing Intent gives null, not an empty array.
                    if (resultCode != Activity.RESULT_OK || intent == null) {
                        return null;
                    }
                    ClipData clip = intent.getClipData();
                    // A single pick may come back only through getData; for example, one chosen
                    // file with no ClipData gives a one-element array.
                    if (clip == null) {
                        return intent.getData() == null ? null : new Uri[] {intent.getData()};
                    }
                    Uri[] uris = new Uri[clip.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = clip.getItemAt(i).getUri();
                    }
                    return uris;
                }
            case 2:
                {
                    // The two arrays are read in the same order, so grants[i] belongs to
                    // permissions[i]; with grants {0, -1} for two permissions, only the first is
                    // kept.
                    String[] permissions = intent.getStringArrayExtra("permissions");
                    int[] grants = intent.getIntArrayExtra("grants");
                    ArrayList granted = new ArrayList();
                    for (int i = 0; i < grants.length; i++) {
                        if (grants[i] == PackageManager.PERMISSION_GRANTED) {
                            granted.add(permissions[i]);
                        }
                    }
                    return granted;
                }
            default:
                // Autoboxed to a Boolean that is true only for RESULT_OK.
                return resultCode == Activity.RESULT_OK;
        }
    }
}
