/*
 * Untyped java.util.function Function for mapping billing purchase history records to their
 * purchase token strings.
 */
package com.google.android.material.color.utilities;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.function.Function;

/** Maps a purchase history record to its purchase token (kind 3, the only kind built). */
public final class h_2 implements Function {
    public h_2(int kind) {
    }

    @Override
    public Object apply(Object record) {
        // Any other input type throws ClassCastException.
        return ((PurchaseHistoryRecord) record).getPurchaseToken();
    }
}
