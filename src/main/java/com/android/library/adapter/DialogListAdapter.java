/*
 * ListView adapter that shows one row per MultiItemData item, setting the row's text to the item's
 * title. A null list counts as empty. When the list view passes back an old row it is reused, and
 * only its text is reset for the new position.
 */
package com.android.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.R;
import com.android.library.entity.MultiItemData;

import java.util.List;

/**
 * One text row per item title, for list dialogs.
 */
public class DialogListAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends MultiItemData> list;

    public DialogListAdapter(Context context, List<? extends MultiItemData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so this needs a non-null list and a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.libcore_item_dialog_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.libcore_tv_item)).setText(list.get(position).getTitle());
        return convertView;
    }
}
