/*
 * Binds site comments: the user's nickname, comment text, admin reply, creation time and a round
 * avatar loaded through Glide.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.library.util.AndroidUtilCode.TimeUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 站点评论
 */
public class SiteCommentAdapter extends BaseQuickAdapter<SiteCommentItem, BaseViewHolder> {


    public SiteCommentAdapter(int layoutResId, List<SiteCommentItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteCommentItem item) {

        // TextUtils.isEmpty covers both null and empty nicknames, and either one shows the fixed
        // fallback text. setGone shows the reply label only when an answer exists and removes it
        // from layout otherwise.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserDTO().getNickName())?"123":item.getUserDTO().getNickName())
                .setText(R.id.tv_comment, item.getDetail())//用户评论
                .setGone(R.id.tv_kefu, StringUtils.isNotEmpty(item.getAnswer()))//管理员回复
                .setText(R.id.tv_reply,item.getAnswer())//管理员回复
                //将Date转为字符串
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()));
        //用户图片
        Glide.with(mContext).load(item.getUserDTO().getImg())
                //设置圆形图片
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.png_head).into((ImageView) helper.getView(R.id.iv_photo));



    }



}
