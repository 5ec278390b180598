/*
 * Binds ranking rows, each with place, name, count and icon, to the fixed item_ranking_old layout.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.NewRankingOldBean;
import com.pritania.util.ImageUtils;

/**
 * The ranking below the top three, so its first row is place 4.
 */
public class RankingListOldAdapter extends BaseQuickAdapter<NewRankingOldBean.Item, BaseViewHolder> {

    public RankingListOldAdapter() {
        super(R.layout.item_ranking_old);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewRankingOldBean.Item item) {
        // The place comes from the item's index in the adapter data plus 4: index 0 shows "4" and
        // index 6 shows "10".
        holder.setText(R.id.tv_item_rank_num, String.valueOf(getItemPosition(item) + 4));
        holder.setText(R.id.tv_item_rank_name, item.getName());
        // The count is shown as its decimal string.
        holder.setText(R.id.tv_item_rank_count, String.valueOf(item.getCount()));
        ImageUtils.loadCornersImage(holder.getView(R.id.iv_item_rank_icon), item.getImg(), 8);
    }
}
