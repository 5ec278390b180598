/*
 * Lists the user's exchanges. When the layout is set up, it asks ExchangeModel for the list
 * without a loading dialog and gives the answer's list to the adapter.
 */
package com.pritania.core.exchange

import androidx.recyclerview.widget.RecyclerView
import com.pritania.BaseFragment
import com.pritania.R
import com.pritania.core.exchange.adapter.ExchangeItemAdapter
import com.pritania.entity.MyExchangeBean
import com.pritania.model.ExchangeModel
import com.pritania.plugs.CommonCallBack

/**
 * 皮肤兑换: the user's exchanges.
 */
class ExchangeRecordFragment : BaseFragment() {

    private val adapter = ExchangeItemAdapter()

    override fun getLayout(): Int {
        return R.layout.fragment_exchange_list
    }

    override fun initLayout() {
        requireView().findViewById<RecyclerView>(R.id.rv_exchange_list).adapter = adapter
        // Passing false keeps the dialog hidden. A failure leaves the list as it was, since
        // onError does nothing here, while ExchangeModel shows any server message as a toast.
        ExchangeModel.getInstance().getExchangeList(requireContext(), false, object : CommonCallBack<MyExchangeBean?>() {
            override fun onCallBack(bean: MyExchangeBean?) {
                adapter.setList(bean?.list)
            }

            override fun onError() {
            }
        })
    }
}
