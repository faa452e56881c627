// Stands in for the interface the data-binding build step generates (the app declares no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
