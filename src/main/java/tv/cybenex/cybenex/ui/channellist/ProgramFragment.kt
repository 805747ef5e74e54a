/*
 * Shows a program list that arrives as a JSON string argument. newInstance puts the string under
 * "EXTRA_KEY_DATA", and mData reads it back through extraOf. onActivityCreated decodes it with
 * Gson into mArrayData, then loadItems attaches the adapter and scrolls the list. An empty string
 * leaves the loading state on and builds no list.
 */
package tv.cybenex.cybenex.ui.channellist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.ProgramItemBinding
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.ui.adapter.ProgramAdapter

class ProgramFragment : ResultFragment() {

    private lateinit var binding: ProgramItemBinding

    private val mData: String by extraOf("EXTRA_KEY_DATA")
    private lateinit var mArrayData: ArrayList<Program>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program, container, false)
        // Starts with loading off. It is switched on only when the argument turns out to be empty.
        binding.setLoading(false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.let {
            if (mData.isEmpty()) {
                binding.setLoading(true)
            } else {
                // The anonymous TypeToken keeps the generic type, so Gson builds Program objects
                // rather than untyped maps.
                mArrayData = Gson()
                    .fromJson(mData, object : TypeToken<ArrayList<Program>>() {}.type)
                loadItems()
            }
        }
    }

    private fun loadItems() {
        binding.recyclerView.adapter = ProgramAdapter(mArrayData)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        if (mArrayData.size > 0) {
            // Checks every item, so if several are marked "now", the last one decides the scroll.
            // For example, types [past, past, now, next] match at i=2 and scroll to 1. A "now" at
            // index 0 causes no scroll.
            for (i in 0 until mArrayData.size) {
                // Scroll so the entry before the current program is shown first
                if (TextUtils.equals("now", mArrayData[i].type) && i != 0) {
                    binding.recyclerView.scrollToPosition(i - 1)
                }
            }
        }
    }

    companion object {
        private val TAG = ProgramFragment::class.java.simpleName

        /**
         * The JSON string passes through the fragment arguments, which are then read back via
         * mData.
         */
        fun newInstance(data: String) = ProgramFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_KEY_DATA", data)
            }
        }
    }
}
