/*
 * Hosts two list pages in a swipeable pager with custom tabs, and decides from two network results
 * whether the tabs are shown at all. On creation it starts two loads, one for the exchange records
 * through ExchangeModel and one for the bidding list through the view model. Each load's callback
 * sets a "request done" flag and a "has data" flag, then calls initFinalLayout. That method only
 * acts once both done flags are set, so the two responses may arrive in either order. Each time
 * the screen resumes, a separate history query decides whether the toolbar's right button is
 * shown.
 */
package com.pritania.core.exchange

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.cache.history.SpHistory
import com.pritania.core.exchange.adapter.NewExchangePageAdapter
import com.pritania.entity.MyExchangeBean
import com.pritania.entity.MyExchangeOldBean
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ExchangeModel
import com.pritania.model.RankingOldModel
import com.pritania.plugs.CommonCallBack
import androidx.lifecycle.ViewModelProvider

class NewExchangeActivity : BaseActivity() {

    val mTabLayout: TabLayout by lazy {
        findViewById<TabLayout>(R.id.tab_layout)
    }

    /**
     * Start page taken from the intent extra, defaulting to 0; it picks which tab is selected
     * first.
     */
    private var vpPosition = 0
    /**
     * The two request flags become true when a load finishes, whether it succeeded or failed, and
     * are never reset. The two has-data flags below stay false unless a non-empty list arrives.
     */
    private var exchangeRecordRequest = false
    private var exchangeBiddingRequest = false
    private var exchangeRecordHaveData = false
    private var exchangeBiddingHaveData = false

    private val viewPager: ViewPager2 by lazy {
        findViewById<ViewPager2>(R.id.vp_exchange_content)
    }

    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar?>(R.id.toolbar)
    }

    private val title: TextView by lazy {
        toolbar.findViewById<TextView?>(R.id.tv_title_name)
    }

    private val titleRight: TextView by lazy {
        toolbar.findViewById<TextView?>(R.id.tv_title_right)
    }


      /**
       * Page order matters: index 0 is the record fragment and index 1 is the bidding fragment,
       * and initFinalLayout's currentItem values of 0 and 1 rely on this order.
       */
      var fragments: MutableList<Fragment> = ArrayList()

    private val mExchangeBiddingViewModel: ExchangeBiddingViewModel by lazy {
        ViewModelProvider(this)[ExchangeBiddingViewModel::class.java]
    }

    override fun getLayout(): Int {
        return R.layout.activity_new_exchange
    }

    override fun initLayout() {
        initData()
        initView()
        initListener()
        initResponseListener()
    }

    private fun initData() {
        vpPosition = intent.getIntExtra("NewExchangeActivity_vpPosition", 0)
        fragments.add(ExchangeRecordFragment())
        fragments.add(ExchangeBiddingFragment())
        val adapter = NewExchangePageAdapter(this, fragments)
        viewPager.setAdapter(adapter)
        // The mediator builds each tab's custom view from getTabItemLayout, so the adapter has to
        // be set on the pager before attach.
        TabLayoutMediator(
            mTabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.setCustomView(getTabItemLayout(position)) }
            .attach()
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, true)
                }
            }
        })
        // The listener is registered before this call, so the start tab gets the bold style; if it
        // is already current, the listener styles it through onTabReselected.
        mTabLayout.selectTab(mTabLayout.getTabAt(vpPosition))
        getExchangeRecord()
        mExchangeBiddingViewModel.getBiddingList()

        // A null or empty list counts as done without data. If the observer fires again with a
        // non-empty list, the flag becomes true and the layout is evaluated again.
        mExchangeBiddingViewModel.biddingListResult.observe(this) {

            exchangeBiddingRequest = true
            if (it != null && it.isNotEmpty()) {
                exchangeBiddingHaveData = true
            }
            initFinalLayout()
        }

    }

    // Once both requests are done, show the tabs only if both lists have data;
    // otherwise lock the pager on the page that has data
    private fun initFinalLayout() {
        if (exchangeBiddingRequest && exchangeRecordRequest) {
            if (exchangeRecordHaveData && exchangeBiddingHaveData) {
                mTabLayout.visibility = View.VISIBLE
                viewPager.isUserInputEnabled = true
            } else if (exchangeBiddingHaveData) {
                mTabLayout.visibility = View.GONE
                viewPager.isUserInputEnabled = false
                viewPager.currentItem = 1
            } else {
                mTabLayout.visibility = View.GONE
                viewPager.isUserInputEnabled = false
                viewPager.currentItem = 0
            }
        }
    }

    private fun getExchangeRecord() {
        ExchangeModel.getInstance().getExchangeList(
            this, false,
            object : CommonCallBack<MyExchangeBean?>() {
                // A failure counts as a finished request with no data, so the layout can still be
                // settled when the other response arrives.
                override fun onError() {
                    exchangeRecordRequest = true
                    initFinalLayout()
                }

                override fun onCallBack(myExchangeBean: MyExchangeBean?) {
                    exchangeRecordRequest = true
                    if (myExchangeBean != null && myExchangeBean.list != null && myExchangeBean.list.size > 0) {
                        exchangeRecordHaveData = true
                    }
                    initFinalLayout()
                }
            })
    }

    private fun getTabItemLayout(position: Int): View {
        val inflater = LayoutInflater.from(this)
        // The view is inflated without a parent; the mediator attaches it as the tab's custom
        // view.
        val view = inflater.inflate(R.layout.item_tab, null)
        val tvTab = view.findViewById<TextView>(R.id.tv_tab)
        // Any position other than 0 or 1 keeps the text from the layout.
        when (position) {
            0 -> {
                tvTab.text = "皮肤兑换"
            }
            1 -> {
                tvTab.text = "中奖发货"
            }
        }
        return view
    }

    private fun initView() {
        title.text = "兑换列表"
        titleRight.text = "历史记录"
    }

    private fun initListener() {
        toolbar.setNavigationOnClickListener { this.finish() }
        titleRight.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                toLinkPageNormal(ExchangeRecordOldActivity::class.java)
            }
        })
    }

    /**
     * The text view comes from the custom view set by the mediator; if there is none, the safe
     * calls skip the styling.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        var textView: TextView? = null
        if (isSelect) {
            textView = tab.customView?.findViewById(R.id.tv_tab)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView?.setTextColor(resources.getColor(R.color.pink_F585B0))
        } else {
            textView = tab.customView?.findViewById(R.id.tv_tab)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView?.setTextColor(resources.getColor(R.color.gray_aaaaaa))
        }
    }

    private fun initHistoryExchange() {
        // The button is hidden first and shown again only when at least one history item has a
        // status other than 3. A null or empty list therefore leaves it hidden.
        titleRight.visibility = View.GONE
        RankingOldModel.getInstance().getExchangeList(
            object : CommonCallBack<MyExchangeOldBean?>() {
                override fun onCallBack(bean: MyExchangeOldBean?) {
                    for (item in bean?.list.orEmpty()) {
                        if (item.status != 3) {
                            titleRight.visibility = View.VISIBLE
                            break
                        }
                    }
                    // Still hidden means no qualifying item was found, and only in that case is
                    // the flag saved to SpHistory.
                    if (titleRight.visibility == View.GONE) {
                        SpHistory.saveIKnow(true)
                    }
                }

                override fun onError() {
                    // A failed request leaves the history button hidden.
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The history check runs on every resume, so the button reflects the latest list after the
        // user returns from the history page.
        initHistoryExchange()
    }

    private fun initResponseListener() {

    }
}
