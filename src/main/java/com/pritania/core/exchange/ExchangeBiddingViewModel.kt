/*
 * Fetches the bidding list from the server and publishes it through LiveData for observers. Each
 * getBiddingList call sends one request and sets the value once. It sets the value directly, which
 * works because MyHttpUtil delivers both callbacks on the main thread.
 */
package com.pritania.core.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pritania.entity.MyExchangeBean
import com.pritania.http.ClassCallBack
import com.pritania.http.MyHttpUtil
import com.pritania.http.Result
import okhttp3.Call

/**
 * The bidding list; a failed request publishes null.
 */
class ExchangeBiddingViewModel : ViewModel() {

    val biddingListResult: MutableLiveData<List<MyExchangeBean.Item>?> = MutableLiveData()

    fun getBiddingList() {
        MyHttpUtil.postWithToken("exchange/getBiddingList", HashMap())
            .execute(object : ClassCallBack<Result<MyExchangeBean>>() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    biddingListResult.value = null
                }

                override fun onResponse(result: Result<MyExchangeBean>?, id: Int) {
                    // Only resultCode 1 counts as success. A missing body or list also yields
                    // null, so observers get null for every kind of failure.
                    biddingListResult.value = if (result != null && result.resultCode == 1) result.resultBody?.list else null
                }
            })
    }
}
