/*
 * Feeds a RecyclerView with a list of information items and picks one of four row layouts for
 * each: one picture, three pictures, video, or an ad shown in the one-picture layout.
 * getItemViewType turns an item's type and thumType into a view type. onCreateViewHolder inflates
 * the layout for that view type and wraps it in a holder whose fields Butter Knife fills.
 * onBindViewHolder reads the item again at the same position and writes the title, images, date,
 * browse count, review state and up to two labels into the holder. Clicks on modify, delete, the
 * row and the video play button go, with the bound position, to the listener set through
 * setOnClickInfoItemListener.
 */
package com.privelix.weiyedai.fragment.infomation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.List;

/**
 * Uses the base RecyclerView.ViewHolder type so that one adapter can return three holder classes
 * plus an anonymous empty holder. onBindViewHolder casts each holder back to its concrete class.
 */
public class InfomationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, to start Glide requests and to read resource colours.
     */
    private Context mContext;
    /**
     * This is the caller's own list, not a copy. getItemCount and every bind read it directly, so
     * the caller's adds, removes and edits are seen by them, but RecyclerView redraws only after
     * one of its notify methods is called.
     */
    private List<InfomationBean.InfomationListBean> infomationList;

    /**
     * These view type ids are not the item's type codes. For example, item type 2 (video) maps to
     * TYPE_VIDEO = 3, while view type 2 is the three-picture row. None of them is 0, the value the
     * fallback in getItemViewType returns.
     */
    private static final int TYPE_ONE_PIC = 1;
    private static final int TYPE_THREE_PIC = 2;
    private static final int TYPE_VIDEO = 3;
    /**
     * Ad items get their own view type even though they share the one-picture layout and holder.
     * Because RecyclerView recycles holders per view type, an ad holder is never handed to a
     * one-picture position or the other way round.
     */
    private static final int TYPE_AD = 4;

    /**
     * Neither argument is checked. The list must not be null, because getItemCount calls size on
     * it.
     */
    public InfomationAdapter(Context context, List<InfomationBean.InfomationListBean> list) {
        mContext = context;
        infomationList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: an item with type 1 and thumType 1 gives TYPE_ONE_PIC (1), type 1 with
        // thumType 2 gives TYPE_THREE_PIC (2), type 2 gives TYPE_VIDEO (3) and type 5 gives
        // TYPE_AD (4).
        switch (infomationList.get(position).getType()) {//1，图片，2，视频，5，广告
            case 1:
                if (infomationList.get(position).getThumType() == 1) {//1单图，2，组图
                    return TYPE_ONE_PIC;
                } else if (infomationList.get(position).getThumType() == 2) {
                    return TYPE_THREE_PIC;
                }
            case 2:
                return TYPE_VIDEO;
            case 5:
                return TYPE_AD;
        }
        // Item types not matched above reach the RecyclerView.Adapter default, which returns 0.
        // onCreateViewHolder has no case for 0.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each case inflates against parent so the root layout parameters are resolved for the
        // list, with attachToRoot false because RecyclerView attaches the row itself.
        switch (viewType) {
            case TYPE_ONE_PIC:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_infomation_onepic_item, parent, false);
                // The holder's constructor binds its views at once, so a layout missing one of the
                // bound ids fails here, when the row is created, rather than later during bind.
                return new OnePicViewHolder(view);
            case TYPE_THREE_PIC:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_infomation_threepic_item, parent, false);
                return new ThreePicViewHolder(view);
            case TYPE_VIDEO:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_infomation_video_item, parent, false);
                return new VideoViewHolder(view);
            case TYPE_AD:
                // Ad rows inflate the one-picture layout. onBindViewHolder tells them apart by
                // showing tvInfoAd and hiding the labels.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_infomation_onepic_item, parent, false);
                return new OnePicViewHolder(view);
        }
        // Other bean types get an empty row, which onBindViewHolder leaves as it is.
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is worked out again from the item instead of being read from the holder.
        // The casts below therefore assume that the item's type and thumType have not changed
        // since the holder was created. If either changes, the adapter must be notified so that a
        // holder of the right class is made; otherwise the cast throws ClassCastException.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ONE_PIC:
                OnePicViewHolder onePicViewHolder = (OnePicViewHolder) holder;
                // A recycled holder keeps whatever was set on it last, so these visibilities are
                // reset on every bind. The two labels are set again further down from labelNames.
                onePicViewHolder.tvInfoAd.setVisibility(View.GONE);
                onePicViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                onePicViewHolder.tvSecondLabel.setVisibility(View.VISIBLE);

                // The title is set as given; a null title shows an empty line.
                onePicViewHolder.tvInfoTitle.setText(infomationList.get(position).getTitle());
                // Only the first URL is used, and R.mipmap.car is shown while it loads. For
                // example, ["a.jpg", "b.jpg"] loads only a.jpg. With no URLs the picture is
                // hidden, and this branch makes it visible again when a recycled row later gets an
                // item that has one.
                if (infomationList.get(position).getThumUrls() != null && infomationList.get(position).getThumUrls().size() > 0) {
                    onePicViewHolder.ivImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(onePicViewHolder.ivImg);
                } else {
                    onePicViewHolder.ivImg.setVisibility(View.GONE);
                }
                // createTime must be a decimal millisecond count, parsed with Long.parseLong,
                // which throws NumberFormatException on any other text. If it is empty,
                // tvCreateTime is cleared.
                if (!TextUtils.isEmpty(infomationList.get(position).getCreateTime())) {
                    onePicViewHolder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(infomationList.get(position).getCreateTime()))));
                } else {
                    onePicViewHolder.tvCreateTime.setText("");
                }
                // The count text is used as given, with no number parsing. For example,
                // browseCount "25" gives "25浏览", and null or "" gives "0浏览".
                onePicViewHolder.tvBrowseNum.setText((!TextUtils.isEmpty(infomationList.get(position).getBrowseCount()) ? infomationList.get(position).getBrowseCount() : "0") + "浏览");
                // State 0 shows a fixed blue pending text, state 1 hides tvState, and state 2
                // shows the failure reason from the remark.
                if (infomationList.get(position).getState() == 0) {//0发布审核中，1，发布审核成功，2，发布审核失败
                    onePicViewHolder.tvState.setVisibility(View.VISIBLE);
                    onePicViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.order_blue));
                    onePicViewHolder.tvState.setText("发布审核中");
                } else if (infomationList.get(position).getState() == 1) {
                    onePicViewHolder.tvState.setVisibility(View.GONE);
                } else if (infomationList.get(position).getState() == 2) {
                    onePicViewHolder.tvState.setVisibility(View.VISIBLE);
                    // The remark is put inside HTML font tags and rendered by Html.fromHtml, so
                    // the prefix and the reason get different colours in one TextView. An empty or
                    // null remark shows "无".
                    String str = "<font color=\"#FF4F1C\">发布审核失败原因：</font>" + "<font color=\"#717788\">" + (!TextUtils.isEmpty(infomationList.get(position).getRemark()) ? infomationList.get(position).getRemark() : "无") + "</font>";
                    onePicViewHolder.tvState.setText(Html.fromHtml(str));
                }

                // At most two labels are shown, each prefixed with "#". For example, ["a", "b",
                // "c"] shows "#a" and "#b" and drops "c"; ["a"] shows "#a" and hides the second
                // label; a null or empty list hides both.
                if (infomationList.get(position).getLabelNames() != null) {
                    if (infomationList.get(position).getLabelNames().size() >= 2) {
                        onePicViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        onePicViewHolder.tvSecondLabel.setText("#" + infomationList.get(position).getLabelNames().get(1));
                        onePicViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        onePicViewHolder.tvSecondLabel.setVisibility(View.VISIBLE);
                    } else if (infomationList.get(position).getLabelNames().size() > 0) {
                        onePicViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        onePicViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        onePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    } else {
                        onePicViewHolder.tvFirstLabel.setVisibility(View.GONE);
                        onePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    }
                } else {
                    onePicViewHolder.tvFirstLabel.setVisibility(View.GONE);
                    onePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                }

                // The listeners are replaced on every bind, so a recycled row calls back with the
                // position of its current item. Each callback passes the position captured at this
                // bind and reads onClickInfoItemListener only when clicked. That field is used
                // without a null check, so it must be set before the first click.
                onePicViewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickModify(position);
                    }
                });
                onePicViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDelete(position);
                    }
                });
                // Tapping the row itself opens the detail through onClickDetail with the same
                // bound position.
                onePicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDetail(position);
                    }
                });
                break;
            case TYPE_THREE_PIC:
                ThreePicViewHolder threePicViewHolder = (ThreePicViewHolder) holder;
                // Three-picture rows have no ad tag and never change the label visibilities up
                // front; the label block below sets both labels on every bind.
                threePicViewHolder.tvInfoTitle.setText(infomationList.get(position).getTitle());
                // The three images are loaded only when there are exactly three URLs. With any
                // other count, ivImg1 to ivImg3 are cleared in this bind.
                if (infomationList.get(position).getThumUrls() != null && infomationList.get(position).getThumUrls().size() == 3) {

                    // The three URLs go to ivImg1, ivImg2 and ivImg3 in list order, each with the
                    // same placeholder.
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(threePicViewHolder.ivImg1);
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(1)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(threePicViewHolder.ivImg2);
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(2)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(threePicViewHolder.ivImg3);
                } else {
                    // Clearing through Glide first cancels any load still running from an earlier
                    // bind of this recycled holder. Without it, that load could put an old picture
                    // into the view after the view has been blanked.
                    Glide.with(mContext).clear(threePicViewHolder.ivImg1);
                    Glide.with(mContext).clear(threePicViewHolder.ivImg2);
                    Glide.with(mContext).clear(threePicViewHolder.ivImg3);
                    threePicViewHolder.ivImg1.setImageDrawable(null);
                    threePicViewHolder.ivImg2.setImageDrawable(null);
                    threePicViewHolder.ivImg3.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(infomationList.get(position).getCreateTime())) {
                    // The date is formatted in the same way as in the one-picture row, so the
                    // createTime rule stated there applies here as well.
                    threePicViewHolder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(infomationList.get(position).getCreateTime()))));
                } else {
                    threePicViewHolder.tvCreateTime.setText("");
                }
                // Same browse count text as the other rows: an empty count shows "0浏览".
                threePicViewHolder.tvBrowseNum.setText((!TextUtils.isEmpty(infomationList.get(position).getBrowseCount()) ? infomationList.get(position).getBrowseCount() : "0") + "浏览");
                // Same three-way state display as the one-picture row, with the state 2 reason
                // built from the same HTML string.
                if (infomationList.get(position).getState() == 0) {//0发布审核中，1，发布审核成功，2，发布审核失败
                    threePicViewHolder.tvState.setVisibility(View.VISIBLE);
                    threePicViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.order_blue));
                    threePicViewHolder.tvState.setText("发布审核中");
                } else if (infomationList.get(position).getState() == 1) {
                    threePicViewHolder.tvState.setVisibility(View.GONE);
                } else if (infomationList.get(position).getState() == 2) {
                    threePicViewHolder.tvState.setVisibility(View.VISIBLE);
                    String str = "<font color=\"#FF4F1C\">发布审核失败原因：</font>" + "<font color=\"#717788\">" + (!TextUtils.isEmpty(infomationList.get(position).getRemark()) ? infomationList.get(position).getRemark() : "无") + "</font>";
                    threePicViewHolder.tvState.setText(Html.fromHtml(str));
                }

                // Same rule of at most two "#" labels as the one-picture row.
                if (infomationList.get(position).getLabelNames() != null) {
                    if (infomationList.get(position).getLabelNames().size() >= 2) {
                        threePicViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        threePicViewHolder.tvSecondLabel.setText("#" + infomationList.get(position).getLabelNames().get(1));
                        threePicViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        threePicViewHolder.tvSecondLabel.setVisibility(View.VISIBLE);
                    } else if (infomationList.get(position).getLabelNames().size() > 0) {
                        threePicViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        threePicViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        threePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    } else {
                        threePicViewHolder.tvFirstLabel.setVisibility(View.GONE);
                        threePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    }
                } else {
                    threePicViewHolder.tvFirstLabel.setVisibility(View.GONE);
                    threePicViewHolder.tvSecondLabel.setVisibility(View.GONE);
                }

                // Three-picture rows have no play button, so only the modify, delete and detail
                // callbacks are wired.
                threePicViewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickModify(position);
                    }
                });
                threePicViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDelete(position);
                    }
                });
                threePicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDetail(position);
                    }
                });
                break;
            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.tvInfoTitle.setText(infomationList.get(position).getTitle());
                // Only the first URL is used as the video cover. With none, ivVideoImg is
                // cleared in this bind.
                if (infomationList.get(position).getThumUrls() != null && infomationList.get(position).getThumUrls().size() > 0) {
                    // Uses the same placeholder as the picture rows while the cover loads.
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(videoViewHolder.ivVideoImg);
                } else {
                    Glide.with(mContext).clear(videoViewHolder.ivVideoImg);
                    videoViewHolder.ivVideoImg.setImageDrawable(null);
                }
                // videoTime is shown as the item gives it, with no formatting; a null value leaves
                // the TextView empty.
                videoViewHolder.tvVideoTime.setText(infomationList.get(position).getVideoTime());
                if (!TextUtils.isEmpty(infomationList.get(position).getCreateTime())) {
                    videoViewHolder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(infomationList.get(position).getCreateTime()))));
                } else {
                    videoViewHolder.tvCreateTime.setText("");
                }
                videoViewHolder.tvBrowseNum.setText((!TextUtils.isEmpty(infomationList.get(position).getBrowseCount()) ? infomationList.get(position).getBrowseCount() : "0") + "浏览");
                if (infomationList.get(position).getState() == 0) {//0发布审核中，1，发布审核成功，2，发布审核失败
                    videoViewHolder.tvState.setVisibility(View.VISIBLE);
                    videoViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.order_blue));
                    videoViewHolder.tvState.setText("发布审核中");
                } else if (infomationList.get(position).getState() == 1) {
                    videoViewHolder.tvState.setVisibility(View.GONE);
                } else if (infomationList.get(position).getState() == 2) {
                    videoViewHolder.tvState.setVisibility(View.VISIBLE);
                    String str = "<font color=\"#FF4F1C\">发布审核失败原因：</font>" + "<font color=\"#717788\">" + (!TextUtils.isEmpty(infomationList.get(position).getRemark()) ? infomationList.get(position).getRemark() : "无") + "</font>";
                    videoViewHolder.tvState.setText(Html.fromHtml(str));
                }

                if (infomationList.get(position).getLabelNames() != null) {
                    if (infomationList.get(position).getLabelNames().size() >= 2) {
                        videoViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        videoViewHolder.tvSecondLabel.setText("#" + infomationList.get(position).getLabelNames().get(1));
                        videoViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        videoViewHolder.tvSecondLabel.setVisibility(View.VISIBLE);
                    } else if (infomationList.get(position).getLabelNames().size() > 0) {
                        videoViewHolder.tvFirstLabel.setText("#" + infomationList.get(position).getLabelNames().get(0));
                        videoViewHolder.tvFirstLabel.setVisibility(View.VISIBLE);
                        videoViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    } else {
                        videoViewHolder.tvFirstLabel.setVisibility(View.GONE);
                        videoViewHolder.tvSecondLabel.setVisibility(View.GONE);
                    }
                } else {
                    videoViewHolder.tvFirstLabel.setVisibility(View.GONE);
                    videoViewHolder.tvSecondLabel.setVisibility(View.GONE);
                }

                // Video rows are the only rows wired to onClickVideo, and only through the play
                // button.
                videoViewHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickVideo(position);
                    }
                });
                videoViewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickModify(position);
                    }
                });
                videoViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDelete(position);
                    }
                });
                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDetail(position);
                    }
                });
                break;
            case TYPE_AD:
                // The view type TYPE_AD was created with OnePicViewHolder, so this cast matches
                // the holder created for it.
                OnePicViewHolder adViewHolder = (OnePicViewHolder) holder;
                // Every ad shows tvInfoAd and hides both labels. Unlike the other rows, an ad row
                // never reads labelNames.
                adViewHolder.tvInfoAd.setVisibility(View.VISIBLE);
                adViewHolder.tvFirstLabel.setVisibility(View.GONE);
                adViewHolder.tvSecondLabel.setVisibility(View.GONE);
                adViewHolder.tvInfoTitle.setText(infomationList.get(position).getTitle());
                // Same rule as the one-picture row: only the first URL is used, and with no URLs
                // the picture is hidden.
                if (infomationList.get(position).getThumUrls() != null && infomationList.get(position).getThumUrls().size() > 0) {
                    adViewHolder.ivImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(infomationList.get(position).getThumUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.car)).into(adViewHolder.ivImg);
                } else {
                    adViewHolder.ivImg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(infomationList.get(position).getCreateTime())) {
                    // The date, browse count and state 0 and 1 handling below match the other
                    // rows.
                    adViewHolder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(infomationList.get(position).getCreateTime()))));
                } else {
                    adViewHolder.tvCreateTime.setText("");
                }
                adViewHolder.tvBrowseNum.setText((!TextUtils.isEmpty(infomationList.get(position).getBrowseCount()) ? infomationList.get(position).getBrowseCount() : "0") + "浏览");
                if (infomationList.get(position).getState() == 0) {//0发布审核中，1，发布审核成功，2，发布审核失败
                    adViewHolder.tvState.setVisibility(View.VISIBLE);
                    adViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.order_blue));
                    adViewHolder.tvState.setText("发布审核中");
                } else if (infomationList.get(position).getState() == 1) {
                    adViewHolder.tvState.setVisibility(View.GONE);
                } else if (infomationList.get(position).getState() == 2) {
                    adViewHolder.tvState.setVisibility(View.VISIBLE);
                    // As in the other row types, an empty ad remark is shown as "无". Unlike
                    // them, it is wrapped in small tags.
                    String str = "<font color=\"#FF4F1C\">发布审核失败原因：</font>" +
                            "<font color=\"#717788\"><small>" + (!TextUtils.isEmpty(infomationList.get(position).getRemark()) ? infomationList.get(position).getRemark() : "无") +
                            "</small></font>";
                    adViewHolder.tvState.setText(Html.fromHtml(str));
                }

                // Ads forward the same modify, delete and detail callbacks as the other rows; the
                // receiver can tell which item was tapped only from the position.
                adViewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickModify(position);
                    }
                });
                adViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDelete(position);
                    }
                });
                adViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickInfoItemListener.onClickDetail(position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // This is also the upper bound for every position passed to getItemViewType and
        // onBindViewHolder.
        return infomationList.size();
    }

    /**
     * Holder for the one-picture layout, used by both TYPE_ONE_PIC and TYPE_AD rows. tvInfoAd is
     * made visible only for ads.
     */
    static class OnePicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_infomation_onepic_item_title)
        TextView tvInfoTitle;
        @BindView(R.id.iv_car)
        CircleImageView ivImg;
        @BindView(R.id.layout_infomation_onepic_item_browsenum)
        TextView tvBrowseNum;
        @BindView(R.id.layout_infomation_onepic_item_ad)
        TextView tvInfoAd;
        @BindView(R.id.layout_infomation_onepic_item_createtime)
        TextView tvCreateTime;
        @BindView(R.id.layout_infomation_onepic_item_first_label)
        TextView tvFirstLabel;
        @BindView(R.id.layout_infomation_onepic_item_second_label)
        TextView tvSecondLabel;
        @BindView(R.id.layout_infomation_onepic_item_delete)
        TextView tvDelete;
        @BindView(R.id.layout_infomation_onepic_item_modify)
        TextView tvModify;
        @BindView(R.id.layout_infomation_onepic_item_state_and_reason)
        TextView tvState;

        public OnePicViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field through the matching _ViewBinding class
            // and throws if an id is missing from itemView, so the holder is complete once it is
            // constructed.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the three-picture layout. Its three image views get pictures only when the item
     * has exactly three URLs.
     */
    static class ThreePicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_infomation_threepic_item_title)
        TextView tvInfoTitle;
        @BindView(R.id.layout_infomation_threepic_item_browsenum)
        TextView tvBrowseNum;
        @BindView(R.id.layout_infomation_threepic_item_createtime)
        TextView tvCreateTime;
        @BindView(R.id.layout_infomation_threepic_item_first_label)
        TextView tvFirstLabel;
        @BindView(R.id.layout_infomation_threepic_item_second_label)
        TextView tvSecondLabel;
        @BindView(R.id.iv_info_img1)
        com.privelix.weiyedai.view.CircleImageView ivImg1;
        @BindView(R.id.iv_info_img2)
        com.privelix.weiyedai.view.CircleImageView ivImg2;
        @BindView(R.id.iv_info_img3)
        com.privelix.weiyedai.view.CircleImageView ivImg3;
        @BindView(R.id.layout_infomation_threepic_item_delete)
        TextView tvDelete;
        @BindView(R.id.layout_infomation_threepic_item_modify)
        TextView tvModify;
        @BindView(R.id.layout_infomation_threepic_item_state_and_reason)
        TextView tvState;

        public ThreePicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the video layout. ivVideoPlay is the only view in it that leads to onClickVideo.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_infomation_video_item_title)
        TextView tvInfoTitle;
        @BindView(R.id.layout_infomation_video_item_browsenum)
        TextView tvBrowseNum;
        @BindView(R.id.layout_infomation_video_item_createtime)
        TextView tvCreateTime;
        @BindView(R.id.layout_infomation_video_item_first_label)
        TextView tvFirstLabel;
        @BindView(R.id.layout_infomation_video_item_second_label)
        TextView tvSecondLabel;
        @BindView(R.id.iv_video_img)
        com.privelix.weiyedai.view.CircleImageView ivVideoImg;
        @BindView(R.id.iv_video_play)
        ImageView ivVideoPlay;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.layout_infomation_video_item_delete)
        TextView tvDelete;
        @BindView(R.id.layout_infomation_video_item_modify)
        TextView tvModify;
        @BindView(R.id.layout_infomation_video_item_state_and_reason)
        TextView tvState;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setOnClickInfoItemListener is called. Each click listener set in onBindViewHolder
     * reads this field when it is clicked.
     */
    private InfomationAdapter.OnClickInfoItemListener onClickInfoItemListener;

    /**
     * Every callback receives the position captured when the row was last bound, which the
     * receiver can use as an index into the same list the adapter holds.
     */
    public interface OnClickInfoItemListener {
        /**
         * 点击视频播放按钮
         */
        void onClickVideo(int position);

        /**
         * 点击查看详情
         */
        void onClickDetail(int position);

        /**
         * 点击修改编辑
         */
        void onClickModify(int position);

        /**
         * 点击删除
         */
        void onClickDelete(int position);
    }

    /**
     * The click listeners read the field when clicked, so setting or replacing the listener takes
     * effect for rows already on screen without rebinding them. Passing null is accepted here.
     */
    public void setOnClickInfoItemListener(InfomationAdapter.OnClickInfoItemListener listener) {
        onClickInfoItemListener = listener;
    }
}
