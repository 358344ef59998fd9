// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates.
package androidx.databinding;

public interface DataBindingComponent {
}
