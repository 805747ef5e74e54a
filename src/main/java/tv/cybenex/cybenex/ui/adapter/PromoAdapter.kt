/*
 * Shows the details of one Promo as a list, with one layout for the whole list chosen by the
 * promo's type rather than by each item. Type "99" selects the channel layout (view type 0,
 * PromoImageBinding); any other type selects the VOD layout (view type 1, PromoTextBinding).
 * onBindViewHolder recomputes the view type so that it calls the bind method whose cast matches
 * the inflated binding. Each tap reports both the promo and the tapped detail.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.PromoDetail
import tv.cybenex.cybenex.binding.PromoImageBinding
import tv.cybenex.cybenex.binding.PromoTextBinding

class PromoAdapter(private val promo: Promo,
                   private val items: List<PromoDetail>,
                   private val onClick: (item: Promo, detail: PromoDetail) -> Unit)
    : RecyclerView.Adapter<PromoHolder>() {

    companion object {
        const val PROMO_TYPE_CHANNEL = "99"
    }

    /**
     * position is ignored, so every row of one adapter shares the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (promo.type != PROMO_TYPE_CHANNEL) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PromoHolder {
        val inflater = LayoutInflater.from(parent.context)
        val channelBinding = DataBindingUtil.inflate<PromoImageBinding>(inflater, R.layout.item_promo_channel, parent, false)
        val vodBinding = DataBindingUtil.inflate<PromoTextBinding>(inflater, R.layout.item_promo_vod, parent, false)
        val viewDataBinding = when (type) {
            0 -> channelBinding
            else -> vodBinding
        }

        return PromoHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: PromoHolder, position: Int) {
        val detail = items[position]
        if (getItemViewType(position) == 0) {
            holder.bindChannel(promo, detail, onClick)
        } else {
            holder.bindVod(promo, detail, onClick)
        }
    }

    override fun getItemCount(): Int = items.size

}
