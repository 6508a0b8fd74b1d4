package androidx.databinding;

/**
 * The app's binding component type. The databinding compiler normally generates it with one getter
 * per binding adapter class; this app's layouts use no instance binding adapters, so it has none.
 */
public interface DataBindingComponent {
}
