/*
 * Shows the user's compound items in a three-column grid and reloads them from the ranking model
 * on every resume. Tapping an item opens the ranking screen for that item's id and name. The ad
 * container shows banner and interstitial ads only when the ad switch is on.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.RankingOldActivity;
import com.pritania.adapter.CompoundedFragmentAdapter;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.model.RankingOldModel;
import com.pritania.plugs.CommonCallBack;

/**
 * 我的合成
 */
public class CompoundedFragment extends BaseFragment {

    @BindView(R.id.fc_ad_container)
    FrameLayout adContainer;
    @BindView(R.id.rv_my_compound)
    RecyclerView rvMyCompound;

    private CompoundedFragmentAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_compounded;
    }

    @Override
    protected void initLayout() {
        mAdapter = new CompoundedFragmentAdapter(R.layout.item_compound_fragment, getContext());
        // Three cells per row.
        rvMyCompound.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMyCompound.setAdapter(mAdapter);
        // Shown by the adapter whenever its list is empty, including before the first response
        // arrives.
        mAdapter.setEmptyView(R.layout.layout_compoundes_empty);
        initAd();
    }

    private void queryCompoundedData() {
        RankingOldModel.getInstance().getCompoundedList(getActivity(), new CommonCallBack<MyCompoundedBean>() {
            @Override
            public void onCallBack(MyCompoundedBean bean) {
                // Replaces the whole list with this response's items.
                mAdapter.setNewInstance(bean.getList());
                // The click listener is reset on each response and indexes into that response's
                // list, which matches what setNewInstance just gave the adapter.
                mAdapter.setOnItemClickListener((adapter, view, i) -> RankingOldActivity.start(requireActivity(), bean.getList().get(i).getId(), bean.getList().get(i).getName()));
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the ranking screen reloads the list.
        queryCompoundedData();
        super.onResume();
    }

    private void initAd() {
        if (AdConfig.OPEN_AD) {
            adContainer.setVisibility(View.VISIBLE);
            AdManage.getInstance().showBannerAd(requireActivity(), AdConfigManager.getInstance().getGroMoreSmallBanner(), adContainer, AdManage.BANNER_SMALL_HEIGHT, null);
            AdManage.getInstance().showInsertAd(requireActivity(), null);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
