/*
 * Drives a help conversation in a RecyclerView whose rows alternate by index: even rows show a
 * heading plus a nested list of tappable options, and odd rows show a single text bubble. Tapping
 * a nested option notifies the OnButtonClickListener, appends the option and a chosen answer to
 * the shared mDataList, and redraws the whole list, so the conversation only grows. An answer
 * written as an ASCII-comma-separated list becomes the option list of the next heading row, which
 * is how sub-menus are built. UseItemAdapter draws each nested option.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.UseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class UseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The conversation shown on screen. Each UseBean's text is the body and its subtext the
     * heading. The constructor keeps the caller's list, so the click handlers append to that same
     * list.
     */
    private List<UseBean> mDataList ;
    private Context mcontext = null;
    /**
     * Called with the nested row index before any entry is appended.
     */
    private OnButtonClickListener listener ;
    public UseAdapter(List<UseBean> mDataList, Context context,OnButtonClickListener listener ) {
        this.mDataList = mDataList;
        this.mcontext = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Parity alone picks the row kind. Indexes 0, 2 and 4 get OneHolder (type 0), and indexes
        // 1 and 3 get TwoHolder (type 1).
        if (position%2==0){

            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cases match the two types from getItemViewType; any other type falls through to
        // null.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_one, null);

                OneHolder oneHolder = new OneHolder(view);
                return oneHolder;

            case 1:
                View view2 = LayoutInflater.from(mcontext).inflate(R.layout.item_two, null);
                TwoHolder twoHolder = new TwoHolder(view2);
                return twoHolder;

        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneHolder) {
            final OneHolder oneHolder = (OneHolder) holder;
            // A new layout manager and nested adapter are set on every bind, so a recycled holder
            // shows this row's options and not an earlier row's.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
            oneHolder.re_item.setLayoutManager(linearLayoutManager);
            List<UseBean> list2 = new ArrayList<>();
            // Row 0 is the fixed root menu. Later even rows take their options from their own text
            // split on ASCII commas, so an answer with no ',' gives one option holding the whole
            // text. Each option keeps the full source text as its subtext.
            if (position!=0) {
                String[] list = mDataList.get(position).getText().split(",");

                for (int i = 0; i < list.length; i++) {
                    list2.add(new UseBean(list[i], mDataList.get(position).getText()));
                }
            }else {
                // The six root options. Their indexes 0 to 5 line up with the switch cases below,
                // and index 5 reaches the chat-page branch.
                list2.add(new UseBean("如何充电", "常见问题"));
                list2.add(new UseBean("充电异常", "常见问题"));
                list2.add(new UseBean("充值退款", "常见问题"));

                list2.add(new UseBean("账号使用", "常见问题"));
                list2.add(new UseBean("网络不佳", "常见问题"));

                list2.add(new UseBean("更多问题，询问智能客服", "常见问题"));

            }
            // The heading comes from the subtext, which for an appended answer is the option that
            // was tapped. The keyword checks below read this heading to pick the answers.
            oneHolder.tvq.setText(mDataList.get(position).getSubtext());
            oneHolder.tvq.setNestedScrollingEnabled(false);
            // Question categories use the first item layout, answer lists the second
            UseItemAdapter adapter = null;
            if (oneHolder.tvq.getText().toString().contains("常见问题")||
                    oneHolder.tvq.getText().toString().contains("充电异常")||
                    oneHolder.tvq.getText().toString().contains("充值退款")||
                    oneHolder.tvq.getText().toString().contains("账号使用")){
                adapter = new UseItemAdapter(R.layout.item_one_item, list2);
            }else {

                adapter = new UseItemAdapter(R.layout.item_one_item2, list2);
            }

            oneHolder.re_item.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Here position is the tapped row inside the nested list, which hides the
                    // outer adapter position.
                    listener.onButtonClick(position);

                    // This answer is kept when a case leaves text unchanged. Examples are index 2
                    // under a charging-fault heading (the weak-signal question) and index 4 under
                    // a heading with no fault keyword.
                    String text = "由于手机网络信号差导致无法扫码充电，可以先连接充电枪，拍摄终端设备上的二维码，移动到网络通畅的地方后，扫描拍摄的二维码照片启动充电，或者进入站点列表，选择当前插枪连接的站点及终端设备，通过“启动充电”功能开始充电。";

                    // Each case appends two entries. The first is the tapped option with an empty
                    // subtext, shown as a bubble when it lands on an odd index. The second is the
                    // answer with the option as its subtext, shown as a new heading row. Adding
                    // two keeps the parity of later appends as it was before the tap.
                    switch (position) {

                        case 0:
                            // Example: tapping root option 0 under a heading with none of the
                            // keywords appends that option and then the four-step charging answer.
                            mDataList.add(new UseBean(list2.get(position).getText(), ""));
                            if (oneHolder.tvq.getText().toString().contains("充电异常")) {
                                text = "1.\t请确认车辆熄火，并且充电枪连接到位；\n" +
                                        "2.\t请检查设备急停按钮是否被按下，如果被按下，请按照急停按钮的指示方向旋转一下，急停按钮弹出后即表示设备已恢复正常，请尝试充电插枪再启动充电。如果仍然不能启动充电，可能是设备故障，请更换其他设备充电或联系客服\n";
                            } else if(oneHolder.tvq.getText().toString().contains("充值退款")){
                                text = "进入APP、小程序、公众号中“我的”页面，点击“我的钱包”，点击“充值”，输入或选择充值金额，选择相应的支付方式进行充值。";
                            } else if(oneHolder.tvq.getText().toString().contains("账号使用")){
                                text = "进入“我的”，点击个人信息，选择修改密码，根据账号绑定的手机号进行重置密码，部分未绑定手机号的老用户，请联系客服进行更改。";
                            }else {

                                text = "1.确认车辆熄火，将充电枪连接到位；\n" +
                                        "2.\t点击充电桩屏幕，选择充电枪号，扫描对应二维码，或者通过APP、小程序、公众号查找当前站点，选择当前连接的充电桩及充电枪号；\n" +
                                        "3.\t输入充电金额，选择支付方式，开始充电；\n" +
                                        "4.\t电量充满或主动停止充电，确认订单停止充电，断开充电枪并放回枪座，终端进行结算，扣除费用，完成充电。\n";
                            }
                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();
                            break;
                        case 1:
                            mDataList.add(new UseBean(list2.get(position).getText(), ""));

                            if (oneHolder.tvq.getText().toString().contains("充电异常")) {
                                text = "1.请确认车辆熄火，并且充电枪连接到位；\n" +
                                        "2.启动失败后，APP会提示失败原因以及建议的解决方案，请尝试按照解决方案进行操作；\n" +
                                        "3.跳枪后APP订单会显示充电终止原因；\n" +
                                        "4.如果仍然启动失败或多次跳枪，请更换其他设备充电或联系客服。\n";
                            } else if(oneHolder.tvq.getText().toString().contains("充值退款")){
                                text = "进入APP、小程序、公众号中“我的”页面，点击”我的钱包”，点击“退款”，输入退款金额并先择退款方式进行退款。（由于充值时使用第三方服务，将会产生手续费用，不属于平台扣除费用，实际退款金额将略低于钱包余额，请知悉）";
                            } else if(oneHolder.tvq.getText().toString().contains("账号使用")){
                                text = "由于网络信号原因，可能出现出现短信延迟或丢失的情况，请耐心等到。如果长时间未收到，请检查手机号是否输入正确、短信是否被设置拦截等。";
                            }else {

                                // This answer is itself a comma list. Under the root, tapping
                                // option 1 therefore adds a six-option sub-menu headed by the
                                // charging-fault option, and that heading then steers its own taps
                                // into the fault branches.
                                text = "未显示“已插枪”？,启动充电失败或跳枪？,手机网络信号差？,无法停止充电？,充电完成后锁枪？,充电不计电量或计量不准？";
                            }
                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();

                            break;
                        case 2:
                            mDataList.add(new UseBean(list2.get(position).getText(), ""));

                            if (!oneHolder.tvq.getText().toString().contains("充电异常")) {
                                if (oneHolder.tvq.getText().toString().contains("充值退款")) {
                                    text = "进入APP、公众号中“我的”页面，点击“我的发票”，选择对应运营商进行开票，支持电子发票和纸质发票。";
                                } else {
                                    // Under the root, option 2 leads here and adds a four-option
                                    // recharge and refund sub-menu headed by that option.
                                    text = "如何充值？,如何退款？,如何开具发票？,到账时间？";
                                }
                            }

                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();

                            break;
                        case 3:
                            mDataList.add(new UseBean(list2.get(position).getText(), ""));

                            if (oneHolder.tvq.getText().toString().contains("充电异常")) {
                                text = "设备由于断电或者信号不好等原因发生离网后，充电中订单将被挂起并无法结束充电，您可以直接拔枪驶离，设备恢复正常后，订单将自动结束，订单费用将根据电表实际充电电量进行结算。";
                            } else if(oneHolder.tvq.getText().toString().contains("充值退款")) {
                                text = "经审核后，退款预计1-3个工作日到账(不含周末及法定节假日)，周末及法定节假日审核时间可能延长，敬请见谅；";
                            }else {

                                // Under the root, option 3 leads here and adds a two-option
                                // account sub-menu.
                                text = "更改密码？,收不到短信验证码？";
                            }
                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();

                            break;

                        case 4:

                            mDataList.add(new UseBean(list2.get(position).getText(), ""));

                            if (oneHolder.tvq.getText().toString().contains("充电异常")) {
                                text = "交流慢充桩枪头本身不会锁枪，是部分带有充电保护功能的车型锁住了充电枪头，造成误解。如果出现类似情况，可以用遥控钥匙锁车，再解锁（部分车型需要连续解锁两次），车端锁就会自动打开。";
                            }

                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();

                            break;


                        case 5:

                            // Index 5 is an answerable question (metering) only under a
                            // charging-fault heading. Under any other heading it opens the
                            // customer-service web page and appends nothing.
                            if (!oneHolder.tvq.getText().toString().contains("充电异常")) {
                                // Open the online customer service page
                                WebData webData = new WebData();
                                webData.setUrl("https://support.example/html/chat.html");
                                webData.setTitle("智能客服");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(Constant.DATA, webData);
                                Intent intent = new Intent(mcontext, WebViewActivity.class);
                                intent.putExtras(bundle);
                                mcontext.startActivity(intent);
                                return;
                            }

                            mDataList.add(new UseBean(list2.get(position).getText(), ""));

                            text = "电动汽车的充电与充电机、电池，以及电池的加热散热系统有关。\n" +
                                    "电动汽车在充电过程中，使用的车载充电机、电池充电以及电池的加热散热系统都会产生一定的电量损耗，导致显示的充电电量略大于实际充电，如果发生较大偏差时，请及时联系客服。\n";

                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();

                            break;

                        // Indexes above 5 append a single entry, with empty text and the tapped
                        // option as its subtext.
                        default:
                            text = "";
                            mDataList.add(new UseBean(text, list2.get(position).getText()));
                            notifyDataSetChanged();
                            break;
                    }


                }
            });


        } else if (holder instanceof TwoHolder) {
            final TwoHolder twoHolder = (TwoHolder) holder;
            // Bubble rows show only the text; the subtext is not displayed.
            twoHolder.textView2.setText(mDataList.get(position).getText());


        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Even-row holder: tvq shows the heading and re_item the nested option list.
     */
    class OneHolder extends RecyclerView.ViewHolder {
        private RecyclerView re_item = null;
        private TextView tvq = null;


        public OneHolder(View itemView) {
            super(itemView);
            re_item = itemView.findViewById(R.id.re_one_item);
            tvq = itemView.findViewById(R.id.tv_q);


        }
    }

    /**
     * Odd-row holder with one text view for the bubble.
     */
    class TwoHolder extends RecyclerView.ViewHolder {
        private TextView textView2 = null;

        public TwoHolder(View itemView) {
            super(itemView);
            textView2 = itemView.findViewById(R.id.tv_two);

        }
    }

    /**
     * Receives the nested row index of each tap from any heading row, so the index alone does not
     * tell which question was tapped.
     */
    public interface OnButtonClickListener{
        void onButtonClick(int position );
    }
}
