package tv.cybenex.cybenex.ui

import androidx.lifecycle.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.data.model.Channel
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.DebugLog

class SplashActivity : BaseActivity() {

    /**
     * Reports one loaded count per channel URL: 1 after the database write finishes, -2 when the
     * resource reports an error.
     */
    private inner class ChannelUpdateObserver internal constructor(private val channelUrl: String) : Observer<Resource<List<Channel>>> {

        override fun onChanged(res: Resource<List<Channel>>) {
            if (isResultSuccess(res)) {
                val data = res.data
                if (data != null) {
                    // Store one entity per channel set in the database off the main thread
                    GlobalScope.launch {
                        val channelDao = get<ChannelDao>()

                        // Flattens channels into one entity per set, so 2 channels with 3 sets
                        // each give 6 entities; a channel with no sets adds none.
                        val entities = ArrayList<ChannelEntity>()
                        for (c in data) {
                            for (s in c.lstSets) {
                                entities.add(ChannelEntity(c, s))
                            }
                        }
                        channelDao.updateData(entities)

                        // The success count is sent back on the UI thread only after updateData
                        // returns, so it is never reported before the data is stored.
                        runOnUiThread { onLoadedCountChanged(channelUrl, 1) }
                        DebugLog.logVerbose(
                            TAG, "Update Channel End. Count:" + channelDao.count
                        )
                    }
                }
            }
            // Checked separately from the success branch, so a success with null data reports
            // nothing.
            if (res.status == Status.ERROR) {
                onLoadedCountChanged(channelUrl, -2)
            }
        }
    }
}
