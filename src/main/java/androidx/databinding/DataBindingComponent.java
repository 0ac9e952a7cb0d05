package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates into each app: the type of the
 * binding component that DataBindingUtil and the data-binding classes (TabLayoutTabletBinding)
 * pass around. The app declares no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
