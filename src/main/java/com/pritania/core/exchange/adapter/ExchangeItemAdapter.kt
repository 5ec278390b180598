/*
 * Binds each exchange item to item_exchange by writing its name into tv_exchange_name. The bidding
 * and record fragments both use it and fill it through setList.
 */
package com.pritania.core.exchange.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.R
import com.pritania.entity.MyExchangeBean

class ExchangeItemAdapter : BaseQuickAdapter<MyExchangeBean.Item, BaseViewHolder>(R.layout.item_exchange) {

    override fun convert(holder: BaseViewHolder, item: MyExchangeBean.Item) {
        holder.setText(R.id.tv_exchange_name, item.name)
    }
}
