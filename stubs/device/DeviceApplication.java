// Stand-in for the device's start-up: installs the AndroidKeyStore stand-in before the app runs, as
// the platform installs its own. robolectric.properties names it as the application.
package device;

import android.app.Application;

import java.security.Security;

public final class DeviceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Security.addProvider(new AndroidKeyStoreProvider());
    }
}
