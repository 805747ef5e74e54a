package tv.cybenex.cybenex.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.ext.android.getKoin
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tv.cybenex.cybenex.viewmodel.LiveViewModel

/**
 * Supplies a LiveViewModel from Koin scoped to the given owner, so every call for the same owner
 * returns that owner's instance rather than a new one.
 */
class ViewModelSupplier(private val owner: LifecycleOwner, private val qualifier: Qualifier?,
                        private val parameters: ParametersDefinition?) : () -> ViewModel {

    override fun invoke() = owner.createViewModel()

    private fun LifecycleOwner.createViewModel(): ViewModel {
        return owner.getKoin().getViewModel(
            ViewModelParameters(LiveViewModel::class, owner, qualifier, parameters = parameters)
        )
    }
}
