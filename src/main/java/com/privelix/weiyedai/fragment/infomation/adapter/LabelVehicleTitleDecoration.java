/*
 * Gives GroupTitleItemDecoration the number of labels and each label's category name by position.
 * It keeps the list reference it was built with, so later changes made through that reference are
 * read on the next call.
 */
package com.privelix.weiyedai.fragment.infomation.adapter;

import android.content.Context;

import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;
import com.privelix.weiyedai.view.GroupTitleItemDecoration;

import java.util.List;

/**
 * Category name above the first series label of each category.
 */
public class LabelVehicleTitleDecoration extends GroupTitleItemDecoration {
    private List<LabelCategoryBean.LabelBean> labelList;

    public LabelVehicleTitleDecoration(Context context, List<LabelCategoryBean.LabelBean> labelList) {
        super(context);
        this.labelList = labelList;
    }

    @Override
    protected int getCount() {
        return labelList.size();
    }

    @Override
    protected String getGroupTitle(int position) {
        return labelList.get(position).getCategoryName();
    }
}
