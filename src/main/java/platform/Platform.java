package platform;

import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

public final class Platform {
    public static boolean isAndroid() {
        return AndroidDependenciesDetector.isAndroidSDKAvailable();
    }
}
