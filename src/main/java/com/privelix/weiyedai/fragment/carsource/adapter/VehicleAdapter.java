/*
 * Shows a list of VehicleBean.VehicleDataBean rows in a RecyclerView, each with a name and a tick
 * for selected items. The adapter keeps the caller's list reference and reads it on every bind.
 * updateAdapter switches the name weight for all rows, and a tap hands the row's bound position to
 * the listener set through setOnClickVehicleListener.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.VehicleBean;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> {

    private List<VehicleBean.VehicleDataBean> vehicleList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private int type; //0 shows names in bold
    private OnClickVehicleListener onItemClickListener;

    public VehicleAdapter(Context context,List<VehicleBean.VehicleDataBean> vehicleList){
        this.context=context;
        this.vehicleList=vehicleList;
        this.mLayoutInflater=LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new weight shows at once.
     */
    public void updateAdapter(int type){
        this.type=type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets the row take the parent's layout params without being attached;
        // RecyclerView attaches it later.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_vehicle_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.tvVehicle.setText(vehicleList.get(position).getName());
        // Both branches set the face because holders are reused; without the else, a recycled row
        // would stay bold.
        if (type==0){
            viewHolder.tvVehicle.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            viewHolder.tvVehicle.setTypeface(Typeface.DEFAULT);
        }
        // Each branch sets both the colour and the tick, so a reused holder never keeps another
        // row's selection look.
        if (vehicleList.get(position).isSelected()){
            viewHolder.tvVehicle.setTextColor(context.getResources().getColor(R.color.order_blue));
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvVehicle.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the listener must be set before the
                // first tap, since it is called without a null check.
                onItemClickListener.onClickVehicle(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_vehicle_item_name)
        TextView tvVehicle;
        @BindView(R.id.layout_vehicle_item_isselect)
        ImageView ivSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnClickVehicleListener(OnClickVehicleListener onVehicleListener) {
        this.onItemClickListener = onVehicleListener;
    }
    public interface OnClickVehicleListener {
        void onClickVehicle(int pos);

    }
}
