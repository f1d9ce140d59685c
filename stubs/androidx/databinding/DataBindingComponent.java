// Stand-in for the androidx data-binding runtime (not served by the registry): the generated
// component interface; the app's bindings use only static adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
