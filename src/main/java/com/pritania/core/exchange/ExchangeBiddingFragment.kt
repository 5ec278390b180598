/*
 * Shows the bidding list in a RecyclerView by observing the list LiveData of the ViewModel scoped
 * to the hosting activity. It never requests the list itself, so the list only appears once
 * getBiddingList has been called.
 */
package com.pritania.core.exchange

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pritania.BaseFragment
import com.pritania.R
import com.pritania.core.exchange.adapter.ExchangeItemAdapter

/**
 * 中奖发货: the bidding list that the hosting activity's ExchangeBiddingViewModel loads.
 */
class ExchangeBiddingFragment : BaseFragment() {

    private val adapter = ExchangeItemAdapter()

    override fun getLayout(): Int {
        return R.layout.fragment_exchange_list
    }

    override fun initLayout() {
        requireView().findViewById<RecyclerView>(R.id.rv_exchange_list).adapter = adapter
        // Scoping to requireActivity shares one ViewModel with the activity, and
        // viewLifecycleOwner stops updates once the view is gone. A null value, which a failed
        // request publishes, goes to setList as it is.
        ViewModelProvider(requireActivity())[ExchangeBiddingViewModel::class.java].biddingListResult
            .observe(viewLifecycleOwner) { adapter.setList(it) }
    }
}
