/*
 * Binds one row of a content list, where the binding's type decides which bind method applies: a
 * banner carousel, a new/hot sort bar or a single VodEntity. Each method casts the stored binding,
 * so calling one on a holder built from another layout throws ClassCastException.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.content.res.Configuration
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.BannerBaseBinding
import tv.cybenex.cybenex.binding.VodEntityBinding
import tv.cybenex.cybenex.binding.VodTypeBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.utils.GlideImageLoader
import tv.cybenex.cybenex.utils.LayoutSizer

class ContentViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun bindBanners(context: Context, items: List<Banner>, onClick: (Banner)->Unit) {
        val banner = (binding as BannerBaseBinding).banner

        val imageUrls = ArrayList<String>()
        val shownItems = ArrayList<Banner>()
        // Picks the landscape or portrait image for each banner and skips banners whose URL is
        // empty, which keeps shownItems in step with imageUrls.
        for (item in items) {
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (item.image_PC.isNotEmpty()) {
                    imageUrls.add(item.image_PC)
                    shownItems.add(item)
                }
            } else {
                if (item.image_Mobile.isNotEmpty()) {
                    imageUrls.add(item.image_Mobile)
                    shownItems.add(item)
                }
            }
        }

        if (imageUrls.isNotEmpty() && BannerVodAdapter.isBannerShown()) {
            LayoutSizer.setResponsiveHeight(context, banner)
            // The carousel reports an index into imageUrls, and shownItems mirrors that list. With
            // three banners where the second has no image, index 1 maps to the third banner.
            banner.setImages(imageUrls).setImageLoader(GlideImageLoader())
                .setDelayTime(5000).setBannerStyle(1)
                .setOnBannerListener { onClick(shownItems[it]) }.start()
        } else {
            // Collapses the view when no banner has an image or when banners are not to be shown.
            LayoutSizer.collapseHeight(context, banner)
        }
    }

    fun bindSort(sortName: String, onClick: (String)->Unit) {
        val sortBinding = binding as VodTypeBinding
        sortBinding.root.tag = 99
        sortBinding.tvVodNew.setOnClickListener { onClick("new") }
        sortBinding.tvVodHot.setOnClickListener { onClick("hot") }

        // Any sortName other than "new" or "hot" leaves both tabs unselected.
        sortBinding.tvVodNew.isSelected = sortName == "new"
        sortBinding.tvVodHot.isSelected = sortName == "hot"
    }

    fun bindVod(context: Context, vodEntity: VodEntity, onClick: (VodEntity)->Unit) {
        val vodBinding = binding as VodEntityBinding
        vodBinding.setVod(vodEntity)
        vodBinding.root.setOnClickListener { onClick(vodEntity) }
        binding.executePendingBindings()
    }
}
