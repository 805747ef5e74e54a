/*
 * Shows a channel's program schedule as three day tabs, each holding a ProgramFragment. On create
 * it reads the asset id, channel name and logo through extraOf and has ProgramViewModel fill its
 * date labels from the current calendar. It then observes getPrograms; an accepted, non-null
 * result is appended to mArrayData, and setupTabs builds the pager. For each of the first three
 * date labels, buildProgramJson selects the programs whose start date equals that label, tags each
 * one previous, now or following against the current clock, and hands them to the fragment as a
 * JSON string. Each tab header is a custom view that pairs a fixed day name with the view model's
 * weekday label.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.ProgramBaseBinding
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.channellist.ProgramFragment
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.viewmodel.ProgramViewModel

class ProgramActivity : ToolbarBaseActivity() {
    private lateinit var binding: ProgramBaseBinding
    private val programViewModel by viewModel<ProgramViewModel>()
    private val mAssetId by extraOf<ProgramActivity, String>("EXTRA_KEY_ASSET_ID")
    private val mChannelName by extraOf<ProgramActivity, String?>("EXTRA_KEY_CHANNEL_NAME")
    private val mChannelLogo by extraOf<ProgramActivity, String?>("EXTRA_KEY_CHANNEL_LOGO")
    /**
     * Holds programs from every accepted load; buildProgramJson filters this list for each tab.
     */
    private var mArrayData = arrayListOf<Program>()
    /**
     * Fixed day names for the three tabs, in the same index order as dateLabels.
     */
    private var dayTimes = arrayListOf<String>("今天", "明天", "後天")
    private var sCalendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program)
        navigateBack()
        analyticsTracker.trackScreen(this, "program")
        binding.setProgramName(mChannelName)
        binding.setImageUrl(mChannelLogo)
        // Runs before the program observer is attached; setupTabs later reads the view model's
        // dateLabels and weekdayLabels.
        programViewModel.fillDateLabels(sCalendar)
        programViewModel.getPrograms(mAssetId).observe(this, Observer { resource ->
            binding.setLoading(resource.status == Status.LOADING)
            if (isResultSuccess(resource)) {
                val data = resource.data
                if (data != null) {
                    // Only a non-null payload on an accepted result leads to tab setup.
                    mArrayData.addAll(data)
                    setupTabs()
                }
            }
        })
    }

    private fun setupTabs() {
        val adapter = ProgramPagerAdapter(supportFragmentManager)
        val inflater = layoutInflater
        val dateLabels = programViewModel.dateLabels
        val weekdays = programViewModel.weekdayLabels
        // Always three tabs; dateLabels and weekdayLabels must each return at least three
        // entries or this loop throws.
        for (i in 0 until 3) {
            DebugLog.logVerbose(TAG, dateLabels[i])
            val json = buildProgramJson(dateLabels[i])
            adapter.addFragment(ProgramFragment.newInstance(json))
        }
        binding.viewPager.adapter = adapter
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        for (i in 0 until adapter.count) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val view = inflater.inflate(R.layout.tab_program, null)
                // adapter.count is three here, which matches the three entries in dayTimes.
                view.findViewById<TextView>(R.id.tv_day).text = dayTimes[i]
                view.findViewById<TextView>(R.id.tv_weekday).text = weekdays[i]
                tab.customView = view
            }
        }
        for(i in 0 until binding.tabLayout.tabCount) {
            // The TabLayout's first child is treated as the container with one view per tab. Each
            // tab view gets left and right margins of 3 pixels, and requestLayout applies the
            // change.
            val vg = binding.tabLayout.getChildAt(0) as ViewGroup
            val tab = vg.getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(3, 0, 3, 0)
            tab.requestLayout()
        }

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Returns the programs whose sdate equals filter as a Gson JSON array, or an empty string when
     * none match. Times are compared as strings: the current time is formatted as yyyy-MM-dd
     * HH:mm:ss and compared lexicographically with the date and time joined by a space. This gives
     * the right order only when program dates and times use the same zero-padded layout. The type
     * field is written onto the Program objects held in mArrayData.
     */
    private fun buildProgramJson(filter: String): String {
        val array = arrayListOf<Program>()
        for (i in 0 until mArrayData.size) {
            val program: Program = mArrayData[i]
            if (TextUtils.equals(program.sdate, filter)) {
                val c = Calendar.getInstance()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val now = dateFormat.format(c.time)
                // Mark the program as previous, now or following relative to the current time
                if(now.compareTo(program.sdate + " " + program.stime) > 0) {
                    program.type = "previous"
                    if(now.compareTo(program.edate + " " + program.etime) < 0) {
                        program.type = "now"
                    }
                }
                else {
                    program.type = "following"
                }
                array.add(program)
            }
        }
        // A day with no matching programs passes an empty string to its fragment instead of an
        // empty JSON array.
        if(array.size == 0)
            return ""
        return Gson().toJson(array)
    }

    /**
     * Keeps fragments in insertion order, and positions index the list directly, so tab i shows
     * the i-th added fragment.
     */
    private inner class ProgramPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = arrayListOf<Fragment>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
    }

    companion object {
        private val TAG = ProgramActivity::class.java.simpleName
    }
}
