/*
 * Binds each charging gun of a pillar to one list row and makes the row's command button the entry
 * point for that gun. For each item, convert sets the gun number from the row position, the status
 * text, a time or fault line from showtime and a button label from errormsg. It then colors the
 * progress bar, status text and button by the status code and attaches a click listener. The
 * status string drives all three methods, so a new status code needs a case in each switch to get
 * a matching label, styling and click behavior.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.library.constant.Constant;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.StationInfoData;
import com.evlaVan.appmodule.ui.mview.QMUIProgressBar;
import com.evlaVan.appmodule.ui.view.ChargeMainActivityV3;

import java.util.List;

/**
 * Items are GunsBean entries. The superclass receives the context, list and row layout id, and
 * convert is the override that fills one row.
 */
public class TerminalItemAdapter extends ReBaseRecyclerAdapter<StationInfoData.PillarDTOSBean.GunsBean> {
    private int count = 0;

    /**
     * Holds the same list reference that was passed to the superclass.
     */
    private List<StationInfoData.PillarDTOSBean.GunsBean> mlist;

    /**
     * Supplies colors and drawables and starts the charging screen. Every start adds
     * FLAG_ACTIVITY_NEW_TASK, so this context does not have to be an Activity.
     */
    private Context mcontext;

    public TerminalItemAdapter(Context context, List<StationInfoData.PillarDTOSBean.GunsBean> mList, int layoutId) {
        super(context, mList, layoutId);
        mcontext = context;
        mlist = mList;
    }

    /**
     * Position is zero-based, so position 0 shows "1号枪". The label follows list order, not
     * getGunNo(), which only the idle click uses.
     */
    @Override
    public void convert(ReViewHolder holder, StationInfoData.PillarDTOSBean.GunsBean item, int position, boolean isScrolling) {
        // 桩内第几枪
        holder.setText(R.id.tv_terminal_no, String.format("%s号枪", position + 1));
        holder.setText(R.id.tv_statu, item.getStatusDesc());
        holder.setText(R.id.tv_ltime, showtime(item, holder));
        ((TextView) holder.getView(R.id.tv_command)).setText(errormsg(item));
        // The first bind stores the view's original ColorStateList as a tag under its own id, and
        // every later bind restores it. Without this, a view bound once to a fault row (status 4,
        // red time text) would keep red text when bound to another item.
        TextView tvLtime = (TextView) holder.getView(R.id.tv_ltime);
        if (tvLtime.getTag(R.id.tv_ltime) == null) {
            tvLtime.setTag(R.id.tv_ltime, tvLtime.getTextColors());
        }
        tvLtime.setTextColor((ColorStateList) tvLtime.getTag(R.id.tv_ltime));
        ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setProgress(0);
        // Progress was reset to 0 just above and only status 1 sets it again, so rows that are not
        // charging show an empty bar. getStatus() must not be null, because a Java switch on a
        // null String throws NullPointerException.
        switch (item.getStatus()) {
            // Idle: green bar text and a blue button. This is the only state whose tap passes the
            // gun number to the charging screen.
            case "0":
                // 空闲中
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_1ecd24));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "空闲";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_1ecd24));
                ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
            // Full: the status text is orange and the button is styled like idle.
            case "2":
                // 已充满
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "已充满";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_ff6e42));
                ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
            // Online update: grey status text and a grey button.
            case "7":
                // 在线更新
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_fc2534));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "在线更新";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_999999_bg);
                break;
            // Fault: this is the only case that turns the time line red. For this status the time
            // line holds getCinterface() from showtime.
            case "4":
                // 故障
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_fc2534));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "故障";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_ltime)).setTextColor(mcontext.getResources().getColor(R.color.color_fc2534));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_999999_bg);
                break;
            case "5":
                // 车联
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_f7a14d));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "车联";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_f7a14d));
                // Another user's vehicle-link gun gets the pale button. The click handler still
                // opens the screen for status 5 whatever the ownership.
                if (item.isOwn()) {
                    ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                } else {
                    ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_b2d9ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_b2d9ff_bg);
                }
                break;
            // Charging: the bar is filled from soc, so "65" gives 65 and an empty soc gives 0. A
            // non-empty soc must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            case "1":
                // 充电中
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_dcdcdc));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setProgress(!StringUtils.isEmpty(item.getSoc()) ? Integer.valueOf(item.getSoc()).intValue() : 0);
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        // The bar text is the raw soc string of the item captured at bind time,
                        // not the numeric progress value.
                        return item.getSoc();
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                // Only the user's own session gets the active button. This matches the click
                // handler, which ignores taps on another user's charging gun.
                if (item.isOwn()) {
                    ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                } else {
                    ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_b2d9ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_b2d9ff_bg);
                }
                break;
            // Offline: grey bar and status text, with a light grey button.
            case "8":
                // 离线
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_999999));
                ((QMUIProgressBar) holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "离线";
                    }
                });
                ((TextView) holder.getView(R.id.tv_statu)).setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_command)).setTextColor(mcontext.getResources().getColor(R.color.color_dcdcdc));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_dcdcdc_bg);
                break;
            // Statuses 6, 9 and unknown codes only get the blue button background here.
            default:
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
        }
        // setOnClickListener replaces the listener from any earlier bind, and the new one captures
        // this item, so a reused button acts on the item it now shows.
        holder.getView(R.id.tv_command).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Idle: sends the gun id as both ID and KEY, plus cId parsed from getGunNo().
                // getGunNo() must be a decimal integer string, or Integer.valueOf throws before
                // the screen opens.
                if (StringUtils.isEquals(item.getStatus(), "0")) {
                    mBundle.putString(Constant.ID, item.getId());
                    mBundle.putString(Constant.KEY, item.getId());
                    mBundle.putInt("cId", Integer.valueOf(item.getGunNo()));
                    Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                    intent.putExtras(mBundle);
                    // Android requires this flag when an activity is started from a context that
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                } else if (StringUtils.isEquals(item.getStatus(), "1")) {
                    // 充电中
                    if (item.isOwn()) {
                        // Own charging session: sends the order id, and KEY carries the
                        // order-detail label instead of the gun id. A tap on another user's
                        // charging gun does nothing.
                        mBundle.putString(Constant.ID, item.getOrderId());
                        mBundle.putString(Constant.KEY, "订单详情");
                        Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                        intent.putExtras(mBundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(intent);
                    }
                } else if (StringUtils.isEquals(item.getStatus(), "2")) {
                    // 已充满
                    if (item.isOwn()) {
                        mBundle.putString(Constant.ID, item.getOrderId());
                        mBundle.putString(Constant.KEY, "订单详情");
                        Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                        intent.putExtras(mBundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(intent);
                    } else {
                        // Another user's full gun only shows a toast saying the other party was
                        // asked to move the car; nothing is started.
                        MToastUtils.ShortToast("已提醒对方及时挪车");
                    }
                } else if (StringUtils.isEquals(item.getStatus(), "4")) {
                    // 故障报修
                    MToastUtils.ShortToast("故障报告已提交，并将尽快进行维护和修复");
                } else if (StringUtils.isEquals(item.getStatus(), "5")) {
                    // 车联
                    mBundle.putString(Constant.ID, item.getId());
                    // Vehicle link: the same bundle as idle but without cId. Taps on statuses 6,
                    // 7, 8, 9 and unknown codes fall through every branch and do nothing.
                    mBundle.putString(Constant.KEY, item.getId());
                    Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                    intent.putExtras(mBundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns the text for the time line. For charging it formats the remaining minutes, so
     * remainTime "35" gives "剩余35分钟". The holder argument is not read.
     */
    private String showtime(StationInfoData.PillarDTOSBean.GunsBean item, ReViewHolder holder) {
        String time;
        switch (item.getStatus()) {
            case "1":
                // 充电中
                time = StringUtils.isEmpty(item.getRemainTime()) ? "以实际记表为准" : String.format("剩余%s分钟", item.getRemainTime());
                // An empty remaining time falls back to a note to go by the actual meter reading.
                break;
            case "9":
                // 维护中
                time = "维护中";
                break;
            // Statuses 6, 7, 0 and 2 fall through to an empty time line.
            case "6":
            case "7":
                // 在线更新
            case "0":
                // 空闲中
            case "2":
                // 已充满
                time = "";
                break;
            // Fault shows getCinterface() as it is, and convert colors it red.
            case "4":
                // 故障报修
                time = item.getCinterface();
                break;
            case "5":
                // 车联
            case "8":
                // 离线
                time = "";
                break;
            // Only codes outside 0, 1, 2 and 4 to 9 reach this, and they show "开始充电" on the time
            // line.
            default:
                time = "开始充电";
                break;

        }
        return time;
    }

    /**
     * Returns the command button label. For statuses 1 and 2 ownership decides: the user's own
     * session reads "查看充电", while another user's reads "充电中" or "提醒移车". Fault reads "故障报修".
     */
    private String errormsg(StationInfoData.PillarDTOSBean.GunsBean item) {
        String error;
        switch (item.getStatus()) {
            case "1":
                // 充电中
                error = item.isOwn() ? "查看充电" : "充电中";
                break;
            case "2":
                // 已充满
                error = item.isOwn() ? "查看充电" : "提醒移车";
                break;
            case "4":
                // 故障报修
                error = "故障报修";
                break;
            // The listed codes all fall through to the same label as default, so listing them
            // changes nothing; every status other than 1, 2 and 4 shows "开始充电".
            case "5":
                // 车联
            case "6":
            case "7":
                // 在线更新
            case "9":
                // 维护中
            case "0":
                // 空闲中
            case "8":
                // 离线
                error = "开始充电";
                break;
            default:
                error = "开始充电";
                break;
        }
        return error;
    }

}
