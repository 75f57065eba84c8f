/*
 * Feeds GroupTitleItemDecoration the small-brand name of each model entry, so a title bar marks
 * each row where that name differs from the row above.
 */
package com.privelix.weiyedai.view;

import android.content.Context;

import com.privelix.weiyedai.fragment.carsource.bean.ModelBean;

import java.util.List;

/**
 * Maker (small brand) name above the first series of each maker.
 */
public class ModelItemDecoration extends GroupTitleItemDecoration {
    /**
     * Kept by reference, so later changes to this list show up in later counts and titles.
     */
    private List<ModelBean.ModelDataBean> modelList;

    public ModelItemDecoration(Context context, List<ModelBean.ModelDataBean> modelList) {
        super(context);
        this.modelList = modelList;
    }

    @Override
    protected int getCount() {
        return modelList.size();
    }

    @Override
    protected String getGroupTitle(int position) {
        return modelList.get(position).getSmallBrandName();
    }
}
