package com.mellerio.zhimian.adapter;

/**
 * 岗位描述列表的回调；列表适配器本身是 AddJobDescActivity.JobDescListAdapter
 */
public final class JobDescListAdapter {

    private JobDescListAdapter() {
    }

    public interface SelectInterface {
        /** 选择第 position 行的工作地点 */
        void onPositionSel(int position);

        /** 选择第 position 行的薪资待遇 */
        void onTreatmentSel(int position);

        /** 选择第 position 行的专业 */
        void onMajorSel(int position);

        /** 新增一行 */
        void onAddJobDesc();
    }
}
