/*
 * Shows the fixed layout fragment_scene, with no state, arguments or logic of its own. newInstance
 * just returns a fresh SceneFragment.
 */
package tv.cybenex.cybenex.ui.channellist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import tv.cybenex.cybenex.R

class SceneFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_scene, container, false)

    companion object {
        private val TAG = SceneFragment::class.java.simpleName

        fun newInstance() = SceneFragment()
    }
}
