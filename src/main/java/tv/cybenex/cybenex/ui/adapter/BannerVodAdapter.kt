/*
 * Shows one scrolling list made of a banner row, a sort row and VOD rows, choosing each row's
 * layout from its position and the type of item stored there. getItemViewType decides the row
 * kind, onCreateViewHolder wraps the matching binding and onBindViewHolder casts the item and
 * hands it to the holder with the right click callback. The sort key and banner flag are shared by
 * every adapter instance, so a change made through one adapter is seen by all.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.BannerBaseBinding
import tv.cybenex.cybenex.binding.VodEntityBinding
import tv.cybenex.cybenex.binding.VodTypeBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.room.entity.VodEntity

/**
 * items is expected to hold a banner list at index 0 and a String at index 1, followed by
 * VodEntity objects.
 */
class BannerVodAdapter(private val context: Context,
                   private var items: ArrayList<Any>,
                   private val onBannerClick: (Banner) -> Unit,
                   private val onSortClick: (String) -> Unit,
                   private val onVodClick: (VodEntity) -> Unit) : RecyclerView.Adapter<ContentViewHolder>() {

    /**
     * These values live in the companion object, so every instance of this adapter shares one
     * banner flag and one sort key.
     */
    companion object {
        /**
         * Starts true; it is read through isBannerShown and changed only by setBannerShown.
         */
        private var bannerShown = true

        /**
         * This key, not the String stored in items, is what the sort row displays.
         */
        private var sort: String = "new"

        fun isBannerShown(): Boolean {
            return bannerShown
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For items [bannerList, "new", vodA, vodB] the types are 0, 1, 2, 2; if index 0 holds a
     * VodEntity instead, it falls through to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && items[position] is ArrayList<*>){
            //banners
            0
        } else if (position == 1 && items[position] is String) {
            //sort
            1
        } else {
            //vods
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val bannerBinding: BannerBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_banner, parent, false)
        val sortBinding: VodTypeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_vod_sort, parent, false)
        val vodBinding: VodEntityBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_vod, parent, false)
        return when (viewType) {
            0 -> ContentViewHolder(bannerBinding)
            1 -> ContentViewHolder(sortBinding)
            else -> {
                ContentViewHolder(vodBinding)
            }
        }
    }

    /**
     * The cast depends on getItemViewType having found a list at index 0, so any other item type
     * there fails at runtime.
     */
    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            holder.bindBanners(context, items[position] as List<Banner>, onBannerClick)
        } else if (getItemViewType(position) == 1) {
            holder.bindSort(sort, onSortClick)
        } else {
            holder.bindVod(context, items[position] as VodEntity, onVodClick)
        }
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    fun setItems(array: ArrayList<Any>){
        this.items = array
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so rows on screen change only when they are next bound.
     */
    fun setBannerShown(shown: Boolean) {
        bannerShown = shown
    }

    fun setSort(sort: String) {
        BannerVodAdapter.sort = sort
    }
}
