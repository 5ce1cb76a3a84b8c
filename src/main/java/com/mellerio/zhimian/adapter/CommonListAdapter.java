/*
 * Shows CommonItem names in select_trade_item rows by converting the items to a plain string list
 * before ArrayAdapter sees them.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用名称列表
 */
public class CommonListAdapter extends ArrayAdapter<String> {

    public CommonListAdapter(Context context, List<CommonItem> list) {
        super(context, R.layout.select_trade_item, R.id.textView, names(list));
    }

    /**
     * Static because it runs inside the super call. Names keep list order, so position n maps back
     * to list element n.
     */
    private static List<String> names(List<CommonItem> list) {
        List<String> names = new ArrayList<>();
        for (CommonItem item : list) {
            names.add(item.getName());
        }
        return names;
    }
}
