/*
 * Shows a swipeable gallery of image paths passed in the launching Intent, opening at a chosen
 * position, with a row of red dots kept in step with the pager. initView reads the path list and
 * start index from the extras, then builds the adapter and sets the starting page. It then gives a
 * CircleNavigator to the MagicIndicator and binds the indicator to the ViewPager, so swipes move
 * the dots and tapping a dot moves the pager.
 */
package com.android.library.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.android.library.R;
import com.android.library.adapter.ImageGallyAdapter;
import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ImageGallyActivity extends BaseActivity {

    ViewPager mViewPager;
    ImageGallyAdapter adapter;
    List<String> pathList;
    int index;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_gally;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Starts as an empty list so the adapter and the size() calls below have a list when the
        // Intent carries no extras.
        pathList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            pathList = getIntent().getStringArrayListExtra(Constant.DATA);
            // When the extras lack an ID entry the gallery opens on the first image.
            index = getIntent().getIntExtra(Constant.ID, 0);
        }

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ImageGallyAdapter(pathList, this);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so once created every page is kept instead of
        // being torn down on swipe.
        mViewPager.setOffscreenPageLimit(pathList.size());
        mViewPager.setCurrentItem(index);


        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);

        CircleNavigator circleNavigator = new CircleNavigator(this);

        // One dot per image, so the dot count matches the adapter's pages.
        circleNavigator.setCircleCount(pathList.size());//页面数量
        circleNavigator.setCircleColor(Color.RED);

        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(circleNavigator);

        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }
}
