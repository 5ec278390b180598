/*
 * Binds snap-up items into rows whose look depends on the page index given at construction. On
 * page 0 the background shows whether the user has drawn this item, and the button reports its row
 * position to a listener. Any other page shows a not-started background and sets no button
 * handler. Each row also shows the item image, the title and two colored participation counts.
 */
package com.pritania.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

import java.util.List;

public class SnapUpDetailAdapter extends CommonAdapter<SnapUpDetailsBean.Item> {
	
	/**
	 * Must be set before a button on page 0 is clicked, because the click handler calls it without
	 * a check.
	 */
	private OnItemButtonClickListener onItemButtonClickListener;
	private int page;
	
	public SnapUpDetailAdapter(Context mContext, List<SnapUpDetailsBean.Item> mDatas, int itemLayoutId, int page) {
		super(mContext, mDatas, itemLayoutId);
		this.page = page;
	}
	
	public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
		this.onItemButtonClickListener = onItemButtonClickListener;
	}
	
	@Override
	public void convert(ViewHolder holder, SnapUpDetailsBean.Item item) {
		ImageView ivImg = holder.getView(R.id.img);
		TextView tvTitle = holder.getView(R.id.tv_goods_title);
		TextView tvNumPartIn = holder.getView(R.id.tv_num_part_in);
		TextView tvNumPartIn1 = holder.getView(R.id.tv_num_part_in1);
		ConstraintLayout layout = holder.getView(R.id.rl_item_snap_up);
		ImageView ivBtn = holder.getView(R.id.iv_btn);
		
		if (page == 0) {
			if (item.getDrawCount() > 0) {
				layout.setBackgroundResource(R.mipmap.bg_snapup_select_draw);
			} else {
				layout.setBackgroundResource(R.mipmap.bg_snapup_select_undraw);
			}
			// The position is read at click time, not bind time, so it follows the row if items
			// shift. Taps that the fast-click check rejects are dropped.
			ivBtn.setOnClickListener(v -> {
				if (FastClickUtil.isFastClick(R.id.iv_btn)) {
					return;
				}
				onItemButtonClickListener.click(holder.getItemPosition());
			});
		} else {
			layout.setBackgroundResource(R.mipmap.bg_snapup_select_unstart);
		}
		
		tvNumPartIn1.setText(Html.fromHtml("共<font color=\"#FAFCB1\">" + item.getAllDrawCount() + "</font>人次参与"));
		tvNumPartIn.setText(Html.fromHtml("参与:<font color=\"#FAFCB1\">" + item.getDrawCount() + "</font>次"));
		ImageUtils.loadImgByUrl(ivImg, item.getImg_url());
		
		tvTitle.setText(item.getName());
	}
	
	public interface OnItemButtonClickListener {
		public void click(int position);
	}
	
}
