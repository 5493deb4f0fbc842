/*
 * Binds each charging gun of a station to a list row. The row shows the gun number, voltage,
 * current, a colored status bar and an action button. Both the button's wording and what a click
 * does follow the gun's status string and whether the gun is the user's own. convert first resets
 * row parts that some statuses change, then picks colors and the bar label in one switch, then
 * attaches a click listener. That listener opens the charge screen, opens an order detail screen
 * or shows a toast. errormsg supplies the button text, and showtime builds a time or fault line
 * from the same status codes.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;

import java.util.List;

public class TerminalItemAdapter2 extends ReBaseRecyclerAdapter<StationInfoData.PillarDTOSBean.GunsBean> {

    /**
     * Used both to resolve colors and to start activities from a click, so it must stay valid
     * while rows can still be clicked.
     */
    private Context mcontext;
    private List<StationInfoData.PillarDTOSBean.GunsBean> mlist;


    /**
     * layoutId is the row layout handed to the base adapter; it must contain every id convert
     * looks up: tv_terminal_no, tv_vv, tv_aa, tv_command, con_va, pro_gun, tv_ltime, tv_v and
     * tv_a.
     */
    public TerminalItemAdapter2(Context context, List<StationInfoData.PillarDTOSBean.GunsBean> list, int layoutId) {
        super(context, list, layoutId);
        mcontext=context;
        mlist=list;
    }


    private int count=0;
    /**
     * Called by the base adapter for each row; position and isScrolling are not read, so a row's
     * look depends only on item.
     */
    @Override
    public void convert(ReViewHolder holder, final StationInfoData.PillarDTOSBean.GunsBean item, int position, boolean isScrolling) {
        // Gun number goes into the label template, e.g. gunNo "3" gives "3号枪"; voltage and current
        // simply get a unit letter appended, e.g. "220" becomes "220V".
        holder.setText(R.id.tv_terminal_no, String.format("%s号枪", item.getGunNo()));
        holder.setText(R.id.tv_vv,item.getCwAvoltage()+"V");
        holder.setText(R.id.tv_aa,item.getCwAcurrent()+"A");
        TextView tv_command=(TextView)holder.getView(R.id.tv_command);
        // Button text comes from errormsg. For example, status "2" on another user's gun gives the
        // remind-to-move label, and on the user's own gun the view-charging label.
        tv_command.setText(errormsg(item));//开始充电,查看充电,提醒移车,故障报修
        // Reset before the switch because rows are reused and the fault case hides con_va; the bar
        // progress is likewise zeroed next, so only the charging case ends up with a fill.
        holder.getView(R.id.con_va).setVisibility(View.VISIBLE);
        ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setProgress(0);
        // A String switch compares with equals; codes not listed here, such as "6" or "9", take
        // the default branch.
        switch (item.getStatus()){
            //未占用
            case "0":
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_1ecd24));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        // Fixed idle label, whatever value and maxValue the bar passes in.
                        return "空闲";
                    }
                });
                tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
            //已充满
            case "2":
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "已充满";
                    }
                });
                tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
            //在线更新
            case "7":
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_fc2534));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "在线更新";
                    }
                });
                tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_999999_bg);
                break;
            //故障
            case "4":
                // Only the fault state hides the voltage/current group and shows tv_ltime, filling
                // it with the gun's interface value drawn in red.
                holder.getView(R.id.con_va).setVisibility(View.GONE);
                holder.getView(R.id.tv_ltime).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_ltime,item.getCinterface());
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_fc2534));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "故障";
                    }
                });
                tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                ((TextView)holder.getView(R.id.tv_ltime)).setTextColor(mcontext.getResources().getColor(R.color.color_fc2534));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_999999_bg);
                break;
            //离线
            case "8":
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_999999));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "离线";
                    }
                });
                tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_dcdcdc));
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_dcdcdc_bg);
                break;
            //车联
            case "5":
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_f7a14d));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        return "车联";
                    }
                });
                // Ownership changes only the styling here; for status "5" the click handler opens
                // the charge screen for own and other guns alike.
                if(item.isOwn()) {
                    tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                }
                else {
                    tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_b2d9ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_b2d9ff_bg);
                }
                break;
            //充电中
            case "1":
                // Only the charging case makes the voltage and current labels visible.
                holder.getView(R.id.tv_v).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_vv).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_a).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_aa).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setBackgroundColor(mcontext.getResources().getColor(R.color.color_dcdcdc));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setProgress(StringUtils.isEmpty(item.getSoc())?0:Integer.valueOf(item.getSoc()));
                ((QMUIProgressBar)holder.getView(R.id.pro_gun)).setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                    @Override
                    public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                        // Label is the raw soc string read from the final item when the bar draws.
                        // For soc "65" the fill set above is 65 and the label is "65"; an empty
                        // soc gives fill 0.
                        return item.getSoc();
                    }
                });
                // Pale styling for another user's gun matches the click handler, which ignores
                // status "1" unless isOwn.
                if(item.isOwn()) {
                    tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_0c96ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                }
                else {
                    tv_command.setTextColor(mcontext.getResources().getColor(R.color.color_b2d9ff));
                    holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_b2d9ff_bg);
                }
                break;
            default:
                holder.getView(R.id.tv_ltime).setVisibility(View.GONE);
                holder.getView(R.id.tv_command).setBackgroundResource(R.drawable.radius6_0c96ff_bg);
                break;
        }
        //"开始充电,查看充电,提醒移车,故障报修"
        holder.getView(R.id.tv_command).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Bundle is made on each click. Statuses other than 0, 1, 2, 4 and 5 match
                // no branch, so for them the button does nothing.
                Bundle bundle = new Bundle();
                //开始充电
                if(StringUtils.isEquals(item.getStatus(),"0")){
                    // The gun id is sent under both ID and KEY, plus the gun number parsed as cId.
                    // For example, "2" gives cId 2; a non-numeric gun number makes Integer.valueOf
                    // throw NumberFormatException.
                    bundle.putString(Constant.ID, item.getId());
                    bundle.putString(Constant.KEY, item.getId());
                    bundle.putInt("cId",Integer.valueOf(item.getGunNo()));
                    Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                    intent.putExtras(bundle);
                    // NEW_TASK lets startActivity succeed when mcontext is not an Activity, which
                    // Android otherwise rejects.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }
                //查看充电
                else if(StringUtils.isEquals(item.getStatus(),"1")){
                    if(item.isOwn()) {
                        // The detail screen receives the order id under ID and a fixed title
                        // string under KEY.
                        bundle.putString(Constant.ID, item.getOrderId());
                        bundle.putString(Constant.KEY, "订单详情");
                        Intent intent = new Intent(mcontext, RechargeDetailActivityNew.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(intent);
                    }
                }
                //提醒移车
                else if(StringUtils.isEquals(item.getStatus(),"2")){
                    if(item.isOwn()) {
                        bundle.putString(Constant.ID, item.getOrderId());
                        bundle.putString(Constant.KEY, "订单详情");
                        Intent intent = new Intent(mcontext, RechargeDetailActivityNew.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(intent);
                    }
                    else{
                        // Only a toast is shown here; nothing else happens for another user's
                        // finished gun.
                        MToastUtils.ShortToast("已提醒对方及时挪车");
                    }
                }
                //故障报修
                else if(StringUtils.isEquals(item.getStatus(),"4")){
                    // Only a toast is shown; no other action is taken.
                    MToastUtils.ShortToast("故障报告已提交，并将尽快进行维护和修复");

                }else if(StringUtils.isEquals(item.getStatus(),"5")){
                    // Same launch as status "0" but without cId, and it does not check ownership.
                    bundle.putString(Constant.ID, item.getId());
                    bundle.putString(Constant.KEY, item.getId());
                    Intent intent = new Intent(mcontext, ChargeMainActivityV3.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Builds the time line text. It returns empty for codes 0, 2 and 5 to 8. For code 1 it returns
     * remaining minutes, e.g. remainTime "30" gives "剩余30分钟", or a fallback phrase when remainTime
     * is empty. Code 4 returns the interface value, 9 a maintenance label, and any other code the
     * start-charging text. The holder argument is not read.
     */
    private String showtime(StationInfoData.PillarDTOSBean.GunsBean item,ReViewHolder holder){
        switch (item.getStatus()) {
            //未占用
            case "0":
            case "5":
            case "6":
            case "7":
            case "8":
                return "";
            //充电中
            case "1":
                return StringUtils.isEmpty(item.getRemainTime())?"以实际记表为准":String.format("剩余%s分钟",item.getRemainTime());
            //已充满
            case "2":
                return "";
            //故障
            case "4":
                return item.getCinterface();
            //维护中
            case "9":
                return "维护中";
        }
        return "开始充电";
    }

    /**
     * Maps status and ownership to button text. Codes 0 and 5 to 9, and any unlisted code such as
     * 3, give start-charging. The click branches in convert key off the same codes, so a new code
     * needs handling in both places.
     */
    private String errormsg(StationInfoData.PillarDTOSBean.GunsBean item){
        switch (item.getStatus()) {
            //未占用
            case "0":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                return "开始充电";
            //充电中
            case "1":
                return item.isOwn()?"查看充电":"充电中";
            //已充满
            case "2":
                return item.isOwn()?"查看充电":"提醒移车";
            //故障
            case "4":
                return "故障报修";
        }
        return "开始充电";
    }

}
