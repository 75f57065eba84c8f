/*
 * Supplies GroupTitleItemDecoration with each configuration parameter's group name, so a title bar
 * appears wherever the group name differs from the parameter above.
 */
package com.privelix.weiyedai.view;

import android.content.Context;

import com.privelix.weiyedai.fragment.carsource.bean.ConfigBean;

import java.util.List;

/**
 * Group name above the first parameter of each configuration group.
 */
public class ConfigTitleItemDecoration extends GroupTitleItemDecoration {
    /**
     * Kept, not copied, so later edits to this list change the count and titles the decoration
     * reads.
     */
    private List<ConfigBean.ConfigParamList> paramList;

    public ConfigTitleItemDecoration(Context context, List<ConfigBean.ConfigParamList> paramList) {
        super(context);
        this.paramList = paramList;
    }

    @Override
    protected int getCount() {
        return paramList.size();
    }

    @Override
    protected String getGroupTitle(int position) {
        return paramList.get(position).getGroupName();
    }
}
