/*
 * Binds one section of the main screen list: either a rotating image carousel built from banners
 * or a titled horizontal row of promo details. The caller must pick the method that matches the
 * binding the holder was built with. bindBanners casts to BannerBaseBinding and bindPromo to
 * RecyclerTitleBaseBinding, so a mismatch throws ClassCastException. Click callbacks are passed
 * down so that a tap on a banner image or a promo card reaches the caller with the matching model.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.PromoDetail
import tv.cybenex.cybenex.binding.BannerBaseBinding
import tv.cybenex.cybenex.binding.RecyclerTitleBaseBinding
import tv.cybenex.cybenex.utils.GlideImageLoader
import tv.cybenex.cybenex.utils.LayoutSizer

class MainSectionHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindBanners(context: Context, items: List<Banner>, onClick: (item: Banner) -> Unit) {
        val banner: com.youth.banner.Banner = (this.binding as BannerBaseBinding).banner
        val images = ArrayList<String>()
        // shownItems stays index-aligned with images, so the carousel's click position maps back
        // to the right Banner. A banner whose image for the current orientation is empty is left
        // out of both lists. For example, if the second of three banners lacks image_PC in
        // landscape, both lists hold two entries, and a click on position 1 yields the third
        // banner.
        val shownItems = ArrayList<Banner>()
        items.forEach {
            // Landscape uses image_PC; every other orientation uses image_Mobile.
            if (context.resources.configuration
                            .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (it.image_PC.isNotEmpty()) {
                    images.add(it.image_PC)
                    shownItems.add(it)
                }
            } else {
                if (it.image_Mobile.isNotEmpty()) {
                    images.add(it.image_Mobile)
                    shownItems.add(it)
                }
            }
        }
        // With no usable image, the whole section is hidden instead of showing an empty carousel.
        if (images.size > 0) {
            this.binding.root.visibility = View.VISIBLE
            LayoutSizer.setResponsiveHeight(context, banner)
            banner.setImages(images)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(5000)
                    .setBannerStyle(1)
                    .setOnBannerListener { onClick(shownItems[it]) }
                    .start()
        } else {
            this.binding.root.visibility = View.GONE
        }
    }

    fun bindPromo(context: Context, promo: Promo, onPromoClick: (item: Promo, detail: PromoDetail) -> Unit) {
        with(this.binding as RecyclerTitleBaseBinding) {
            recyclerView.adapter = PromoAdapter(promo, promo.detailList, onPromoClick)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // The !! throws if the divider drawable resolves to null.
            decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_promo)!!)
            // bindPromo can run again on the same recycled RecyclerView, so the divider is added
            // only when none is present. Without this check, each rebind would stack another
            // divider.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(decoration)
            }
            recyclerView.setHasFixedSize(true)
            setText(promo.title)
            executePendingBindings()
        }
    }
}
