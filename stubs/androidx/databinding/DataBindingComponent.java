// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served in the registry); the app supplies no component.
package androidx.databinding;

public interface DataBindingComponent {
}
