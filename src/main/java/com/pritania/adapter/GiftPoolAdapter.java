/*
 * Shows a list of jackpot prizes as an endless, looping strip. A non-empty list reports a huge
 * item count, and each bound position wraps back into the list by modulo, so the same prizes
 * repeat as the user scrolls. Each row shows the prize image and its name, with one fixed word in
 * the name swapped for another.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class GiftPoolAdapter extends RecyclerView.Adapter<GiftPoolAdapter.BaseViewHolder> {
	
	private final List<SnapUpDetailsBean.Jackpot> mData;
	
	public GiftPoolAdapter(List<SnapUpDetailsBean.Jackpot> data) {
		mData = data;
	}
	
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_pool, parent, false);
		return new BaseViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// An empty list gives no items, so the modulo never divides by zero. With 3 items,
		// position 7 maps to index 1.
		SnapUpDetailsBean.Jackpot jackpot = mData.get(position % mData.size());
		ImageUtils.loadImgByUrl(holder.ivGiftItem, jackpot.getImg_url());
		if (null != jackpot && !TextUtils.isEmpty(jackpot.getName())) {
			// Every occurrence of the first word is replaced. A missing or empty name clears the
			// text, so a recycled row shows no stale name.
			if (jackpot.getName().contains("金币")) {
				holder.tvGiftItem.setText(jackpot.getName().replace("金币", "钻石"));
			} else {
				holder.tvGiftItem.setText(jackpot.getName());
			}
		} else {
			holder.tvGiftItem.setText("");
		}
	}
	
	/**
	 * Integer.MAX_VALUE rows make the strip effectively endless. An empty list reports zero, so
	 * nothing is ever bound.
	 */
	@Override
	public int getItemCount() {
		return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
	}
	
	class BaseViewHolder extends RecyclerView.ViewHolder {
		
		ImageView ivGiftItem;
		TextView tvGiftItem;
		
		public BaseViewHolder(@NonNull View itemView) {
			super(itemView);
			
			ivGiftItem = itemView.findViewById(R.id.iv_gift_pool_item);
			tvGiftItem = itemView.findViewById(R.id.tv_gift_pool_item);
		}
	}
}
