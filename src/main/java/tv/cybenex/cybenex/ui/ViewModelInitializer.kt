/*
 * Resolves a VodDetailViewModel from the global Koin context when invoked, storing it in the
 * owner's ViewModelStore. The owner is also passed as the saved-state registry when it implements
 * one. The owner must be a ViewModelStoreOwner, or the cast throws.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tv.cybenex.cybenex.viewmodel.VodDetailViewModel

class ViewModelInitializer(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<VodDetailViewModel> {
    override operator fun invoke(): VodDetailViewModel = GlobalContext.get().getViewModel(ViewModelParameter(VodDetailViewModel::class, qualifier, parameters, null, (owner as ViewModelStoreOwner).viewModelStore, owner as? SavedStateRegistryOwner))
}
