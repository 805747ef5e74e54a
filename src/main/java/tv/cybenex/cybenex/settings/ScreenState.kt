package tv.cybenex.cybenex.settings

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// The numbers passed to notifyPropertyChanged are generated data-binding property ids; each
// property carries the id that PlayerControllerBinding observes for the getter of the same name.
class ScreenState(private var context: Context) : BaseObservable() {
    /**
     * isVisible (the controls) and isOptionsVisible (the bitrate options) exclude each other:
     * setting either one to true clears the other.
     */
    @get:Bindable
    var isVisible = true
        set(value) {
            // The options are cleared before field is set, because their setter writes isVisible =
            // false, and that would otherwise be overwritten.
            if (value && isOptionsVisible) isOptionsVisible = false
            field = value
            notifyPropertyChanged(49)
        }

    @get:Bindable
    var isOptionsVisible = false
        set(value) {
            field = value
            // Runs after field is set, so isVisible's check sees isOptionsVisible as true and
            // leaves it alone, which avoids a loop.
            if (value) isVisible = false
            notifyPropertyChanged(7)
        }

    /**
     * While set, a tap on the player toggles isError (the panel) instead of the controls.
     */
    @get:Bindable
    var isOverlayMode = false
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }

    @get:Bindable
    var isError = false
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    /**
     * Shows the mask overlayImage over the player (outside-region or error).
     */
    @get:Bindable
    var isOverlayVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var isMuted = false
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var isLoading = true
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @get:Bindable
    var title = ""
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    /**
     * The mask image resource; -1, the starting value, means no image.
     */
    @get:Bindable
    var overlayImage = -1
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }

    @get:Bindable
    var isFullScreen = false
        set(value) {
            field = value
            notifyPropertyChanged(52)
        }

    @get:Bindable
    var isPlaying = false
        set(value) {
            // Any write to isPlaying, true or false, resets isEnded first and sends its change
            // notice.
            isEnded = false
            field = value
            notifyPropertyChanged(38)
        }

    /**
     * The player failed: the retry icon shows instead of play/pause.
     */
    @get:Bindable
    var isEnded = false
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    /**
     * The show handler sets isVisible to false and also sets overlay mode and the panel at once.
     */
    fun onShowClick(v: View) {
        isVisible = false
        isOverlayMode = true
        isError = true
    }

    fun onHideClick(v: View) {
        isError = false
        isOverlayMode = false
        isVisible = false
    }
}
