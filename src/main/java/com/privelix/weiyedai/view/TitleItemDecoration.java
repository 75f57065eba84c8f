/*
 * Supplies each brand's letter as its group title, so GroupTitleItemDecoration draws a letter bar
 * wherever the letter changes from the previous brand.
 */
package com.privelix.weiyedai.view;

import android.content.Context;

import com.privelix.weiyedai.fragment.carsource.bean.BrandBean;

import java.util.List;

/**
 * Initial letter above the first brand of each letter.
 */
public class TitleItemDecoration extends GroupTitleItemDecoration {
    /**
     * Kept by reference; edits to it change what the decoration reads.
     */
    private List<BrandBean.BrandDataBean> brandList;

    public TitleItemDecoration(Context context, List<BrandBean.BrandDataBean> brandList) {
        super(context);
        this.brandList = brandList;
    }

    @Override
    protected int getCount() {
        return brandList.size();
    }

    @Override
    protected String getGroupTitle(int position) {
        return brandList.get(position).getLetter();
    }
}
