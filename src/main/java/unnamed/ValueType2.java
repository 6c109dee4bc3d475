package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * The producers of the activity's view model lazy: kind 0 the factory, kind 1 the view model store,
 * kind 2 the creation extras.
 */
public final class ValueType2 implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public ValueType2(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A factory of this activity's application (the shared default one keeps the first
                // application it was asked with).
                return new ViewModelProvider.AndroidViewModelFactory(this.activity.getApplication());
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
