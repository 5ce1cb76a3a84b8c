/*
 * Binds one job description row: the constructor finds the four EditTexts and four TextViews of an
 * inflated row by id in source and stores them into the holder's fields, and unbind sets those
 * fields back to null. The holder's constructor reaches this class through ButterKnife.bind(this,
 * itemView), so the row layout must contain every id used here or the lookup throws naming the
 * missing field.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

public class AddJobDescActivity$JobDescListAdapter$CommonListViewHolder_ViewBinding<T extends AddJobDescActivity.JobDescListAdapter.CommonListViewHolder>
    implements Unbinder {
  protected T target;

  public AddJobDescActivity$JobDescListAdapter$CommonListViewHolder_ViewBinding(T target,
      View source) {
    // Kept so unbind can reach the same holder later; unbind sets it to null, which marks the
    // binding as cleared.
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etJd = Utils.findRequiredViewAsType(source, R.id.et_jd, "field 'etJd'", EditText.class);
    target.etSkill = Utils.findRequiredViewAsType(source, R.id.et_skill, "field 'etSkill'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tvTreatment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.etJd = null;
    target.etSkill = null;
    target.etOther = null;
    target.tvTreatment = null;
    target.tvPosition = null;
    target.tvMajor = null;
    target.tvAdd = null;

    this.target = null;
  }
}
