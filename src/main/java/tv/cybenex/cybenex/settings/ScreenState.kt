package tv.cybenex.cybenex.settings

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// The numbers passed to notifyPropertyChanged are generated data-binding property ids.
class ScreenState(private var context: Context) : BaseObservable() {
    /**
     * isVisible and isFullScreen exclude each other: setting either one to true clears the other.
     */
    @get:Bindable
    var isVisible = true
        set(value) {
            // Fullscreen is cleared before field is set, because its setter writes isVisible =
            // false, and that would otherwise be overwritten.
            if (value && isFullScreen) isFullScreen = false
            field = value
            notifyPropertyChanged(49)
        }

    @get:Bindable
    var isFullScreen = false
        set(value) {
            field = value
            // Runs after field is set, so isVisible's check sees isFullScreen as true and leaves
            // it alone, which avoids a loop.
            if (value) isVisible = false
            notifyPropertyChanged(52)
        }

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @get:Bindable
    var isError = false
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    @get:Bindable
    var isPlaying = false
        set(value) {
            field = value
            notifyPropertyChanged(38)
        }

    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var isInteractive = true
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
     * -1 is the starting value before any progress is set.
     */
    @get:Bindable
    var progress = -1
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }

    @get:Bindable
    var isMuted = false
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var isLocked = false
        set(value) {
            // Any write to isLocked, true or false, resets isEnded first and sends its change
            // notice.
            isEnded = false
            field = value
            notifyPropertyChanged(38)
        }

    @get:Bindable
    var isEnded = false
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    /**
     * The show handler sets isVisible to false and also sets loading and error at once.
     */
    fun onShowClick(v: View) {
        isVisible = false
        isLoading = true
        isError = true
    }

    fun onHideClick(v: View) {
        isError = false
        isLoading = false
        isVisible = false
    }
}
