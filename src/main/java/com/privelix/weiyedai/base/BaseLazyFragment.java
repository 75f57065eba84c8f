/*
 * Fragment base with the same inflate, bind and init sequence as BaseFragment, plus a lazy hook:
 * onlazyData runs only when the view has been created and the fragment is marked visible to the
 * user. setLazyData is called both at the end of onViewCreated and on every setUserVisibleHint, so
 * whichever of the two conditions becomes true last triggers the load.
 */
package com.privelix.weiyedai.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Set in onViewCreated before any init call; nothing in this class resets it.
     */
    private boolean isinitview;

    private boolean isVisibleToUser;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) throws NotfoundRes {
        if (getLayoutId() == 0) {
            throw new NotfoundRes("Fragment布局ID不能为0,currentFragment = " + this.getClass().getSimpleName()); //布局id不能为0
        }
        View rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * 初始化控件
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isinitview = true;
        initView(view);
        initData();
        initListener();
        setLazyData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        setLazyData();
    }

    /*
    *  是否 加载 懒加载的数据
    * */
    public void setLazyData() {
        // Runs on every call where both flags hold, so hiding the page and showing it again calls
        // onlazyData again.
        if (isinitview && isVisibleToUser) {
            onlazyData();
        }
    }

    public abstract void onlazyData();


    /**
     * 对应的布局ID
     */
    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class NotfoundRes extends RuntimeException {

        public NotfoundRes(String s) {
            super(s);
        }
    }
}
