/*
 * Binds a station row with an open or internal-use label, a running-status badge, a fast or slow
 * speed badge and three counts. For fast rows the badge goes back to the background the layout
 * first gave it, which is cached in a view tag on the first bind of each view.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapterNew extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
	public HomeAdapterNew(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder holder, HomeChargeData data) {
		String distanceStr = StringUtils.isEmpty(data.getDistance()) || !(Double.valueOf(data.getDistance()) > 999) ?
				StringUtils.isEmpty(data.getDistance()) ?
						"" :
						data.getDistance() + "km" :
				"> 999km";
		// Only "1" counts as an operating station; any other value shows the internal-use label.
		if (data.getBoolOpen().equals("1"))
			holder.setText(R.id.tv_open, "运营场站");
		else holder.setText(R.id.tv_open, "内部使用");
		// Status "1" gets the radius12_0a8dff badge and "正常运行"; any other status gets
		// radius12_f29130 and "暂未上线".
		if (data.getStatus().equals("1")) {
			holder.getView(R.id.tv_s).setBackgroundResource(R.drawable.radius12_0a8dff);
			holder.setText(R.id.tv_s, "正常运行");
		} else {
			holder.getView(R.id.tv_s).setBackgroundResource(R.drawable.radius12_f29130);
			holder.setText(R.id.tv_s, "暂未上线");
		}
		TextView tvStatus = holder.getView(R.id.tv_status);
		// The layout's own background is stored once, under tv_status's id as tag key, in a
		// one-element array; a recycled view keeps its tag, so a later slow row's orange badge
		// never replaces the saved drawable.
		if (tvStatus.getTag(R.id.tv_status) == null)
			tvStatus.setTag(R.id.tv_status, new Drawable[]{tvStatus.getBackground()});
		if (!TextUtils.isEmpty(data.getChspeed())) {
			// "2" is slow and gets the orange badge; any other non-empty speed shows fast with
			// the layout's own background.
			if (data.getChspeed().equals("2")) {
				((TextView) holder.getView(R.id.tv_status)).setText("慢");
				((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(R.drawable.radius3_f29130_bg);
			} else {
				((TextView) holder.getView(R.id.tv_status)).setText("快");
				// Puts back the saved drawable, so a view that last showed a slow row regains the
				// layout's look.
				tvStatus.setBackground(((Drawable[]) tvStatus.getTag(R.id.tv_status))[0]);
			}
		}
		holder.setText(R.id.tv_tip, "停车收费方式:以现场公示为准");

		// Counts are joined to "" so setText treats them as text, not resource ids.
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
