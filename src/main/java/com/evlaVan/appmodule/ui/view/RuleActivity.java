/*
 * Shows the terms screen. It holds a fixed paragraph in tv_1 whose two bracketed titles are made
 * tappable, plus the two views tv2 and tv3. Each tap builds a WebData from a title made with
 * app_name and the text of R.string.rule or R.string.privacy, stores it in a Bundle under
 * Constant.DATA and opens WebViewActivity. The span classes and oncilck repeat the same two
 * launches, so a change to one path has to be copied to the other.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.evlaVan.appmodule.R;

public class RuleActivity extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView tv_1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("协议条款",0,0);

        // String.format gets no arguments, so the text passes through unchanged as long as it
        // contains no % sign.
        String text = String.format("        欢迎使用快来充手机应用!在您使用时，需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地网络运营商。公司非常重视您的服务质量、隐私保护和个人信息保护，请您认真阅读《服务条款》和《隐私协议》全部条款，同意并接受所有条款后开始使用快来充应用");
        // Each span covers six characters, the bracketed title with its brackets. If the text is
        // edited so that a title no longer appears, indexOf returns -1 and setSpan throws on the
        // negative start.
        int indexOfImg2 = text.indexOf("《隐私协议》");
        int indexOfImg3 = text.indexOf("《服务条款》");//设置单击事件
        SpannableString msp = new SpannableString(text);
        // ZzClickableSpan goes on 《隐私协议》 and opens the privacy page; RuleClickableSpan goes on
        // 《服务条款》 and opens the user-agreement page.
        msp.setSpan(new ZzClickableSpan(), indexOfImg2, indexOfImg2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new RuleClickableSpan(), indexOfImg3, indexOfImg3 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_1.setText(msp);
        // Adds no extra pixels and scales each line's height by 1.4.
        tv_1.setLineSpacing(0, 1.4f);

        // LinkMovementMethod passes touches on to the ClickableSpans; without it the two titles
        // would not respond.
        tv_1.setMovementMethod(LinkMovementMethod.getInstance());//必须 

    }
    @OnClick({R.id.tv2, R.id.tv3})
    public void oncilck(View view){
        int id = view.getId();
        if (id == R.id.tv2) {
            // The title is app_name followed by the suffix, e.g. an app_name of "X" gives "X用户协议".
            String titel = String.format("%s用户协议",getString(R.string.app_name)); //标题value
            WebData webData = new WebData(titel, getString(R.string.rule));//新建一个实体类WebData封装
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);//打开webview
            return;
        }
        if (id == R.id.tv3) {
            String titel = String.format("%s隐私政策",getString(R.string.app_name)); //标题value
            WebData webData = new WebData(titel, getString(R.string.privacy));//新建一个实体类WebData封装
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);//打开webview
        }
    }

    /**
     * Opens the same user-agreement page as a tv2 click; it uses RuleActivity.this because the
     * span is an inner class and not a Context.
     */
    class RuleClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            String titel = String.format("%s用户协议",getString(R.string.app_name)); //标题value
            WebData webData = new WebData(titel, getString(R.string.rule));//新建一个实体类WebData封装
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(RuleActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            RuleActivity.this.startActivity(intent);//打开webview
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, and the next two lines override it
            // with no underline and main_color text.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);      //设置下划线文本
            ds.setColor(getResources().getColor(R.color.main_color));    //设置字体颜色
        }
    }

    /**
     * Opens the same privacy-policy page as a tv3 click, with the same styling as
     * RuleClickableSpan.
     */
    class ZzClickableSpan extends ClickableSpan{
        @Override
        public void onClick(View widget) {
            String titel = String.format("%s隐私政策",getString(R.string.app_name)); //标题value
            WebData webData = new WebData(titel, getString(R.string.privacy));//新建一个实体类WebData封装
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(RuleActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            RuleActivity.this.startActivity(intent);//打开webview
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);      //设置下划线文本
            ds.setColor(getResources().getColor(R.color.main_color));    //设置字体颜色
        }

    }
}
