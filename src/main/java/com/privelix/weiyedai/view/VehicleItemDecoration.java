/*
 * Gives GroupTitleItemDecoration each vehicle's year name as its title, so a bar appears wherever
 * that name differs from the previous row's.
 */
package com.privelix.weiyedai.view;

import android.content.Context;

import com.privelix.weiyedai.fragment.carsource.bean.VehicleBean;

import java.util.List;

/**
 * Model year above the first vehicle of each year.
 */
public class VehicleItemDecoration extends GroupTitleItemDecoration {
    /**
     * Held by reference, so later edits to the list are seen on the next layout and draw.
     */
    private List<VehicleBean.VehicleDataBean> vehicleList;

    public VehicleItemDecoration(Context context, List<VehicleBean.VehicleDataBean> vehicleList) {
        super(context);
        this.vehicleList = vehicleList;
    }

    @Override
    protected int getCount() {
        return vehicleList.size();
    }

    @Override
    protected String getGroupTitle(int position) {
        return vehicleList.get(position).getYearName();
    }
}
