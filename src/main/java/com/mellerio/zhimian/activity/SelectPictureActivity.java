/*
 * Shows a grid of the images passed in as the "imageList" extra and returns the chosen path or
 * paths to the caller. With "mul" false, a tap on a cell finishes at once with that item's
 * imagePath. With "mul" true, taps toggle items through ImageGridAdapter.changeSelection, which
 * keeps ImageItem.isSelected and select_list in step, and the menu button returns select_list. The
 * "max" extra (default 9) caps a multi selection. The adapter reads dataList and mul from the
 * activity, so both are set in onCreate before the adapter is attached.
 */
package com.mellerio.zhimian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mellerio.zhimian.Constant;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.view.image.selectpictures.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 */
public class SelectPictureActivity extends BaseActivity {

    private TextView tv_menu;
    private RelativeLayout rl_back;
    private RelativeLayout rl_menu;

    /**
     * Items from the "imageList" extra; changeSelection changes their isSelected flags in place,
     * and getView reads them back when cells are redrawn.
     */
    private List<ImageItem> dataList;
    private RequestManager requestManager;

    /**
     * Full imagePath values of the selected items in tap order; the contains checks in
     * changeSelection keep each path at most once.
     */
    private List<String> select_list = new ArrayList<>();
    /**
     * Multi-select mode, read once from the intent; it decides whether the menu is shown, whether
     * each cell shows a checkmark, and what a tap does.
     */
    private boolean mul;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestManager = Glide.with(this);

        mul = getIntent().getBooleanExtra("mul", false);
        final int max = getIntent().getIntExtra("max", 9);

        tv_menu = (TextView)findViewById(R.id.tv_menu);
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_menu = (RelativeLayout)findViewById(R.id.rl_menu);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if(mul)
        {
            tv_menu.setText("完成");
            rl_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // select_list is created as an ArrayList, so the Serializable cast holds.
                    // Paths are returned in the order they were tapped, under result code
                    // PHOTOMULDONE.
                    intent.putExtra("Path", (Serializable) select_list);
                    setResult(Constant.PHOTOMULDONE, intent);
                    finish();
                }
            });
        }
        else
        {
            // In single-select mode there is no confirm button, since a tap on a cell returns
            // directly.
            rl_menu.setVisibility(View.GONE);
        }

        GridView mGridview = (GridView)findViewById(R.id.gridview);
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        dataList = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
        final ImageGridAdapter adapter = new ImageGridAdapter();
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mul)
                {
                    // The item is toggled first and the count is checked after. Example with max
                    // 9: nine paths are selected, a tenth tap makes the size 10, which is over 9,
                    // so the second call toggles the same item back, the size returns to 9 and the
                    // dialog appears.
                    adapter.changeSelection(view, position);
                    // over the limit: undo the selection and tell the user
                    if(select_list.size() > max)
                    {
                        adapter.changeSelection(view, position);
                        new AlertDialog.Builder(SelectPictureActivity.this)
                                .setMessage("你最多只能选择" + max +"张照片")
                                .setPositiveButton("我知道了", null)
                                .create().show();
                    }
                    // The counter appears only after the first tap; before that the menu reads 完成
                    // with no count. Deselecting also updates it, e.g. with max 9, three selected
                    // and one removed shows 完成(2/9).
                    int count = select_list.size();
                    tv_menu.setText("完成(" + count + "/" + max + ")");
                }
                else
                {
                    Intent intent = new Intent();
                    // Single-select returns the full imagePath, never the thumbnail, under result
                    // code PHOTODONE.
                    intent.putExtra("Path", dataList.get(position).imagePath);
                    setResult(Constant.PHOTODONE, intent);
                    finish();
                }
            }
        });
    }
    @Override
    protected int getContentLayout() {
        return R.layout.select_picture;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the content is replaced with null_layout, so the grid and its
        // cells are no longer the activity's content view.
        setContentView(R.layout.null_layout);
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing "imageList" extra leaves dataList null, and the grid shows no cells.
            return dataList!=null? dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            Holder holder = null;
            // Holder pattern: a cell's views are found once at inflation and fetched from the tag
            // on reuse. Checkmark visibility is set only at inflation, which holds because mul
            // does not change while the activity lives.
            if (view == null) {
                holder = new Holder();
                view = View.inflate(SelectPictureActivity.this,
                        R.layout.select_picture_item, null);
                holder.iv = (ImageView) view.findViewById(R.id.image);
                holder.select = (ImageView)view.findViewById(R.id.select);
                if(mul)
                {
                    holder.select.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.select.setVisibility(View.GONE);
                }
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            ImageItem image = dataList.get(position);
            // An empty or null thumbnailPath falls back to the full image file; both branches load
            // a local File with the same placeholder and error drawable.
            boolean isThumbnail = !TextUtils.isEmpty(image.thumbnailPath);
            String url;
            try {
                if(isThumbnail){
                    url = image.thumbnailPath;
                    requestManager.load(new File(url))
                            .placeholder(R.drawable.icon_default_list_item).error(R.drawable.icon_default_list_item).into(holder.iv);
                }else{
                    url = image.imagePath;
                    requestManager.load(new File(url))
                            .placeholder(R.drawable.icon_default_list_item).error(R.drawable.icon_default_list_item).into(holder.iv);
                }

            } catch (OutOfMemoryError e) {
            }
            // A recycled cell still shows the previous item's checkmark, so the state is set again
            // from this item's own flag.
            if(mul)
            {
                holder.select.setSelected(image.isSelected);
            }
            return view;
        }

        /**
         * Toggles one item's flag and its path in select_list, then updates the checkmark on the
         * tapped cell v, whose tag must hold a Holder. Calling it twice on the same item restores
         * the earlier state, which the limit check in onItemClick relies on.
         */
        public void changeSelection(View v, int position)
        {
            ImageItem item = dataList.get(position);
            if(item.isSelected)
            {
                item.isSelected = false;
                if(select_list.contains(item.imagePath))
                {
                    select_list.remove(item.imagePath);
                }
            }
            else
            {
                item.isSelected = true;
                if(!select_list.contains(item.imagePath))
                {
                    select_list.add(item.imagePath);
                }
            }
            Holder holder = (Holder)v.getTag();
            holder.select.setSelected(item.isSelected);
        }
    }
    /**
     * Cached views of one grid cell: the image and the selection checkmark.
     */
    private class Holder {
        private ImageView iv;
        private ImageView select;
    }
}
