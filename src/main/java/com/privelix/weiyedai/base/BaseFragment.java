/*
 * Base for fragments hosted by a BaseActivity, running one fixed view lifecycle. onCreateView
 * inflates the layout named by getLayoutId, then onViewCreated binds ButterKnife fields to that
 * view and calls initView, initData and initListener in that order, and onDestroyView releases the
 * bindings. The loading-page helpers forward to the host kept in onAttach, and do nothing when the
 * host is some other Activity.
 */
package com.privelix.weiyedai.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privelix.weiyedai.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {

    Unbinder unbinder;
    /**
     * Stays null unless the host is a BaseActivity, which is why each helper below checks it
     * first.
     */
    private BaseActivity mBaseActivity;

    /**
     * 在这里获取到宿主Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) activity;
        }
    }

    /**
     * 显示页面的主加载状态
     */
    protected void showLoadingPage() {
        if (mBaseActivity != null) {
            mBaseActivity.showLoadingPage();
        }
    }

    /*
     *显示页面的主加载状态 有特殊页面的唯一id 就传 相应的id
     */
    protected void showLoadingPage(int loadingPageId) {
        if (mBaseActivity != null) {
            mBaseActivity.showLoadingPage(loadingPageId);
        }

    }

    protected void showLoadingPage(ViewGroup viewGroup) {
        if (mBaseActivity != null) {
            mBaseActivity.showLoadingPage(viewGroup);
        }
    }

    protected void removeLoadingPage() {
        if (mBaseActivity != null) {
            mBaseActivity.removeLoadingPage();
        }
    }

    /**
     * 对应的布局ID
     */
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) throws NotfoundRes {
        // A zero id is rejected before inflating, and the message names the concrete subclass,
        // e.g. CarSourceTypeFragment.
        if (getLayoutId() == 0) {
            throw new NotfoundRes("Fragment布局ID不能为0,currentFragment = " + this.getClass().getSimpleName()); //布局id不能为0

        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * 初始化控件
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initView so subclasses find their @BindView fields already filled.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    public class NotfoundRes extends RuntimeException {

        public NotfoundRes(String s) {
            super(s);
        }

    }

}
