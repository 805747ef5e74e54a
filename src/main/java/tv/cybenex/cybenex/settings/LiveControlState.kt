/*
 * Holds the visibility and display state of the live player screen as data-binding properties, and
 * each setter stores its value and notifies the binding so the layout updates. Some setters also
 * change other fields: opening the channel list or the settings hides the controls, and clearing
 * the error resets the selected index. The two click handlers switch between the locked state and
 * the normal state, and logState writes most of the flags to the log.
 */
package tv.cybenex.cybenex.settings

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import tv.cybenex.cybenex.BR
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.player.AppLog

class LiveControlState(private var context: Context, showChat: Boolean) : BaseObservable() {

  /**
   * JvmName renames the getters, so layout expressions and Java callers see names like isChatShown
   * instead of getShowChat.
   */
  @Bindable
  @get:JvmName("isChatShown")
  var showChat: Boolean = showChat
    set(value) {
      field = value
      // Each setter notifies the binding even when the new value equals the old one.
      notifyPropertyChanged(BR.showChat)
    }
  @Bindable
  @get:JvmName("isControlsShown")
  var showMenu: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showMenu)
    }
  @Bindable
  @get:JvmName("isKeyboardOpened")
  var showInput: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showInput)
    }
  @Bindable
  var showControl: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showControl)
    }

  private var showAd: Boolean = false

  @Bindable
  @get:JvmName("isSidePanelShown")
  var showChannelList: Boolean = false
    set(value) {
      field = value
      // Opening the channel list hides the control bar, and the showControl setter sends its own
      // notification before this one.
      if (value) {
        showControl = false
      }
      notifyPropertyChanged(BR.showChannelList)
    }

  @Bindable
  @get:JvmName("isOptionsShown")
  var showSetting: Boolean = false
    set(value) {
      field = value
      if (value) {
        // Follows the same rule as the channel list.
        showControl = false
      }
      notifyPropertyChanged(BR.showSetting)
    }

  @Bindable
  var lockScreen: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.lockScreen)
    }

  @Bindable
  @get:JvmName("isLockShown")
  var showLock: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showLock)
    }

  @Bindable
  var showError: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showError)
      // Hiding the error puts the selection back to its starting value of -1.
      if (!value) {
        selectedIndex = -1
      }
    }

  /**
   * The mask layer over the player (error, region, login, purchase or idle mask).
   */
  @Bindable
  @get:JvmName("isOverlayShown")
  var showOverlay: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.showOverlay)
    }

  /**
   * Starts as true, so the loading state shows until a caller clears it.
   */
  @Bindable
  @get:JvmName("isLoading")
  var showLoading: Boolean = true
    set(value) {
      field = value
      notifyPropertyChanged(BR.showLoading)
    }

  @Bindable
  var title: String = ""
    set(title) {
      field = title
      notifyPropertyChanged(BR.title)
    }

  @Bindable
  var channelName: String = ""
    set(name) {
      field = name
      notifyPropertyChanged(BR.channelName)
    }

  @Bindable
  var placeholderRes: Int = R.drawable.img_set_full
    set(value) {
      field = value
      notifyPropertyChanged(BR.placeholderRes)
    }

  /**
   * Starts at -1 and goes back to -1 each time showError is set to false.
   */
  @Bindable
  var selectedIndex = -1
    set(value) {
      field = value
      notifyPropertyChanged(BR.selectedIndex)
    }

  @Bindable
  @get:JvmName("isInputButtonShown")
  var showInputButton: Boolean = true
    set(value) {
      field = value
      notifyPropertyChanged(BR.showInputButton)
    }

  /**
   * The mask image shown over the player while showOverlay is set.
   */
  @Bindable
  var errorMask: Int = R.drawable.img_player_error_mask
    set(value) {
      field = value
      notifyPropertyChanged(BR.errorMask)
    }

  @Bindable
  @get:JvmName("isMuted")
  var muted: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.muted)
    }

  /**
   * Set once the chat history has loaded; the chat list shows only then.
   */
  @Bindable
  @get:JvmName("isChatLoaded")
  var chatLoaded: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.chatLoaded)
    }

  /**
   * Follows the chat hub's open and close events.
   */
  @Bindable
  @get:JvmName("isChatConnected")
  var chatConnected: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.chatConnected)
    }

  /**
   * JvmName exposes this to the layout as onActionClick, and it hides the controls, locks the
   * screen and shows the lock.
   */
  @JvmName("onActionClick")
  fun onInputClick(v: View) {
    showControl = false
    lockScreen = true
    showLock = true
  }

  /**
   * Exposed as onButtonClick, it reverses onActionClick by clearing the lock and the screen lock,
   * and it leaves the controls hidden.
   */
  @JvmName("onButtonClick")
  fun onCloseClick(v: View) {
    showLock = false
    lockScreen = false
    showControl = false
  }

  /**
   * Logs under the LiveManager tag, and leaves out showMenu, showOverlay, title and several other
   * fields.
   */
  fun logState() {
    AppLog.info("LiveManager", "showChat:$showChat showInput:$showInput showControl:$showControl showAd:$showAd " +
                              "showChannelList:$showChannelList showSetting:$showSetting lockScreen:$lockScreen " +
                              "showLock:$showLock showError:$showError showLoading:$showLoading " +
                              "showInputButton:$showInputButton")
  }

}
