/*
 * Feeds a grid of vehicle-picture upload slots. Each entry of mPictures becomes a photo cell, and
 * while there are fewer than mNums pictures, one extra trailing cell acts as the add button. The
 * caller replaces the list or the limit through setData, setNums or updateAdapter, and each of
 * these redraws the grid. getView picks the photo layout or the add layout for each position
 * according to type, and passes taps on a cell or on its delete icon to the OnImageClicke listener
 * by position.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.bean.UploadPictureBean;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.List;

/**
 * Description: 车源图片上传
 */
public class PhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<UploadPictureBean> mPictures;
    /**
     * Upper limit on pictures; once mPictures reaches this size, the trailing add cell is no
     * longer counted.
     */
    private int mNums;
    /**
     * Chooses the drawing rule in getView: 1 draws per-slot placeholder images for pictures
     * without a URL, and any other value loads every picture's URL.
     */
    private int type;


    /**
     * The list is held by reference, so the caller's later changes to it appear after a
     * notifyDataSetChanged.
     */
    public PhotoAdapter(List<UploadPictureBean> pictures, int mNums, int type, Context context) {
        this.mPictures = pictures;
        this.mContext = context;
        this.mNums = mNums;
        this.type = type;

    }

    /**
     * 设置数据的源
     *
     * @param data
     */
    public void setData(List<UploadPictureBean> data) {
        mPictures = data;
        notifyDataSetChanged();
    }

    /**
     * 设置展示图片的数量
     *
     * @param nums
     */
    public void setNums(int nums) {
        mNums = nums;
        notifyDataSetChanged();
    }

    /**
     * 更新数据源和图片数量
     *
     * @param data
     * @param nums
     */
    public void updateAdapter(List<UploadPictureBean> data, int nums) {
        mPictures = data;
        mNums = nums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button while under the limit: with mNums 5 and 3 pictures the
        // count is 4, and with 5 pictures it is 5. A list longer than mNums still shows every
        // picture.
        return mPictures.size() >= mNums ? mPictures.size() : mPictures.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below mPictures.size(); the trailing add cell has no backing
        // item, and asking for it throws IndexOutOfBoundsException.
        return mPictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled with a ViewHolder stored as the view's tag, so findViewById runs only
        // when a new row is inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_picture, parent, false);
            holder.iv_icon = (CircleImageView) convertView.findViewById(R.id.iconImageView);
            holder.rlImg = (RelativeLayout) convertView.findViewById(R.id.rl_iv);
            holder.rlAddView = (RelativeLayout) convertView.findViewById(R.id.rl_add_view);
            holder.framelayout_add_pic = (ImageView) convertView.findViewById(R.id.framelayout_add_pic);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == 1) {
            // 空图片位按位置显示对应的占位图
            if (position == mPictures.size()) {

                // A position equal to the list size is the trailing add cell, which exists only
                // while under the limit; it shows the generic add icon.
                holder.rlImg.setVisibility(View.GONE);
                holder.rlAddView.setVisibility(View.VISIBLE);
                holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic_icon);

            } else {
                // A picture with an empty URL still takes its slot but is drawn as an add cell,
                // with a slot-specific placeholder for positions 0 to 4.
                if (!TextUtils.isEmpty(mPictures.get(position).getImgUrl())) {
                    holder.rlImg.setVisibility(View.VISIBLE);
                    holder.rlAddView.setVisibility(View.GONE);
                    // Both visibility states are set on every bind because a recycled row may
                    // arrive showing either layout.
                    Glide.with(mContext).load(mPictures.get(position).getImgUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.car)).into(holder.iv_icon);

                } else {

                    holder.rlImg.setVisibility(View.GONE);
                    holder.rlAddView.setVisibility(View.VISIBLE);

                    if (position == 0) {
                        holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic1_icon);
                    } else if (position == 1) {
                        holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic2_icon);
                    } else if (position == 2) {
                        holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic3_icon);
                    } else if (position == 3) {
                        holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic4_icon);
                    } else if (position == 4) {
                        holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic5_icon);
                    }

                }
            }
        } else {
            if (position == mPictures.size()) {

                holder.rlImg.setVisibility(View.GONE);
                holder.rlAddView.setVisibility(View.VISIBLE);

                holder.framelayout_add_pic.setImageResource(R.mipmap.upload_car_add_pic_icon);


            } else {

                // Here the URL is loaded without checking it first, and the car placeholder shows
                // while Glide loads.
                holder.rlImg.setVisibility(View.VISIBLE);
                holder.rlAddView.setVisibility(View.GONE);

                Glide.with(mContext).load(mPictures.get(position).getImgUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.car)).into(holder.iv_icon);
            }

        }


        // Listeners are rebuilt on every bind so they capture this row's position and not the
        // position the recycled view was created for. On the add cell the delete callback receives
        // mPictures.size().
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClicke.onImageDeleteClicke(position);
            }
        });

        // setOnImageClicke must be called before the first tap, since neither callback checks the
        // listener for null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClicke.onImageClicke(position);
            }
        });

        return convertView;
    }

    /**
     * Both callbacks receive the adapter position, which for photo cells equals the index into
     * mPictures.
     */
    public interface OnImageClicke {
        void onImageClicke(int position);

        void onImageDeleteClicke(int position);
    }

    private OnImageClicke onImageClicke;

    public void setOnImageClicke(OnImageClicke onImageClicke) {
        this.onImageClicke = onImageClicke;
    }

    class ViewHolder {
        CircleImageView iv_icon;
        RelativeLayout rlImg, rlAddView;
        ImageView framelayout_add_pic, ivDelete;
    }
}
