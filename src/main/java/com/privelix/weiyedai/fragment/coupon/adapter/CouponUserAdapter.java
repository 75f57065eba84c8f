/*
 * Adapts coupon entries to a BaseAdapter for a list view, showing each entry's code, coupon name,
 * user name, creation time, details and remark. getView inflates a row only when no recycled view
 * is passed in, caches its six TextViews in a ViewHolder stored as the view's tag, and reuses that
 * holder on later calls. Every call rewrites all six texts, so no recycled row keeps values from
 * an earlier position.
 */
package com.privelix.weiyedai.fragment.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class CouponUserAdapter extends BaseAdapter{
    private Context context;
    private List<CouponListBean.CouponBean> couponUserlist;

    public CouponUserAdapter(Context context, List<CouponListBean.CouponBean> couponUserlist) {
        this.context = context;
        this.couponUserlist = couponUserlist;
    }

    @Override
    public int getCount() {
        return couponUserlist.size();
    }

    @Override
    public Object getItem(int position) {
        return couponUserlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            // Inflating with a null parent means layout params declared on the row's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_user_item, null);

            holder.tvCouponCode = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_code);
            holder.tvCouponName = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_name);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_username);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_createtime);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_detail);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.layout_coupon_user_item_remark);

            // Storing the holder as the tag lets later reuse skip the six findViewById lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvCouponCode.setText(couponUserlist.get(position).getCouponCode());
        holder.tvCouponName.setText(couponUserlist.get(position).getCouponName());
        // A null user clears the name view.
        if (couponUserlist.get(position).getUser() != null){
            holder.tvUserName.setText(couponUserlist.get(position).getUser().getUsername());
        } else {
            holder.tvUserName.setText("");
        }
        // A non-empty create time must parse as a decimal long, or Long.parseLong throws
        // NumberFormatException. An empty value clears the view.
        if (!TextUtils.isEmpty(couponUserlist.get(position).getCreateTime())) {
            holder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(Long.parseLong(couponUserlist.get(position).getCreateTime()))));
        } else {
            holder.tvCreateTime.setText("");
        }
        holder.tvDetail.setText(couponUserlist.get(position).getDetails());
        // String concatenation turns a null remark into the text "null" after the fixed label.
        holder.tvRemark.setText("使用说明：" + couponUserlist.get(position).getRemark());

        return convertView;
    }

    /**
     * Plain field holder, created once per inflated row and found again through the view tag.
     */
    class ViewHolder{
        TextView tvCouponCode, tvCouponName, tvUserName, tvCreateTime, tvDetail, tvRemark;
    }
}
