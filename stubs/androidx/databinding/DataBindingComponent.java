// Stand-in for the androidx.databinding runtime: the component type the mappers pass along.
package androidx.databinding;

public interface DataBindingComponent {
}
