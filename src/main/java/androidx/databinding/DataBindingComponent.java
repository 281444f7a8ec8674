package androidx.databinding;

/**
 * The component interface the data binding compiler generates for the app. The app defines no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
