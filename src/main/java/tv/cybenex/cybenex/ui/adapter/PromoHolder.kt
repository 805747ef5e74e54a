/*
 * Binds one PromoDetail into a promo row and wires a click on the row to report the owning Promo
 * together with that detail. bindChannel expects a PromoImageBinding and bindVod a
 * PromoTextBinding; PromoAdapter calls whichever one matches the layout it inflated.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.PromoDetail
import tv.cybenex.cybenex.binding.PromoImageBinding
import tv.cybenex.cybenex.binding.PromoTextBinding

class PromoHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindChannel(promo: Promo, promoDetail: PromoDetail, onClick: (item: Promo, detail: PromoDetail) -> Unit) {
        (binding as PromoImageBinding).promoDetail = promoDetail
        // The listener is replaced on every bind, so a recycled row reports its current detail
        // rather than an earlier one.
        binding.root.setOnClickListener { onClick.invoke(promo, promoDetail) }
        binding.executePendingBindings()
    }

    fun bindVod(promo: Promo, promoDetail: PromoDetail, onClick: (item: Promo, detail: PromoDetail) -> Unit) {
        (binding as PromoTextBinding).promoDetail = promoDetail
        binding.root.setOnClickListener { onClick.invoke(promo, promoDetail) }
        binding.executePendingBindings()
    }

}
