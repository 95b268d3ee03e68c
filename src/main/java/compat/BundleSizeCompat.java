/*
 * Static helpers that store a Size or SizeF in a Bundle, first passing bundle and key to
 * RuntimeHelpers.checkParam; the value itself is forwarded without a check.
 */
package compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import coroutines.RuntimeHelpers;

public abstract class BundleSizeCompat {

    // region: Methods

    public static final void putSize(Bundle bundle, String key, Size value) {

        RuntimeHelpers.checkParam(bundle, "bundle");
        RuntimeHelpers.checkParam(key, "key");
        bundle.putSize(key, value);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF value) {

        RuntimeHelpers.checkParam(bundle, "bundle");
        RuntimeHelpers.checkParam(key, "key");
        bundle.putSizeF(key, value);
    }

    // endregion
}
