/*
 * Function object that, when invoked, resolves a ViewModel through Koin's global context for the
 * given owner, qualifier and parameters.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tv.cybenex.cybenex.viewmodel.LiveViewModel

class ViewModelSupplier(private val owner: LifecycleOwner, private val qualifier: Qualifier?,
                        private val parameters: ParametersDefinition?) : () -> ViewModel {

    override fun invoke() = owner.createViewModel()

    private fun LifecycleOwner.createViewModel(): ViewModel {
        // The class is always LiveViewModel; the owner must also be a ViewModelStoreOwner or the
        // cast throws, while a missing SavedStateRegistryOwner just passes null.
        return GlobalContext.get().getViewModel(
            ViewModelParameter(LiveViewModel::class, qualifier, parameters, null, (owner as ViewModelStoreOwner).viewModelStore, owner as? SavedStateRegistryOwner)
        )
    }
}
