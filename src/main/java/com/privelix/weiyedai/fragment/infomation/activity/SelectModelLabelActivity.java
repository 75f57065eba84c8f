/*
 * Lets the user pick vehicle series, limited to the brands the caller chose, and returns the
 * picked series objects. The fetched BrandBean is reduced to the brands whose ids are in brandIds.
 * Their models are flattened into modelList, each tagged with its brand id and sub-brand name, and
 * those in modelIds are pre-selected. The adapter and the item decoration both read modelList.
 * Button clicks arrive through onViewClicked from the binding class, which is why initListener is
 * empty.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.ModelAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.BrandBean;
import com.privelix.weiyedai.fragment.carsource.bean.ModelBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.ModelItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车系选择
 */
public class SelectModelLabelActivity extends BaseActivity implements ModelAdapter.OnClickModelListener {
	@BindView(R.id.layout_app_title_page_tv)
	TextView tvTitle;
	@BindView(R.id.layout_app_title_page_operation_tv)
	TextView tvPublish;
	@BindView(R.id.activity_select_cartype_layout_rv)
	RecyclerView modelRecyclerView;
	@BindView(R.id.layout_network_error_page_layout)
	RelativeLayout netErrorLayout;
	@BindView(R.id.layout_no_data_page_layout)
	RelativeLayout nodateLayout;
	
	private ModelAdapter modelAdapter;
	/**
	 * Built over the same modelList as the adapter, so both must see the list mutated in place.
	 */
	private ModelItemDecoration modelItemDecoration;
	
	/**
	 * Holds the brand entries from the response that matched brandIds; it is the source that
	 * modelList is built from.
	 */
	private List<BrandBean.BrandDataBean> brandList = new ArrayList<>();
	private List<ModelBean.ModelDataBean> modelList = new ArrayList<>();
	private ArrayList<String> modelIds = new ArrayList<>();
	private ArrayList<String> brandIds = new ArrayList<>();
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_cartype_layout;
	}
	
	@Override
	protected void initView() {
		tvTitle.setText("选择车系");
		tvPublish.setText("完成");
		modelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		modelAdapter = new ModelAdapter(this, modelList);
		// The decoration gets the list reference, not a copy taken at this point.
		modelItemDecoration = new ModelItemDecoration(this, modelList);
		modelRecyclerView.addItemDecoration(modelItemDecoration);
		modelRecyclerView.setAdapter(modelAdapter);
		modelAdapter.setOnClickModelListener(this);
	}
	
	@Override
	protected void initData() {
		// Either extra is null when the caller did not pass it; setData checks for null before
		// using them.
		brandIds = getIntent().getStringArrayListExtra("brandIds");
		modelIds = getIntent().getStringArrayListExtra("modelIds");
		if (!NetUtil.isNetConnected(this)) {
			netErrorLayout.setVisibility(View.VISIBLE);
			nodateLayout.setVisibility(View.GONE);
			return;
		}
		getBrandModelList();
	}
	
	@Override
	protected void initListener() {
	
	}
	
	/**
	 * 拉去品牌数据
	 */
	private void getBrandModelList() {
		showLoadingPage();
		HashMap<String, Object> params = new HashMap<>();
		// The class argument BrandBean.class and the argument 0 make the callback cast data to a
		// single BrandBean rather than a list.
		HttpFacory.create().doPost(this, "https://api.example/app/shop/findParameters", params, BrandBean.class, 0, new NetworkCallback() {
			@Override
			public void success(ResultBean resultBean) {
				removeLoadingPage();
				if (resultBean.code == 0) {
					BrandBean brandBean = (BrandBean) resultBean.data;
					// A missing body is treated as no data rather than as an error.
					if (brandBean != null) {
						setData(brandBean);
					} else {
						netErrorLayout.setVisibility(View.GONE);
						nodateLayout.setVisibility(View.VISIBLE);
					}
				} else {
					AppUtils.showToast(resultBean.msg);
					netErrorLayout.setVisibility(View.VISIBLE);
					nodateLayout.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void error(int errorType, String message) {
				removeLoadingPage();
				AppUtils.showToast(message);
				netErrorLayout.setVisibility(View.VISIBLE);
				nodateLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 设置品牌数据
	 * @param brandBean
	 */
	private void setData(BrandBean brandBean) {
		// modelList is rebuilt from scratch on each successful response.
		modelList.clear();
		// A response without brand groups shows the no-data layout and leaves modelList empty.
		if (brandBean.getBrandList() != null && brandBean.getBrandList().size() > 0) {
			
			netErrorLayout.setVisibility(View.GONE);
			nodateLayout.setVisibility(View.GONE);
			
			//1.选取品牌列表数据
			if (brandIds != null && brandIds.size() > 0) {
				// Order follows brandIds, not the response: with brandIds ["b2","b1"], brandList
				// becomes [b2, b1], so b2's series come first in modelList. Every group is
				// searched for each id, so an id present in two groups adds both entries.
				for (int i = 0; i < brandIds.size(); i++) {
					for (int j = 0; j < brandBean.getBrandList().size(); j++) {
						if (brandBean.getBrandList().get(j).getBrands() != null && brandBean.getBrandList().get(j).getBrands().size() > 0) {
							for (int k = 0; k < brandBean.getBrandList().get(j).getBrands().size(); k++) {
								if (brandBean.getBrandList().get(j).getBrands().get(k).getId().equals(brandIds.get(i))) {
									brandList.add(brandBean.getBrandList().get(j).getBrands().get(k));
								}
							}
						}
					}
				}
			}
			
			//2.取车系列表数据
			if (brandList != null && brandList.size() > 0) {
				// Flattens brand, then sub-brand, then model; sub-brands or brands with a null or
				// empty list add nothing.
				for (int i = 0; i < brandList.size(); i++) {
					if (brandList.get(i).getSmallBrandList() != null && brandList.get(i).getSmallBrandList().size() > 0) {
						for (int j = 0; j < brandList.get(i).getSmallBrandList().size(); j++) {
							if (brandList.get(i).getSmallBrandList().get(j).getModelList() != null && brandList.get(i).getSmallBrandList().get(j).getModelList().size() > 0) {
								for (int k = 0; k < brandList.get(i).getSmallBrandList().get(j).getModelList().size(); k++) {
									// Each model gets its owning brand's id and sub-brand name
									// before it is added, so the returned series carry them; the
									// header decoration reads the same objects.
									brandList.get(i).getSmallBrandList().get(j).getModelList().get(k).setBrandId(brandList.get(i).getId());
									brandList.get(i).getSmallBrandList().get(j).getModelList().get(k).setSmallBrandName(brandList.get(i).getSmallBrandList().get(j).getSmallBrandName());
								}
								// Adds the same model objects from the response, so setting
								// selected on them changes the BrandBean's objects as well.
								modelList.addAll(brandList.get(i).getSmallBrandList().get(j).getModelList());
							}
						}
					}
				}
			}
			// 为车系标签赋予选中状态
			if (modelIds != null && modelIds.size() > 0) {
				// Same pre-selection rule as the id loop above: unmatched ids are skipped and
				// repeats are harmless.
				for (int i = 0; i < modelIds.size(); i++) {
					for (int j = 0; j < modelList.size(); j++) {
						if (modelList.get(j).getId().equals(modelIds.get(i))) {
							modelList.get(j).setSelected(true);
						}
					}
				}
			}
			modelAdapter.notifyDataSetChanged();
		} else {
			netErrorLayout.setVisibility(View.GONE);
			nodateLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick({R.id.layout_app_title_page_back_iv, R.id.layout_app_title_page_operation_tv, R.id.network_error_page_reload_btn})
	public void onViewClicked(View view) {
		// The check covers all three buttons, so a blocked tap on back does not close the screen
		// either.
		if (!AppUtils.isClickable(1f)) {
			return;
		}
		switch (view.getId()) {
			case R.id.layout_app_title_page_back_iv:
				finish();
				break;
			case R.id.layout_app_title_page_operation_tv:
				submitSelectedModel();
				break;
			case R.id.network_error_page_reload_btn:
				if (NetUtil.isNetConnected(SelectModelLabelActivity.this)) {
					getBrandModelList();
				} else {
					netErrorLayout.setVisibility(View.VISIBLE);
					nodateLayout.setVisibility(View.GONE);
				}
				break;
		}
	}
	
	/**
	 * 提交选中的车模项
	 */
	private void submitSelectedModel() {
		// Keeps modelList order, so the result lists series in the order they are shown.
		List<ModelBean.ModelDataBean> selectedModelList = new ArrayList<>();
		for (int i = 0; i < modelList.size(); i++) {
			if (modelList.get(i).isSelected()) {
				selectedModelList.add(modelList.get(i));
			}
		}
		if (selectedModelList != null && selectedModelList.size() > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// ArrayList is Serializable, but writing the extra also needs every ModelDataBean to
			// be serializable.
			bundle.putSerializable("modelList", (Serializable) selectedModelList);
			// Result code 10003 comes with the "modelList" extra; an empty selection never reaches
			// here.
			intent.putExtras(bundle);setResult(10003, intent);
			finish();
		} else {
			ToastUtils.show("请选择至少一个车系标签后再提交");
		}
	}
	
	/**
	 * 选择车模
	 *
	 * @param position
	 */
	@Override
	public void onClickModel(int position) {
		// Flips the selection at the adapter's position, which must index into modelList, and
		// redraws every row.
		if (modelList.get(position).isSelected()) {
			modelList.get(position).setSelected(false);
		} else {
			modelList.get(position).setSelected(true);
		}
		modelAdapter.notifyDataSetChanged();
	}
}
