package androidx.lifecycle;

/** MutableLiveData under its short name; g posts a value to the main thread. */
public class A_2<T> extends MutableLiveData<T> {
    public void g(T value) {
        postValue(value);
    }
}
