// Stand-in for androidx.databinding:databinding-runtime (not served): the component type the
// generated bindings pass around. This app declares no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
