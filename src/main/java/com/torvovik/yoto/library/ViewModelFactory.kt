/*
 * Creates MyLibraryViewModel through Koin each time it is invoked. The view model store comes from
 * whatever ownerProducer returns, and the scope comes from the fragment's Koin scope. Creation
 * extras come from extrasProducer when it exists and returns non-null; otherwise the fragment's
 * default creation extras are used.
 */
package com.torvovik.yoto.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.cards.sort.MyLibraryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [MyLibraryViewModel] for the given fragment, falling back to the fragment's default creation extras
 * when none are supplied.
 */
@OptIn(KoinInternalApi::class)
class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        val storeOwner = ownerProducer() as ViewModelStoreOwner
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // The instance lives in storeOwner's store, so its lifetime follows that owner, which need
        // not be the fragment itself.
        return resolveViewModel(
            MyLibraryViewModel::class,
            storeOwner.viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
