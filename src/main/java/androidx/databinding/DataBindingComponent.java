package androidx.databinding;

/** The app's data-binding component: the app declares no binding adapters of its own. */
public interface DataBindingComponent {
}
