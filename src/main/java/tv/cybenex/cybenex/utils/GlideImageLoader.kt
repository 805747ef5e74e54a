/*
 * Plugs Glide into the banner library's ImageLoader, stretching each image to fill its view and
 * capping the decoded size.
 */
package tv.cybenex.cybenex.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader
import tv.cybenex.cybenex.R

class GlideImageLoader : ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: View?) {
        loadImage(context, path, imageView as ImageView?)
    }

    fun loadImage(context: Context?, path: Any?, imageView: ImageView?) {
        imageView?.scaleType = ImageView.ScaleType.FIT_XY

        // API 21 and above always gets 1200 px; below that, the isTablet resource decides between
        // 1200 and 600. A null context or view throws at the !! operators.
        val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || context!!.resources.getBoolean(R.bool.isTablet))
            RequestOptions().override(1200) else RequestOptions().override(600)

        Glide.with(context!!)
            .load(path)
            .apply(options)
            .into(imageView!!)
    }
}
