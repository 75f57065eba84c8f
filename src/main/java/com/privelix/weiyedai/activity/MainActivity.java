package com.privelix.weiyedai.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.fragment.carsource.CarSourceTypeFragment;
import com.privelix.weiyedai.fragment.clue.CluePageFragment;
import com.privelix.weiyedai.fragment.home.HomePageFragment;
import com.privelix.weiyedai.fragment.my.MyPageFragment;
import com.privelix.weiyedai.utils.MyStatuBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The page after login: 首页, 车源, 线索 and 我的 in a bottom tab bar. The tab fragments are
 * shown and hidden, so each keeps its state while another tab is open.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.activity_main_layout_tabs)
    RadioGroup tabGroup;

    private Fragment[] fragments = new Fragment[4];
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initView() {
        // The tab pages lay themselves out under a transparent status bar.
        MyStatuBarUtils.setStatusBarColor(this, android.R.color.transparent);
    }

    @Override
    protected void initData() {
        showTab(0);
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.activity_main_layout_home:
                        showTab(0);
                        break;
                    case R.id.activity_main_layout_carsource:
                        showTab(1);
                        break;
                    case R.id.activity_main_layout_clue:
                        showTab(2);
                        break;
                    case R.id.activity_main_layout_my:
                        showTab(3);
                        break;
                }
            }
        });
    }

    private void showTab(int index) {
        if (index == currentIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        // A page that the system kept after the activity was re-created is found by its tag.
        if (fragments[index] == null) {
            fragments[index] = getSupportFragmentManager().findFragmentByTag("tab" + index);
        }
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.activity_main_layout_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentIndex = index;
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new CarSourceTypeFragment();
            case 2:
                return new CluePageFragment();
            default:
                return new MyPageFragment();
        }
    }

    /**
     * The upload pages under 车源 ask for the camera through this activity (request codes 320
     * camera, 321 gallery, 322 video); once the camera, or for gallery and video storage read
     * access, is granted, they are told with an EventBusMsgBean of type 4.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode < 320 || requestCode > 322) return;
        if (grantResults.length > 0 && grantResults[requestCode == 320 ? 0 : 1] == PackageManager.PERMISSION_GRANTED) {
            EventBusMsgBean msgBean = new EventBusMsgBean(4);
            // 320 -> 1 camera, 321 -> 2 gallery, 322 -> 3 video
            msgBean.setPermissionType(requestCode - 319);
            EventBus.getDefault().post(msgBean);
        }
    }
}
