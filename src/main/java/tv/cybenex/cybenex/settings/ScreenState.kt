package tv.cybenex.cybenex.settings

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import tv.cybenex.cybenex.BR

// Each property notifies the data-binding id that PlayerControllerBinding observes for its getter;
// several ids are named after the LiveControlState property with the same part (showMenu: controls).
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
            notifyPropertyChanged(BR.showMenu)
        }

    @get:Bindable
    var isOptionsVisible = false
        set(value) {
            field = value
            // Runs after field is set, so isVisible's check sees isOptionsVisible as true and
            // leaves it alone, which avoids a loop.
            if (value) isVisible = false
            notifyPropertyChanged(BR.showSetting)
        }

    /**
     * While set, a tap on the player toggles isError (the panel) instead of the controls.
     */
    @get:Bindable
    var isOverlayMode = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showInput)
        }

    @get:Bindable
    var isError = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showLock)
        }

    /**
     * Shows the mask overlayImage over the player (outside-region or error).
     */
    @get:Bindable
    var isOverlayVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showOverlay)
        }

    @get:Bindable
    var isMuted = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.muted)
        }

    @get:Bindable
    var isLoading = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.showLoading)
        }

    @get:Bindable
    var title = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    /**
     * The mask image resource; -1, the starting value, means no image.
     */
    @get:Bindable
    var overlayImage = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMask)
        }

    @get:Bindable
    var isFullScreen = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.fullScreen)
        }

    @get:Bindable
    var isPlaying = false
        set(value) {
            // Any write to isPlaying, true or false, resets isEnded first and sends its change
            // notice.
            isEnded = false
            field = value
            notifyPropertyChanged(BR.playing)
        }

    /**
     * The player failed: the retry icon shows instead of play/pause.
     */
    @get:Bindable
    var isEnded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.ended)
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
