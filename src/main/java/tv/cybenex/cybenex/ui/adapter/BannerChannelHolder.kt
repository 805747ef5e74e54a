/*
 * Binds one RecyclerView row either as a rotating image banner or as a channel row, depending on
 * which binding it was built with. bindBanners keeps only the banners that have an image for the
 * current screen orientation, then hands their image URLs to the banner widget. The click listener
 * it attaches maps the position the banner reports back to that same filtered list. bindChannel
 * sets the channel on the binding and wires two separate taps. The nested listener classes hold
 * the callback and the data captured at bind time, so a click reports what was bound, not what the
 * adapter holds later.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.listener.OnBannerListener
import tv.cybenex.cybenex.binding.BannerBaseBinding
import tv.cybenex.cybenex.binding.ChannelProgramBaseBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.ChannelWithProgram
import tv.cybenex.cybenex.utils.GlideImageLoader
import tv.cybenex.cybenex.utils.LayoutSizer

class BannerChannelHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindBanners(context: Context, items: List<Banner>, onClick: (Banner)->Unit) {
        // The cast throws if this holder was built with any other binding, so call this only for
        // banner rows.
        val banner = (binding as BannerBaseBinding).banner
        val imageUrls = arrayListOf<String>()
        // Kept in step with imageUrls: index i in both refers to the same banner, which is what
        // lets BannerClickListener turn a slide position back into a Banner.
        val shownItems = arrayListOf<Banner>()
        items.forEach {
            // Landscape uses image_PC and any other orientation uses image_Mobile. A banner whose
            // URL for the current orientation is empty is left out, e.g. three banners where one
            // lacks image_Mobile give two slides in portrait.
            if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                if(it.image_PC.isNotEmpty()) {
                    imageUrls.add(it.image_PC)
                    shownItems.add(it)
                }
            }else{
                if(it.image_Mobile.isNotEmpty()) {
                    imageUrls.add(it.image_Mobile)
                    shownItems.add(it)
                }
            }
        }

        //若陣列為零，不顯示Banner
        if (imageUrls.isNotEmpty()) {
            binding.root.visibility = View.VISIBLE
            // The banner's height is resized for the current context each time this row is bound.
            LayoutSizer.setResponsiveHeight(context, banner)
            // Each banner turns every 5000 ms. The click listener gets the shown items, in the
            // order of their images, and looks them up by the position the banner reports.
            banner.setImages(imageUrls)
                    .setImageLoader(GlideImageLoader())
                    .setDelayTime(5000)
                    .setBannerStyle(1)
                    .setOnBannerListener(BannerClickListener(onClick, shownItems))
                    .start()
        } else {
            // GONE rather than INVISIBLE, so an empty banner row takes no space in the list.
            binding.root.visibility = View.GONE
        }
    }

    /**
     * The binding must be an ChannelProgramBaseBinding, or the cast throws. A tap on the row calls
     * onClick, and a tap on the play icon calls onProgramClick, both with the same channel.
     */
    fun bindChannel(channel: ChannelWithProgram, onClick: (ChannelWithProgram)->Unit, onProgramClick: (ChannelWithProgram)->Unit) {
        (binding as ChannelProgramBaseBinding).channel = channel
        binding.root.setOnClickListener(ChannelClickListener(onClick, channel))
        binding.playIcon.setOnClickListener(ProgramClickListener(onProgramClick, channel))
        binding.executePendingBindings()
    }

    /**
     * position indexes the filtered shownItems, not the original items list passed to bindBanners.
     */
    private class BannerClickListener(private val onClick: (Banner)->Unit, private val items: List<Banner>) : OnBannerListener {
        override fun OnBannerClick(position: Int) {
            onClick.invoke(items[position])
        }
    }

    /**
     * Holds one channel captured at bind time; a recycled row gets a fresh listener on its next
     * bind.
     */
    private class ChannelClickListener(private val onClick: (ChannelWithProgram)->Unit, private val program: ChannelWithProgram) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke(program)
        }
    }

    /**
     * Kept separate from ChannelClickListener so the play icon can report to its own callback.
     */
    private class ProgramClickListener(private val onClick: (ChannelWithProgram)->Unit, private val program: ChannelWithProgram) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke(program)
        }
    }
}
