package androidx.lifecycle;

/** ViewModel under its short name. */
public abstract class U_2 extends ViewModel {
}
