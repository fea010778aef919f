package androidx.databinding;

/**
 * What the data binding processor generates per app; empty, since the app has no binding adapters
 * of its own.
 */
public interface DataBindingComponent {
}
