/*
 * Binds a charging-station row whose accent colours follow a theme number read from preferences on
 * every bind. The switch writes a text colour, a row background and fast and slow badge
 * backgrounds into four fields, which then tint the three count views and the distance, fill
 * lin_bg1 and back the speed badge. The row also shows name, price per kWh, address, distance and
 * three counts, and forwards navigation and collect clicks to the base adapter's child-click
 * listener.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapterColor extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
	public HomeAdapterColor(int layoutResId) {
		super(layoutResId);
	}

	/**
	 * Theme resources; every branch of the switch in convert overwrites all four before they are
	 * read, so these starting values only matter if that order changes.
	 */
	int color_2  = R.color.color_0ea1f8;
	int color_bg = R.drawable.radius23_0ea1f8_bg;
	int color_fast = R.drawable.radius3_0a8dff_bg;
	int color_slow = R.drawable.radius3_f29130_bg;

	@Override
	protected void convert(BaseViewHolder holder, HomeChargeData data) {
		//tv_1,tv_2,tv_3,tv_status
		//lin_bg1
		int isColor = PreferencesUtils.getInt(mContext, "color");
		switch (isColor) {
			case 5: {
				color_2 = R.color.color_d;
				color_bg = R.drawable.radius23_d_bg;
				color_fast = R.drawable.radius3_d_bg;
				color_slow = R.drawable.radius3_a_bg;
				break;
			}
			case 2: {
				color_2 = R.color.color_a;
				color_bg = R.drawable.radius23_a_bg;
				color_fast = R.drawable.radius3_a_bg;
				color_slow = R.drawable.radius3_f29130_bg;
				break;
			}
			case 3: {
				color_2 = R.color.color_b;
				color_bg = R.drawable.radius23_b_bg;
				color_fast = R.drawable.radius3_a_bg;
				color_slow = R.drawable.radius3_f29130_bg;
				break;
			}
			case 4: {
				color_2 = R.color.color_c;
				color_bg = R.drawable.radius23_c_bg;
				color_fast = R.drawable.radius3_c_bg;
				color_slow = R.drawable.radius3_f29130_bg;
				break;
			}
			default: {
				color_2 = R.color.color_0ea1f8;
				color_bg = R.drawable.radius23_0ea1f8_bg;
				color_fast = R.drawable.radius3_0a8dff_bg;
				color_slow = R.drawable.radius3_f29130_bg;
			}
		}

		((TextView) holder.getView(R.id.tv_1)).setTextColor(mContext.getResources().getColor(color_2));
		((TextView) holder.getView(R.id.tv_2)).setTextColor(mContext.getResources().getColor(color_2));
		((TextView) holder.getView(R.id.tv_3)).setTextColor(mContext.getResources().getColor(color_2));
		((TextView) holder.getView(R.id.tvDistance)).setTextColor(mContext.getResources().getColor(color_2));
		((LinearLayout) holder.getView(R.id.lin_bg1)).setBackgroundResource(color_bg);
		// Empty distance shows "", above 999 shows "> 999km", otherwise the text plus "km"; "12.3"
		// shows "12.3km".
		String distanceStr = StringUtils.isEmpty(data.getDistance()) || !(Double.valueOf(data.getDistance()) > 999) ?
				StringUtils.isEmpty(data.getDistance()) ?
						"" :
						data.getDistance() + "km" :
				"> 999km";
		// "2" marks slow and takes the slow badge; any other non-empty speed is shown as fast. An
		// empty speed clears tv_status text and background.
		if (!TextUtils.isEmpty(data.getChspeed())) {
			if (data.getChspeed().equals("2")) {
				((TextView) holder.getView(R.id.tv_status)).setText("慢");
				((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(color_slow);
			} else {
				((TextView) holder.getView(R.id.tv_status)).setText("快");
				((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(color_fast);
			}
		} else {
			((TextView) holder.getView(R.id.tv_status)).setText("");
			((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(0);
		}
		// Fixed notice, written on every bind so each recycled row carries it.
		holder.setText(R.id.tv_tip, "停车收费方式:以现场公示为准");

		// The counts are joined to "" so setText gets text; an int passed alone would be taken as
		// a string resource id.
		holder.setText(R.id.tvName, data.getTitle())
				.setText(R.id.tvMoney, data.getMemo() + " 元/度")
				.setText(R.id.tvArea, data.getAddr())
				.setText(R.id.tvDistance, distanceStr)
				.setText(R.id.tv_1, "" + data.getPillarnums())
				.setText(R.id.tv_2, "" + data.getLowpillarnums())
				.setText(R.id.tv_3, "" + data.getAvailNums())
				.addOnClickListener(R.id.tv_navigation)
				.addOnClickListener(R.id.lin_discollect);
	}
}
