/*
 * Resolves PlayerViewModel through Koin each time it is invoked. It takes the ViewModelStore from
 * storeProducer, uses the supplied creation extras or falls back to the fragment's defaults, and
 * resolves within the fragment's Koin scope. The qualifier and parameters are passed through
 * unchanged.
 */
package com.torvovik.yoto.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayerViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val storeProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parametersProducer: ParametersDefinition?
) : () -> PlayerViewModel {
    override fun invoke(): PlayerViewModel {
        val store = storeProducer().viewModelStore
        // A missing extras producer and a producer that returns null both fall back to the
        // fragment's default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
                PlayerViewModel::class,
                store,
                null,
                extras,
                qualifier,
                scope,
                parametersProducer
        )
    }
}
