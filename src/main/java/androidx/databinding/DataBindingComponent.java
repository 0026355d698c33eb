package androidx.databinding;

/**
 * The app's binding component: the data binding compiler writes this interface per app (it is not
 * in databinding-runtime); the app binds no adapters through it.
 */
public interface DataBindingComponent {
}
