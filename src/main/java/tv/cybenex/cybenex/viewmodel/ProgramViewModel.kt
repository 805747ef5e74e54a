/*
 * Fetches a channel's program list once and keeps that LiveData for the ViewModel's lifetime. It
 * also builds weekday and date labels for a three-day span into two public lists that are only
 * ever appended to.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.repository2.ProgramRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProgramViewModel(private val programRepository: ProgramRepository) : ViewModel() {

    private lateinit var programData: LiveData<Resource<List<Program>>>
    val weekdayLabels = ArrayList<String>()
    val dateLabels = ArrayList<String>()

    private fun loadPrograms(assetId: String) {
        programData = programRepository.fetchPrograms(assetId)
    }

    fun getPrograms(assetId: String): LiveData<Resource<List<Program>>> {
        // Only the first call fetches; later calls return the same LiveData whatever assetId they
        // pass.
        if (!this::programData.isInitialized) {
            programData = MutableLiveData()
            loadPrograms(assetId)
        }
        return programData
    }

    /**
     * Adds three entries per list from the given day on, e.g. a Monday start gives "[Mon]",
     * "[Tue]", "[Wed]" in an English locale plus the matching yyyy-MM-dd strings. Because add
     * mutates sCalendar, the caller's calendar ends three days later, and a second call appends
     * three more entries to each list.
     */
    fun fillDateLabels(sCalendar: Calendar) {
        val sDateFormat = SimpleDateFormat("EE", Locale.getDefault())
        val dDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        for (i in 0..2) {
            weekdayLabels.add("[" + sDateFormat.format(sCalendar.time) + "]")
            dateLabels.add(dDateFormat.format(sCalendar.time))
            sCalendar.add(Calendar.DATE, 1)
        }
    }

}
