/*
 * Function taking a MaterialDialog that performs no action; invoke only forwards to the empty
 * onDialogAction.
 */
package tv.cybenex.cybenex.ui

import com.afollestad.materialdialogs.MaterialDialog

internal object NoOpDialogHandler : Function1<MaterialDialog, Unit> {
    override operator fun invoke(dialog: MaterialDialog) {
        onDialogAction(dialog)
    }
    fun onDialogAction(dialog: MaterialDialog) {
    }
}
