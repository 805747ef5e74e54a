package androidx.databinding;

/**
 * The component passed to binding classes; the data-binding compiler normally generates it. The
 * app declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
