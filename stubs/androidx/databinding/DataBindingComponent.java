// Stand-in for androidx.databinding:databinding-runtime (not served by the registry here):
// the component interface generated bindings pass along. No binding adapters are used, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
