/*
 * Form for creating a coupon and posting it to the server. A radio group sets type to 0 or 2; only
 * type 0 shows the car-condition section and adds brand, model, year, vehicle and colour ids to
 * the request. Those ids come back in onActivityResult from picker screens started by
 * onViewClicked, which enforces an order: year needs a model, vehicle needs model and year, and
 * colour needs a brand, while changing an earlier choice clears the ones after it. Text watchers
 * keep the submit button enabled only while the required text fields are valid, and a successful
 * save resets the form through clearValue.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.SelectColorActivity;
import com.privelix.weiyedai.fragment.carsource.activity.VehicleActivity;
import com.privelix.weiyedai.fragment.coupon.activity.VehicleYearActivity;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IncreaseCouponFragment extends BaseFragment {

    @BindView(R.id.fragment_increase_coupon_layout_type_group)
    RadioGroup couponTypeGroup;
    @BindView(R.id.fragment_increase_coupon_layout_buycar)
    RadioButton buycarBtn;
    @BindView(R.id.fragment_increase_coupon_layout_inshop)
    RadioButton inshopBtn;
    @BindView(R.id.fragment_increase_coupon_layout_buycar_conlayout)
    LinearLayout buycarConditionLayout;
    @BindView(R.id.fragment_increase_coupon_layout_brandmodel)
    TextView tvBrandModel;
    @BindView(R.id.fragment_increase_coupon_layout_vehicleyear)
    TextView tvVehicleYear;
    @BindView(R.id.fragment_increase_coupon_layout_vehicle)
    TextView tvVehicle;
    @BindView(R.id.fragment_increase_coupon_layout_outcolor)
    TextView tvOutColor;
    @BindView(R.id.fragment_increase_coupon_layout_price)
    EditText editPrice;
    @BindView(R.id.fragment_increase_coupon_layout_details)
    EditText editDetails;
    @BindView(R.id.fragment_increase_coupon_layout_remark)
    EditText editRemark;
    @BindView(R.id.fragment_increase_coupon_layout_expiredate)
    TextView tvExpireDate;
    @BindView(R.id.fragment_increase_coupon_layout_submit)
    TextView tvSubmit;

    /**
     * Starts at 0, the value the first radio button also sets, until the group reports a change;
     * it is sent as type and decides whether the car ids are added to the request.
     */
    private int type;
    /**
     * Picker results stored by onActivityResult; empty or null means not chosen, and several of
     * them are passed back to the pickers as extras.
     */
    private String brandId, brandName, modelId, yearId, vehicleId, outColorId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_increase_coupon_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
        // The same check runs for all four fields; tvExpireDate is a TextView, so it only changes
        // when the date picker sets its text, which still triggers the check.
        editPrice.addTextChangedListener(new MyTextChangedListener());
        editDetails.addTextChangedListener(new MyTextChangedListener());
        editRemark.addTextChangedListener(new MyTextChangedListener());
        tvExpireDate.addTextChangedListener(new MyTextChangedListener());

        couponTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Other ids fall through, leaving type and the styling unchanged.
                switch (checkId) {
                    case R.id.fragment_increase_coupon_layout_buycar:
                        type = 0;
                        buycarBtn.setTextColor(getResources().getColor(R.color.order_blue));
                        inshopBtn.setTextColor(getResources().getColor(R.color.text_color));
                        buycarBtn.setBackgroundResource(R.drawable.shape_custom_note_bg);
                        inshopBtn.setBackgroundResource(R.drawable.shape_gray_circle_corner_bg);
                        buycarConditionLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.fragment_increase_coupon_layout_inshop:
                        type = 2;
                        buycarBtn.setTextColor(getResources().getColor(R.color.text_color));
                        inshopBtn.setTextColor(getResources().getColor(R.color.order_blue));
                        buycarBtn.setBackgroundResource(R.drawable.shape_gray_circle_corner_bg);
                        inshopBtn.setBackgroundResource(R.drawable.shape_custom_note_bg);
                        buycarConditionLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.fragment_increase_coupon_layout_brandmodel, R.id.fragment_increase_coupon_layout_vehicleyear,
            R.id.fragment_increase_coupon_layout_vehicle, R.id.fragment_increase_coupon_layout_outcolor,
            R.id.fragment_increase_coupon_layout_expiredate, R.id.fragment_increase_coupon_layout_submit})
    public void onViewClicked(View v) {
        // A tap is dropped when AppUtils.isClickable(1.0f) returns false, so none of the pickers
        // or the submit request start.
        if (!AppUtils.isClickable(1.0f)) {
            return;
        }

        switch (v.getId()) {
            // Request codes 101 to 104 tell onActivityResult which picker answered: brand and
            // model, year, vehicle and outer colour.
            case R.id.fragment_increase_coupon_layout_brandmodel:
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class)
                        .putExtra("brandName", brandName)
                        .putExtra("type", 1), 101);
                break;
            case R.id.fragment_increase_coupon_layout_vehicleyear:
                // The year picker needs modelId; without one a toast is shown and nothing is
                // started.
                if (!TextUtils.isEmpty(modelId)) {
                    startActivityForResult(new Intent(getActivity(), VehicleYearActivity.class)
                            .putExtra("modelId", modelId)
                            .putExtra("yearId", yearId), 102);
                } else {
                    ToastUtils.show("请先选择车系");
                }
                break;
            case R.id.fragment_increase_coupon_layout_vehicle:
                // The vehicle picker needs both modelId and yearId, matching the order model, then
                // year, then vehicle.
                if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(yearId)) {
                    startActivityForResult(new Intent(getActivity(), VehicleActivity.class)
                            .putExtra("modelId", modelId)
                            .putExtra("yearId", yearId)
                            .putExtra("type", 1), 103);
                } else {
                    ToastUtils.show("请先选择可用车款年份");
                }
                break;
            case R.id.fragment_increase_coupon_layout_outcolor:
                // The colour picker depends only on brandId, not on the model or year.
                if (!TextUtils.isEmpty(brandId)) {
                    startActivityForResult(new Intent(getActivity(), SelectColorActivity.class)
                            .putExtra("brandId", brandId)
                            .putExtra("outColorId", outColorId)
                            .putExtra("type", 3), 104);
                } else {
                    ToastUtils.show("请先选择品牌");
                }
                break;

            case R.id.fragment_increase_coupon_layout_expiredate:
                showDatePickerView();
                break;

            case R.id.fragment_increase_coupon_layout_submit:
                submitCouponInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null data is applied, while a null intent changes
        // nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                brandId = data.getStringExtra("brandId");
                brandName = data.getStringExtra("brandName");
                String newModelId = data.getStringExtra("modelId");
                String modelName = data.getStringExtra("modelName");
                // An empty modelName means only a brand came back: the label shows the brand
                // alone, and the model plus every later choice is cleared.
                if (!TextUtils.isEmpty(modelName)) {
                    tvBrandModel.setText(brandName + "-" + modelName);
                    // Later choices are reset only when a model was already set and the new one
                    // differs; with modelId "A" and newModelId "B", year, vehicle and colour are
                    // cleared, but on the first pick (modelId empty) nothing is reset.
                    if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(newModelId) && !newModelId.equals(modelId)) {
                        yearId = "";
                        vehicleId = "";
                        outColorId = "";
                        tvVehicleYear.setText("");
                        tvVehicle.setText("");
                        tvOutColor.setText("");
                    }
                    modelId = newModelId;
                } else {
                    tvBrandModel.setText(brandName);
                    modelId = "";
                    yearId = "";
                    vehicleId = "";
                    outColorId = "";
                    tvVehicleYear.setText("");
                    tvVehicle.setText("");
                    tvOutColor.setText("");
                }
                break;
            case 102:
                String newYearId = data.getStringExtra("yearId");
                // Same rule one level down: a different year clears only the vehicle, since the
                // colour depends on the brand alone.
                if (!TextUtils.isEmpty(yearId) && !TextUtils.isEmpty(newYearId) && !yearId.equals(newYearId)) {
                    vehicleId = "";
                    tvVehicle.setText("");
                }
                yearId = newYearId;
                String yearName = data.getStringExtra("yearName");
                tvVehicleYear.setText(yearName);
                break;
            case 103:
                // Vehicle and colour have nothing after them, so their results simply overwrite
                // the stored id and label.
                vehicleId = data.getStringExtra("vehicleId");
                String vehicleName = data.getStringExtra("vehicleName");
                tvVehicle.setText(vehicleName);
                break;
            case 104:
                outColorId = data.getStringExtra("outColorId");
                String outColorName = data.getStringExtra("colorName");
                tvOutColor.setText(outColorName);
                break;
        }
    }

    /**
     * Shared watcher for the required fields; every text change re-runs checkRequiredCondition.
     */
    private class MyTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkRequiredCondition();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void checkRequiredCondition() {
        // All values are trimmed; a remark of 9 characters keeps submit disabled and 10 enables
        // it. The car selections are not checked, so with type 0 submit can be enabled before any
        // of them are chosen.
        if (!TextUtils.isEmpty(editPrice.getText().toString().trim())
                && !TextUtils.isEmpty(editDetails.getText().toString().trim())
                && !TextUtils.isEmpty(editRemark.getText().toString().trim())
                && editRemark.getText().toString().trim().length() >= 10
                && !TextUtils.isEmpty(tvExpireDate.getText().toString().trim())) {

            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);

        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
        }
    }

    private void showDatePickerView() {
        // The chosen date is written as yyyy-MM-dd into tvExpireDate, which fires its watcher and
        // re-checks the submit state.
        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvExpireDate.setText(MyUtils.transferLongToDate("yyyy-MM-dd", date.getTime()));
            }
        })
                .setTitleText("选择日期")
                .setTitleColor(getResources().getColor(R.color.text_color))
                .setTitleSize(16)
                .setSubCalSize(15)
                .setCancelColor(getResources().getColor(R.color.color_717788))
                .setDividerColor(getResources().getColor(R.color.color_717788))
                .setTextColorCenter(getResources().getColor(R.color.text_color))
                .setContentTextSize(14)
                .setRangDate(Calendar.getInstance(), null)
                .build();
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * 提交优惠券信息
     */
    private void submitCouponInfo() {
        Map<String, Object> map = new HashMap<>();
        // shopId comes from shared preferences and falls back to "" when nothing is stored.
        map.put("shopId", SharedPreferencesUtil.getMessage(getContext(), "shopId", ""));
        map.put("type", type);
        map.put("price", editPrice.getText().toString().trim());
        map.put("details", editDetails.getText().toString().trim());
        map.put("remark", editRemark.getText().toString().trim());
        map.put("expireTime", tvExpireDate.getText().toString().trim());

        // For type 2 the car keys are left out of the map entirely rather than sent empty.
        if (type == 0) {
            map.put("brandId", brandId);
            map.put("modelId", modelId);
            map.put("yearId", yearId);
            map.put("vehicleId", vehicleId);
            map.put("outColorId", outColorId);
        }

        HttpFacory.create().doPost(getContext(), "https://coupon.dealer.example/app/sys/coupon/saveCoupon", map, CouponListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                // Only code 0 counts as success; the form is cleared only then, so a failed save
                // keeps everything the user typed.
                if (resultBean.code == 0) {
                    AppUtils.showToast("添加成功");
                    clearValue();
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int i, String s) {
                AppUtils.showToast(s);
            }
        });
    }

    /**
     * Resets every stored id and field after a successful save; type and the radio selection are
     * left as they were, so the next coupon keeps the same type.
     */
    private void clearValue() {
        brandId = "";
        brandName = "";
        modelId = "";
        yearId = "";
        vehicleId = "";
        outColorId = "";
        // Each setText on a watched field re-runs checkRequiredCondition, which already ends
        // disabled once the price is empty.
        editPrice.setText("");
        editDetails.setText("");
        editRemark.setText("");
        tvExpireDate.setText("");

        tvBrandModel.setText("");
        tvVehicleYear.setText("");
        tvVehicle.setText("");
        tvOutColor.setText("");

        // Sets the disabled state directly as well, so the result does not depend on the order in
        // which the watchers fire.
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);

    }
}
