/*
 * Lets the user pick exactly one salary option and any number of treatment options, then returns
 * both selections to the calling screen. getData fetches the groups from "boss/treatment", sorts
 * the first two groups into salary_list or treat_list by their type, and only then builds the two
 * grid adapters and their click listeners. The salary choice lives in the shared field index,
 * while each treatment choice lives in its own item's select flag. The adapters read these same
 * fields when drawing cells. The "确定" button reads both selections, puts them into the result
 * intent and finishes with RESULT_OK.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.entity.TreatmentEntity;
import com.mellerio.zhimian.entity.TreatmentListEntity;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;

import java.util.List;

/**
 * 薪资待遇
 */

public class SelectTreatmentActivity extends BaseActivity {

    /**
     * Group type codes compared with TreatmentEntity.getType(); a group with any other type is
     * ignored.
     */
    private static final int TYPE_SALARY = 1;
    private static final int TYPE_TREAT = 2;
    private GridView gv_salary;
    private GridView gv_treat;
    private List<CommonItem> treat_list;
    private List<CommonItem> salary_list;
    /**
     * Position of the chosen salary in salary_list, or -1 while none is chosen; the confirm button
     * refuses to finish while it is -1.
     */
    private int index = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_treatment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gv_salary = (GridView) findViewById(R.id.gv_salary);
        gv_treat = (GridView) findViewById(R.id.gv_treat);
        // With a transparent selector the grids draw no highlight of their own; a cell shows as
        // chosen only through its text view's enabled state, set in getView.
        gv_salary.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_treat.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(BaseActivity.LEFT_BACK, "薪资待遇", BaseActivity.RIGHT_TEXT);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index only leaves -1 through a gv_salary click, and that listener is attached
                // only once salary_list is loaded, so the get calls below have a list to read.
                if (index == -1) {
                    shortToast("请选择薪资");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("extra_select_id", salary_list.get(index).getId());
                intent.putExtra("extra_select_name", salary_list.get(index).getName());
                // The selected ids and names are joined with a space after each one, so ids 3 and
                // 7 give "3 7 ". With nothing selected, or no treatment group sent, both extras are
                // empty strings.
                String ids = "";
                String names = "";
                if (treat_list != null) {
                    for (CommonItem item : treat_list) {
                        if (item.isSelect()) {
                            ids += item.getId() + " ";
                            names += item.getName() + " ";
                        }
                    }
                }
                intent.putExtra("extra_select_ids", ids);
                intent.putExtra("extra_select_names", names);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The grids stay empty until this request answers; the confirm button is usable before
        // then but stops at the index check.
        getData();
    }

    private void getData() {
        ApiManager.getInstance().requestGet(this, "boss/treatment", TreatmentListEntity.class, null, new SubscriberListener<TreatmentListEntity>() {
            @Override
            public void onNext(TreatmentListEntity bean) {
                if (bean != null) {
                    List<TreatmentEntity> list = bean.getList();
                    // Only the first two groups of the response are read, each matched by its
                    // type, so their order does not matter. If both groups have the same type, the
                    // second overwrites the first (two type 1 groups leave salary_list holding the
                    // second). Groups past position 1 are never read.
                    if (list.size() > 0 && list.get(0) != null) {
                        if (list.get(0).getType() == TYPE_SALARY) {
                            salary_list = list.get(0).getList();
                        } else if (list.get(0).getType() == TYPE_TREAT) {
                            treat_list = list.get(0).getList();
                        }
                    }
                    if (list.size() > 1 && list.get(1) != null) {
                        if (list.get(1).getType() == TYPE_SALARY) {
                            salary_list = list.get(1).getList();
                        } else if (list.get(1).getType() == TYPE_TREAT) {
                            treat_list = list.get(1).getList();
                        }
                    }
                }
                // Each grid gets an adapter only if its group arrived. Without a salary group,
                // index stays -1 and the screen cannot be confirmed.
                if (salary_list != null) {
                    final GridSalaryAdapter adapter = new GridSalaryAdapter();
                    gv_salary.setAdapter(adapter);
                    gv_salary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Single choice: replacing index and redrawing re-enables the cell
                            // chosen before, since only the cell at index is drawn disabled.
                            index = position;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                if (treat_list != null) {
                    final GridTreatmentAdapter adapter = new GridTreatmentAdapter();
                    gv_treat.setAdapter(adapter);
                    gv_treat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Multiple choice: each tap flips that item's own flag, and the
                            // confirm button collects every flagged item.
                            treat_list.get(position).toggle();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            // A failed request is ignored and both grids stay empty.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Draws treat_list directly by position; getItem and getItemId return fixed placeholders, so
     * nothing here depends on them.
     */
    private class GridTreatmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return treat_list != null ? treat_list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(SelectTreatmentActivity.this, R.layout.select_treatment_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.textView.setText(treat_list.get(position).getName());
            // A selected item is drawn with its text view disabled, so the layout's disabled style
            // is what marks a chosen cell.
            holder.textView.setEnabled(!treat_list.get(position).isSelect());
            return convertView;
        }
    }

    /**
     * Shared by both adapters; it is stored as the tag of each inflated cell so that recycled
     * cells skip findViewById.
     */
    private class Holder {
        private TextView textView;
    }

    private class GridSalaryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return salary_list != null ? salary_list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(SelectTreatmentActivity.this, R.layout.select_treatment_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Only the cell whose position equals index is disabled, which marks it as the chosen
            // salary.
            holder.textView.setEnabled(position != index);
            holder.textView.setText(salary_list.get(position).getName());
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.null_layout);
    }
}
