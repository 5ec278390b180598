/*
 * Shows the user's exchanges from the old floor-building rounds under the title 历史记录. It loads
 * them once from RankingOldModel when the layout is set up, and marks each item as done or in
 * progress.
 */
package com.pritania.core.exchange

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.entity.MyExchangeOldBean
import com.pritania.model.RankingOldModel
import com.pritania.plugs.CommonCallBack

/**
 * 历史记录: the exchanges of the old floor-building rounds.
 */
class ExchangeRecordOldActivity : BaseActivity() {

    private val adapter = object : BaseQuickAdapter<MyExchangeOldBean.Item, BaseViewHolder>(R.layout.item_exchange) {
        override fun convert(holder: BaseViewHolder, item: MyExchangeOldBean.Item) {
            // Status 3 appends （已完成）, and every other status appends （进行中）. For example, name A
            // with status 2 shows A（进行中）.
            holder.setText(R.id.tv_exchange_name, item.name + if (item.status == 3) "（已完成）" else "（进行中）")
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_exchange_record_old
    }

    override fun initLayout() {
        initTitleBar("历史记录")
        findViewById<RecyclerView>(R.id.rv_exchange_list).adapter = adapter
        // A failed load leaves the list unchanged because onError is empty. A null bean passes
        // null to setList.
        RankingOldModel.getInstance().getExchangeList(object : CommonCallBack<MyExchangeOldBean?>() {
            override fun onCallBack(bean: MyExchangeOldBean?) {
                adapter.setList(bean?.list)
            }

            override fun onError() {
            }
        })
    }
}
