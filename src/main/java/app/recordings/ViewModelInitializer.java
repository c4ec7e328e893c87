/*
 * Creates RecordingsViewModel through Koin for a fragment. invoke takes the ViewModelStore from
 * storeProducer, picks the creation extras and gets the fragment's Koin scope. It hands these,
 * with the qualifier and parameters, to resolveViewModel. As the initializer of a kotlin Lazy it
 * runs on first access.
 */
package app.recordings;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the recordings view model through the dependency injection scope of the fragment.
public final class ViewModelInitializer extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 storeProducer;
    final Function0 extrasProducer;
    /**
     * Producer of injection parameters; it may be null, as RecordingsFragment passes it.
     */
    final Function0 parameters;

    public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 storeProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeProducer = storeProducer;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment owner = this.fragment;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 ownerProducer = this.storeProducer;
        Function0 creationExtrasProducer = this.extrasProducer;
        Function0 viewModelParameters = this.parameters;
        // storeProducer must be non-null and must yield a ViewModelStoreOwner; that owner's store
        // decides whether an existing instance is reused.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // A null producer or a null result falls back to the fragment's default creation extras.
        if (creationExtrasProducer == null || (extras = (CreationExtras) creationExtrasProducer.invoke()) == null) {
            extras = owner.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // Uses the fragment's Koin scope, so the view model's dependencies are resolved from that
        // scope.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RecordingsViewModel.class), viewModelStore, null, extras, viewModelQualifier, scope, viewModelParameters);
    }
}
