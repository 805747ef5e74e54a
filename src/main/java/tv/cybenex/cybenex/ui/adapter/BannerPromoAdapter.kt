/*
 * Feeds a list whose first row may be a banner carousel and whose other rows are promo sections,
 * all drawn from one mixed list of items. getItemViewType picks type 0 only when position 0 holds
 * a List. inflateHolder builds a MainSectionHolder from the layout for that type, and bindHolder
 * casts the item to match. Banner and promo clicks go to the two callbacks passed in.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.PromoDetail

class BannerPromoAdapter(private val context: Context, private val onBannerClick: (Banner) -> Unit, private val onPromoClick: (Promo, PromoDetail) -> Unit) : RecyclerView.Adapter<MainSectionHolder>() {

    companion object {
        /**
         * Held in the companion object, so every BannerPromoAdapter instance shares this one list. The
         * last setItems call on any instance decides what all of them show.
         */
        private var items = arrayListOf<Any>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainSectionHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: MainSectionHolder, position: Int) {
        bindHolder(holder, position)
    }

    // 0: banner list in the first row, 1: promo section
    override fun getItemViewType(position: Int): Int {
        // Only position 0 may hold the banner list. Every other position must hold a Promo,
        // because bindHolder casts type 1 items to Promo; e.g. [banners, promoA, promoB] gives
        // types 0, 1, 1.
        return if (position == 0 && items[position] is List<*>) 0 else 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): MainSectionHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both layouts are inflated on each call, and only the one matching viewType is kept.
        val bannerBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_banner, parent, false)
        val promoBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_main_promo, parent, false)
        return if (viewType == 0) MainSectionHolder(bannerBinding) else MainSectionHolder(promoBinding)
    }

    fun bindHolder(holder: MainSectionHolder, position: Int) {
        // The List<Banner> cast is unchecked, so the element type isn't verified here; a wrong
        // element type fails only later, when a Banner is read.
        if (getItemViewType(position) == 0) holder.bindBanners(context, items[position] as List<Banner>, onBannerClick)
        else holder.bindPromo(context, items[position] as Promo, onPromoClick)
    }

    fun setItems(array: ArrayList<Any>) {
        // Stores the caller's list itself, not a copy, and notifyDataSetChanged then redraws every
        // row.
        items = array
        notifyDataSetChanged()
    }
}
