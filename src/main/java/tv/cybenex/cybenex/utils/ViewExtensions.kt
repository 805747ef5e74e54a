/*
 * Kotlin extension helpers, also exposed to Java as static methods through @JvmStatic, for loading
 * images with Glide, switching visibility and selection, and sliding a panel sideways. Each URL
 * loader does nothing when the URL is null, so the view keeps its current image, and the resource
 * helpers do nothing for -1.
 */
package tv.cybenex.cybenex.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import tv.cybenex.cybenex.R

object ViewExtensions {

    @JvmStatic
    fun ImageView.loadImage(url: String?) {
        url?.run {
            // Inside run, this is the URL string, so the labelled this@loadImage is needed to
            // reach the ImageView.
            Glide.with(this@loadImage.context)
                .load(url)
                .into(this@loadImage)
        }
    }

    @JvmStatic
    fun ImageView.loadChatImage(url: String?) {
        url?.run {
            // Same drawable for both image states, limited to 300 px
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_chat_default)
                .error(R.drawable.img_chat_default)
                .override(300)

            Glide.with(this@loadChatImage.context)
                .load(url)
                .apply(options)
                .into(this@loadChatImage)
        }
    }

    @JvmStatic
    fun ImageView.loadLoadingImage(url: String?) {
        url?.run {
            val options = RequestOptions()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .override(300)

            Glide.with(this@loadLoadingImage.context)
                .load(url)
                .apply(options)
                .into(this@loadLoadingImage)
        }
    }

    @JvmStatic
    fun ImageView.loadLoadingHImage(url: String?) {
        url?.run {
            val options = RequestOptions()
                .placeholder(R.drawable.img_loading_h)
                .error(R.drawable.img_loading_h)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(300)

            Glide.with(this@loadLoadingHImage.context)
                .load(url)
                .apply(options)
                .into(this@loadLoadingHImage)
        }
    }

    @JvmStatic
    fun ImageView.loadImageResource(resId: Int) {
        // -1 is taken as "no resource" and leaves the view untouched.
        if (resId != -1) {
            Glide.with(this@loadImageResource.context)
                .load(resId)
                .into(this@loadImageResource)
        }
    }

    @JvmStatic
    fun ImageView.setImageResource(resId: Int) {
        if (resId != -1) {
            // A member function wins over an extension of the same name, so this calls ImageView's
            // own setImageResource rather than itself.
            setImageResource(resId)
        }
    }

    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        // GONE removes the view from layout, so its space is freed.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun View.setInvisible(visible: Boolean) {
        // INVISIBLE hides the view but keeps its space in the layout.
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun TextView.setTextSelected(selected: Boolean) {
        this.isSelected = selected
    }

    @JvmStatic
    fun ConstraintLayout.setLayoutSelected(selected: Boolean) {
        this.isSelected = selected
    }

    @JvmStatic
    fun slideView(viewGroup: ViewGroup, show: Boolean) {
        // The tag is set to true only when no tag is present; an existing tag is kept.
        if (viewGroup.tag == null) {
            viewGroup.tag = true
        }

        val animate = if (show) {
            // The offset is the group's current width, e.g. width 400 slides in from x offset 400
            // to 0; hiding moves from 0 to 400, out to the right.
            TranslateAnimation(viewGroup.width.toFloat(), 0f, 0f, 0f)
        } else {
            TranslateAnimation(0f, viewGroup.width.toFloat(), 0f, 0f)
        }

        // Both directions run for 500 ms.
        animate.duration = 500
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Hiding waits for the animation to end so the panel stays visible while it slides
                // out.
                if (!show) viewGroup.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                // Showing sets VISIBLE as the animation starts so the panel can be seen while it
                // slides in.
                if (show) viewGroup.visibility = View.VISIBLE
            }
        })

        viewGroup.startAnimation(animate)
    }
}
