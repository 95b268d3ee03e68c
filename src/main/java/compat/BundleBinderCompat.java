/*
 * Static helper that passes bundle and key to RuntimeHelpers.checkParam, then stores the IBinder
 * value, unchecked, under that key.
 */
package compat;

import android.os.Bundle;
import android.os.IBinder;

import coroutines.RuntimeHelpers;

public abstract class BundleBinderCompat {

    // region: Methods

    public static final void putBinder(Bundle bundle, String key, IBinder value) {

        RuntimeHelpers.checkParam(bundle, "bundle");
        RuntimeHelpers.checkParam(key, "key");
        bundle.putBinder(key, value);
    }

    // endregion
}
