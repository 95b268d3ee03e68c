package compat;

/**
 * CancellationSignal calls onCancel outside its lock, either on cancel or on registration after
 * cancel.
 */
public interface OnCancelListener {

    // region: Methods

    void onCancel();

    // endregion
}
