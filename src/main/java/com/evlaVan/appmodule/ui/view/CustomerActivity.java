/*
 * Runs a help screen that searches a knowledge list, loaded once through MyViewModel, and shows
 * answers as a chat-style list. initData stores the full list in klist and copies up to the first
 * ten entries into k10list for the hot tags. Typing in edt_search filters klist by keyword
 * substring into list, which re_dialog shows as suggestions. Tapping a suggestion or a tag appends
 * a question row and an answer row to listData, shown in re_cus. Keyboard state toggles the scroll
 * view, and lin_clean empties the conversation.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.ListUtils;
import com.android.library.util.StringUtils;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CustomerAdapter;
import com.evlaVan.appmodule.ui.adapter.CustomerItemAdapter;
import com.evlaVan.appmodule.ui.adapter.CustomerTagAdapter;
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;
import com.evlaVan.appmodule.ui.bean.UseBean;
import com.evlaVan.appmodule.ui.mview.KeyboardLayout;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity<MyViewModel> {


    @BindView(R.id.tag_hot)
    TagFlowLayout tag_hot;
    @BindView(R.id.re_cus)
    RecyclerView re_cus;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.keyborad)
    KeyboardLayout keyborad;
    @BindView(R.id.scr)
    NestedScrollView scr;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.re_dialog)
    RecyclerView re_dialog;
    CustomerAdapter cusAdapter;
    @BindView(R.id.lin_clean)
    LinearLayout lin_clean;
    /**
     * klist holds the full knowledge list and is replaced on each emission. After setNewData, list
     * is the same object cusAdapter displays. k10list backs the hot tags.
     */
    private List<KonwLedgeBean> klist = new ArrayList<>();
    private List<KonwLedgeBean> list;
    private List<KonwLedgeBean> k10list = new ArrayList<>();
    private CustomerTagAdapter historyAdapter;
    private CustomerItemAdapter uadapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("智能客服", 0, 0);
        list = new ArrayList();
        cusAdapter = new CustomerAdapter(R.layout.adapter_customer);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        re_dialog.setLayoutManager(manager);
        re_dialog.setAdapter(cusAdapter);
        // historyAdapter keeps the k10list reference, so entries added later need only
        // notifyDataChanged.
        historyAdapter = new CustomerTagAdapter(this, k10list);
        tag_hot.setAdapter(historyAdapter);
        tag_hot.setOnTagClickListener(onTagClickListener);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        re_cus.setLayoutManager(manager1);
        // Every conversation row gets a fixed 50-pixel gap above it.
        re_cus.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 50;
            }
        });
        // listData is a field initializer, so it already exists here; the button callback does
        // nothing.
        uadapter = new CustomerItemAdapter(listData, this, new CustomerItemAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {

            }
        });
        re_cus.setAdapter(uadapter);
        cusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Showing and then hiding the soft input leaves the keyboard closed before the
                // answer appears.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Empty guide fields become "" so the answer never shows "null". It is built as
                // fault + "," + the four steps separated by newlines: fault "No power", step1
                // "Check plug" and empty others give "No power,Check plug\n\n\n". position indexes
                // list, which is the adapter's data after setNewData.
                String fault = TextUtils.isEmpty(list.get(position).getFaultGuide()) ? "" : list.get(position).getFaultGuide();
                String step1 = TextUtils.isEmpty(list.get(position).getGuideStep1()) ? "" : list.get(position).getGuideStep1();
                String step2 = TextUtils.isEmpty(list.get(position).getGuideStep2()) ? "" : list.get(position).getGuideStep2();
                String step3 = TextUtils.isEmpty(list.get(position).getGuideStep3()) ? "" : list.get(position).getGuideStep3();
                String step4 = TextUtils.isEmpty(list.get(position).getGuideStep4()) ? "" : list.get(position).getGuideStep4();
                listData.add(new UseBean(list.get(position).getKeyWords(), ""));
                listData.add(new UseBean("", fault + "," + step1 + "\n" + step2 + "\n" + step3 + "\n" + step4));
                uadapter.notifyDataSetChanged();
                // Hides the suggestion panel, then scrolls so the newest answer is visible.
                lin1.setVisibility(View.GONE);
                scr.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
        keyborad.setOnkbdStateListener(new KeyboardLayout.onKeyboaddsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // -2 shows the scroll view, -3 hides it
                switch (state) {

                    case -2:
                        scr.setVisibility(View.VISIBLE);
                        break;
                    case -3:
                        scr.setVisibility(View.GONE);

                        break;

                }
            }
        });
        lin_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the conversation; the hot tags and the search text stay.
                listData.clear();
                uadapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Called by the binding's TextWatcher after each edit. Because cusAdapter may share list,
     * clearing it also empties the shown suggestions before the new matches are collected.
     */
    void afterTextChanged(Editable s) {
        list.clear();
        cusAdapter.notifyDataSetChanged();
        if (s.length() > 0) {
            lin1.setVisibility(View.VISIBLE);
            for (KonwLedgeBean bean : klist) {
                // Entries with empty keywords are skipped. Matching is a case-sensitive substring
                // test: typing "plug" matches "plug fault" but not "Plug".
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(bean.getKeyWords())) {
                    continue;
                }
                if (bean.getKeyWords().contains(s.toString())) {
                    list.add(bean);
                }
            }
            // When nothing matches, setNewData is skipped; an adapter already sharing list then
            // shows the emptied list.
            onChanged(list);

        } else {
            list.clear();
            cusAdapter.notifyDataSetChanged();
            lin1.setVisibility(View.GONE);
        }
    }

    /**
     * This is separate from the Observer's onChanged in initData; it only pushes a non-empty
     * result into cusAdapter.
     */
    private void onChanged(List<KonwLedgeBean> list) {
        if (!ListUtils.listIsNull(list)) {
            cusAdapter.setNewData(list);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each emission appends up to ten entries to k10list, so the tag list grows with every
        // delivery.
        mViewModel.getKnowledgeData().observe(this, new Observer<List<KonwLedgeBean>>() {
            @Override
            public void onChanged(List<KonwLedgeBean> list) {
                klist = list;
                // at most the first 10 entries become hot tags
                for (int i = 0; i < 10 && i < list.size(); i++) {
                    k10list.add(list.get(i));
                }
                historyAdapter.notifyDataChanged();
            }
        });
        // Called after the observer is registered, so the loaded list reaches the tags and the
        // search source.
        mViewModel.getKnowledge();

    }

    List<UseBean> listData = new ArrayList<>();
    /**
     * A tag answer uses only the fault guide, not the guide steps that a suggestion tap adds.
     */
    TagFlowLayout.OnTagClickListener onTagClickListener = (view, position, parent) -> {
        listData.add(new UseBean(k10list.get(position).getKeyWords(), ""));
        listData.add(new UseBean("", k10list.get(position).getFaultGuide()));
        uadapter.notifyDataSetChanged();
        scr.fullScroll(NestedScrollView.FOCUS_DOWN);

        return false;
    };

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
