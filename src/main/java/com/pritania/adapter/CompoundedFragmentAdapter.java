/*
 * Fills each compound cell from a MyCompoundedBean.Item; the caller's layout must hold
 * tv_compound_name and iv_compound_image.
 */
package com.pritania.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.util.ImageUtils;

/**
 * 我的合成: one cell per compound, its image above its name.
 */
public class CompoundedFragmentAdapter extends BaseQuickAdapter<MyCompoundedBean.Item, BaseViewHolder> {

    public CompoundedFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyCompoundedBean.Item item) {
        holder.setText(R.id.tv_compound_name, item.getName());
        // ImageUtils loads the item's image URL into the cell's image view with the corner
        // argument 8.
        ImageUtils.loadCornersImage(holder.getView(R.id.iv_compound_image), item.getImage(), 8);
    }
}
