package tv.cybenex.cybenex.ui

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.ext.android.getKoin
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tv.cybenex.cybenex.viewmodel.VodDetailViewModel

/**
 * Lazy factory for the VOD detail view model: each call asks Koin for the view model scoped to the
 * given owner, qualifier and parameters.
 */
class ViewModelInitializer(owner: LifecycleOwner, qualifier: Qualifier?, parameters: ParametersDefinition?) : Function0<VodDetailViewModel> {
    private final val owner: LifecycleOwner = owner
    private final val qualifier: Qualifier? = qualifier
    private final val parameters: ParametersDefinition? = parameters
    open override operator fun invoke(): VodDetailViewModel = owner.getKoin().getViewModel(ViewModelParameters(VodDetailViewModel::class, owner, qualifier, parameters = parameters))
}
