/*
 * Fetches welfare type lists over Retrofit in viewModelScope and publishes them on
 * welfareTypeResult for observers. Both overloads pick an endpoint from Constant.IS_SKIN, and the
 * second also from a caller flag. Each publishes the body's list only when resultCode is 1 and a
 * body exists, and publishes null on any other outcome or exception. The second overload also
 * drops entries by title keyword while AdConfig.OPEN_AD is false.
 */
package com.pritania.core.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.MyApplication
import com.pritania.config.Constant
import com.pritania.entity.Type
import com.pritania.entity.TypeListBean
import com.pritania.http.RetrofitUtils
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.http.Result
import com.sw.basiclib.utils.ChannelHelper
import kotlinx.coroutines.launch

class IndexViewModel : ViewModel() {

    /**
     * Receives null instead of a list whenever a request or parse fails, so observers must handle
     * a null value.
     */
    val welfareTypeResult: MutableLiveData<List<Type>> = MutableLiveData()

    fun getWelfareType(map: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                // Both calls return a possibly null Result, so the null check below covers either
                // endpoint.
                val result: Result<*>? = if (Constant.IS_SKIN) {
                    RetrofitUtils.getService(IndexService::class.java).getSkinWelfareTypeNew(map)
                } else {
                    RetrofitUtils.getService(IndexService::class.java).getEntityWelfareType(map)
                }
                if (result != null && result.resultCode == 1 && result.resultBody != null) {
                    // A body of any other type throws ClassCastException, which the catch below
                    // turns into a null publication.
                    welfareTypeResult.value = (result.resultBody as TypeListBean).list
                } else {
                    welfareTypeResult.value = null
                }
            } catch (ex: Exception) {
                welfareTypeResult.value = null
            }
        }
    }

    fun getWelfareType(map: HashMap<String, Any>, isFromWelfare: Boolean) {
        viewModelScope.launch {
            var result: Result<*>? = null
            try {
                // isFromWelfare takes precedence over IS_SKIN, so with isFromWelfare true and
                // IS_SKIN false the plain skin endpoint is still called.
                if (isFromWelfare) {
                    result = RetrofitUtils.getService(IndexService::class.java).getSkinWelfareType(map)
                } else {
                    if (Constant.IS_SKIN) {
                        result = RetrofitUtils.getService(IndexService::class.java).getSkinWelfareTypeNew(map)
                    } else {
                        result = RetrofitUtils.getService(IndexService::class.java).getEntityWelfareType(map)
                    }
                }
            } catch (ex: Exception) {
                // a failed request leaves result null, which publishes null below
            }

            // Keeping parsing in its own try means a cast or removal failure also ends in null
            // rather than escaping the coroutine.
            try {
                if (result != null && result.resultCode == 1 && result.resultBody != null) {
                    if ((result.resultBody as TypeListBean).list != null) {
                        val list = (result.resultBody as TypeListBean).list

                        ChannelHelper.getChannel(MyApplication.getAppContext())
                        //广告未开启时进行屏蔽
                        if (!AdConfig.OPEN_AD) {
                            //去除 点券、手机、电脑、推荐、热门 等部分标签
                            for ((index, item) in list.withIndex().reversed()) {
                                // reversed() walks a copy of the indices from last to first, so
                                // removeAt only shifts entries already visited. For example,
                                // removing index 3 of 5 leaves indices 0 to 2 valid for the
                                // remaining steps.
                                val title = item.title
                                // Matching is by substring, so a title containing any keyword
                                // anywhere is removed, and both branches remove the same way.
                                if (title.contains("点券") || title.contains("手机") || title.contains("电脑")
                                    || title.contains("推荐")
                                ) {
                                    list.removeAt(index)
                                } else if (title.contains("热门") || title.contains("王者") || title.contains("和平精英") || title.contains("原神")
                                    || title.contains("QQ") || title.contains("金铲铲") || title.contains("英雄")
                                    || title.contains("穿越") || title.contains("吃鸡") || title.contains("迷你")
                                ) {
                                    list.removeAt(index)
                                }
                            }
                        }
                        // The filtered list is published as is, even if every title matched and it
                        // is now empty.
                        welfareTypeResult.value = list
                    } else {
                        welfareTypeResult.value = null
                    }
                } else {
                    welfareTypeResult.value = null
                }
            } catch (ex: Exception) {
                welfareTypeResult.value = null
            }
        }
    }
}
