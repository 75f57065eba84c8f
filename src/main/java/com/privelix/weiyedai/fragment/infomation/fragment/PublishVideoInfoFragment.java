/*
 * Lets the user pick a video from the device, uploads it as a multipart form, then posts a news
 * item that carries the title, the returned video URL, thumbnail and duration, and the selected
 * label ids. Labels come from SelectParentLabelActivity in three groups: brand, car type and
 * model. Each group's result arrives in onActivityResult and fills an id list and a tag list,
 * which back one TagContainerLayout. Picking a video first needs storage permission, and both the
 * click handler and the permission callback open the same picker. The title watcher and the upload
 * callback enable submit only when the trimmed title is non-empty and videoUrl is set.
 */
package com.privelix.weiyedai.fragment.infomation.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.FileBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.activity.SelectParentLabelActivity;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.Runableutils;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.TagContainerLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PublishVideoInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_publish_video_info_layout_add_video)
    CircleImageView addVideoIv;
    @BindView(R.id.fragment_publish_video_info_layout_title)
    EditText editeTitle;
    @BindView(R.id.fragment_publish_video_layout_select_brandlabel)
    TextView tvSelectBrandLabel;
    @BindView(R.id.fragment_publish_video_layout_brand_labels)
    TagContainerLayout brandLabelTag;
    @BindView(R.id.fragment_publish_video_layout_select_cartype)
    TextView tvSelectCartypeLabel;
    @BindView(R.id.fragment_publish_video_layout_cartype_labels)
    TagContainerLayout cartypeLabelTag;
    @BindView(R.id.fragment_publish_video_layout_select_model)
    TextView tvSelectModelLabel;
    @BindView(R.id.fragment_publish_video_layout_model_labels)
    TagContainerLayout modelLabelTag;
    @BindView(R.id.fragment_publish_video_info_layout_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    /**
     * Requested together under code 321, and onRequestPermissionsResult reads the answers by their
     * position in this array.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set only when the settings dialog is shown; nothing else in this class reads it.
     */
    private AlertDialog dialog;
    /**
     * Filled from the upload response on the main thread and cleared by the delete button. A
     * non-empty videoUrl is what the submit-enable checks test. videoTime goes into the publish
     * request, and videosTime is only shown in tvVideoTime.
     */
    private String videoUrl, videoPic,videoTime,videosTime;
    /**
     * Each tag list is kept aligned by position with its id list, so index i of brandTagList
     * describes brandIds.get(i). The delete listeners remove the same position from both lists.
     */
    private ArrayList<ConditionBean> brandTagList = new ArrayList<ConditionBean>();// 品牌标签
    private ArrayList<ConditionBean> carTypeTagList = new ArrayList<ConditionBean>();// 車型標籤
    private ArrayList<ConditionBean> modelTagList = new ArrayList<ConditionBean>();// 車系標籤
    /**
     * The 1002 and 1003 results replace these lists wholesale with getStringArrayListExtra, which
     * yields null when the extra is absent. That is why they are null-checked before use.
     */
    private ArrayList<String> brandIds = new ArrayList<String>();// 品牌ID集合
    private ArrayList<String> carTypeIds = new ArrayList<String>();// 車型ID集合
    private ArrayList<String> modelIds = new ArrayList<String>();// 車系ID集合
    /**
     * Acts only on message code 546, whose obj must be a file path String. That file is uploaded
     * as the video.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //视频路径
                case 546:
                    String path = (String) msg.obj;
                    File picture = new File(path);
                    uploadVideo(picture);

                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_video_info_layout;
    }

    @Override
    public void initView(View view) {
        // Pans the window instead of resizing the layout when the keyboard opens for the title
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initListener() {
        // Delete and reset listeners are attached before any tags exist, so later setTags calls
        // are already covered.
        initTagListener();
        tvSelectBrandLabel.setOnClickListener(this);
        tvSelectCartypeLabel.setOnClickListener(this);
        tvSelectModelLabel.setOnClickListener(this);
        addVideoIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        editeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The title is trimmed, so a title of only spaces counts as empty and keeps submit
                // disabled with normal weight. A non-blank title is shown bold whether or not a
                // video is attached.
                if (!TextUtils.isEmpty(editeTitle.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                    } else {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);

                    }
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    editeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // A click is ignored when AppUtils.isClickable(1f) returns false, before any branch runs.
        if (!AppUtils.isClickable(1f)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_publish_video_info_layout_add_video:
                // Storage read access is checked here; all three permissions in the array are
                // requested when it is missing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The chosen video's Uri returns to onActivityResult under request code 1001.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    startActivityForResult(intent, 1001);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                }
                break;

            case R.id.fragment_publish_video_layout_select_brandlabel:
                // Passes the current brand ids, type 1 and the combined count of chosen labels
                // from getLabelLength. The selection comes back under 1002.
                startActivityForResult(new Intent(getContext(), SelectParentLabelActivity.class).putStringArrayListExtra("labelIds", brandIds).putExtra("type", 1).putExtra("labelLength", getLabelLength()), 1002);
                break;
            case R.id.fragment_publish_video_layout_select_cartype:
                startActivityForResult(new Intent(getContext(), SelectParentLabelActivity.class).putStringArrayListExtra("labelIds", carTypeIds).putExtra("type", 2).putExtra("labelLength", getLabelLength()), 1003);
                break;
            case R.id.fragment_publish_video_layout_select_model:
                // Models can only be chosen after at least one brand, and the brand ids go to the
                // selector as the brandIds extra.
                if (brandIds == null || brandIds.size() == 0) {
                    ToastUtils.show("请先选择品牌标签后再选择车系");
                    return;
                }
                startActivityForResult(new Intent(getContext(), SelectParentLabelActivity.class).putStringArrayListExtra("brandIds", brandIds).putStringArrayListExtra("labelIds", modelIds).putExtra("type", 3).putExtra("labelLength", getLabelLength()), 1004);
                break;
            case R.id.fragment_publish_video_info_layout_submit:
                //发布
                if (brandIds != null && carTypeIds != null && modelIds != null) {
                    // Example: one brand, no car types and no models gives 1 + 0 + 0 = 1, so the
                    // news item is published. Zero shows the toast instead.
                    if (brandIds.size() + carTypeIds.size() + modelIds.size() > 0) {
                        publishVideoInfomation();

                    } else {
                        ToastUtils.show("请在品牌、车型或车系中选择至少一个标签");
                    }
                }
                break;
            case R.id.iv_delete:
                // With videoUrl empty, the title watcher cannot enable submit until another upload
                // succeeds. The add button is re-enabled because a successful upload disabled it.
                videoUrl = "";
                videoPic = "";
                videoTime = "";
                videosTime = "";
                addVideoIv.setEnabled(true);
                deleteIv.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.GONE);
                addVideoIv.setImageResource(R.mipmap.upload_car_add_video_icon);
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                break;
        }
    }


    /**
     * 标签添加监听器
     */
    private void initTagListener() {
        //品牌
        brandLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            // Deleting a brand also removes every model tag whose brandName equals that brand's
            // tag text, together with the model id at the same index. The match is exact string
            // equality.
            @Override
            public void onItemDeleteClick(int position) {
                //当删除品牌标签时更新车系标签
                if (modelTagList != null && modelTagList.size() > 0) {
                    // Example: brands [A, B] and models with brandName [A, B, A]. Deleting
                    // position 0 collects models 0 and 2 and their ids, which leaves only the B
                    // model.
                    List<ConditionBean> temp = new ArrayList<ConditionBean>();
                    List<String> inner = new ArrayList<String>();
                    for (int i = 0; i < modelTagList.size(); i++) {
                        if (!TextUtils.isEmpty(modelTagList.get(i).getBrandName())) {
                            if (modelTagList.get(i).getBrandName().equals(brandTagList.get(position).getText())) {
                                temp.add(modelTagList.get(i));
                                inner.add(modelIds.get(i));
                            }
                        }
                    }
                    modelIds.removeAll(inner);
                    modelTagList.removeAll(temp);
                    modelLabelTag.setTags(modelTagList);
                }
                // The brand is removed only after the model loop, because the loop reads
                // brandTagList.get(position).
                brandIds.remove(position);
                brandTagList.remove(position);
                brandLabelTag.setTags(brandTagList);
            }

            @Override
            public void onItemResetClick() {
                // Resetting brands also clears every model, matching the rule that models need a
                // brand.
                brandIds.clear();
                brandTagList.clear();
                brandLabelTag.setTags(brandTagList);
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
        //车型
        cartypeLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Car types have no dependent group, so only the entry at that position is
                // removed.
                carTypeIds.remove(position);
                carTypeTagList.remove(position);
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemResetClick() {
                carTypeIds.clear();
                carTypeTagList.clear();
                cartypeLabelTag.setTags(carTypeTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
        //车系
        modelLabelTag.setOnItemClickListener(new TagContainerLayout.OnConditionClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Model deletion leaves brands untouched, and ids and tags are removed at the same
                // index.
                modelIds.remove(position);
                modelTagList.remove(position);
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemResetClick() {
                modelIds.clear();
                modelTagList.clear();
                modelLabelTag.setTags(modelTagList);
            }

            @Override
            public void onItemSelectModelClick(int position) {

            }
        });
    }

    /**
     * 去除字符串中的所有半角空格
     */
    private String removeAllSpace(String content) {
        // Only the ASCII space character is removed, so tabs and full-width spaces stay. For
        // example "a b c" becomes "abc". content must not be null.
        String regStr = " ";
        return content.replace(regStr, "");
    }

    /**
     * 获取标签的长度
     */
    private int getLabelLength() {
        // Counts entries across all three groups without removing duplicates. Example: two brands,
        // one car type and no models returns 3.
        List<String> temp = new ArrayList<String>();
        if (brandIds != null && brandIds.size() > 0)
            temp.addAll(brandIds);
        if (carTypeIds != null && carTypeIds.size() > 0)
            temp.addAll(carTypeIds);
        if (modelIds != null && modelIds.size() > 0)
            temp.addAll(modelIds);
        return temp.size();
    }

    //发布
    private void publishVideoInfomation() {
        // The loading page is removed in both the success and error callbacks.
        showLoadingPage();
        Map<String, Object> maps = new HashMap<>();
        // type 2, getType 0 and thumType 1 are fixed values. videoPic is sent twice, as videoPic
        // and as thumUrls.
        maps.put("title", editeTitle.getText().toString().trim());
        maps.put("type", 2);
        maps.put("videoUrl", videoUrl);
        maps.put("videoPic", videoPic);
        maps.put("videoTime", videoTime);
        maps.put("getType", 0);
        maps.put("thumType", 1);
        maps.put("thumUrls", videoPic);

        // Merges the ids in a fixed order, brand then car type then model, the same way
        // getLabelLength counts them.
        List<String> temp = new ArrayList<String>();
        if (brandIds != null && brandIds.size() > 0)
            temp.addAll(brandIds);
        if (carTypeIds != null && carTypeIds.size() > 0)
            temp.addAll(carTypeIds);
        if (modelIds != null && modelIds.size() > 0)
            temp.addAll(modelIds);
        //品牌、車系、車型标签id
        if (temp != null && temp.size() > 0) {
            // ArrayList.toString gives "[3, 7, 12]", and stripping the brackets sends "3, 7, 12"
            // with a comma and space between ids.
            maps.put("labelIds", temp.toString().replace("[", "").replace("]", ""));
        }


        // The response is parsed against InfomationBean. Code 0 posts a new InfomationBean to the
        // default EventBus and then finishes the host activity.
        HttpFacory.create().doPost(getContext(), "https://news.carshop.example/app/provider/saveNews", maps, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();
                if (bean.code == 0) {
                    ToastUtils.show("发布成功");

                    EventBus.getDefault().post(new InfomationBean());
                    getActivity().finish();
                } else {
                    // For a non-zero code the server's msg is shown and the page stays open, so
                    // the user can retry.
                    AppUtils.showToast(bean.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                // Transport or parse errors surface through error, which also clears the loading
                // page.
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 321 on API 23 or newer is handled here. Other codes just go to the
        // superclass.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // grantResults[1] is the answer for permissions[1], storage read, because of the
            // order in the array. Only that entry decides what happens next.
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // When shouldShowRequestPermissionRationale returns false, the dialog pointing to
                // app settings is shown. When it returns true, the host activity is finished.
                if (!shouldShowRequestPermissionRationale(permissions[1])) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    getActivity().finish();
                }
            } else {
                // Once storage read is granted, the same picker as in onClick opens, and its
                // result returns under 1001.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showDialogTipUserGoToAppSettting() {

        // Not cancelable, so the user must either open settings or close the host activity through
        // the negative button.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle("相机权限不可用")
                .setMessage("请在-应用设置-权限-中打开相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .show();
    }


    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens this app's details page in system settings. onActivityResult has no branch for
        // request code 123.
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an Intent, such as a canceled pick, is dropped for every request code.
        // resultCode itself is not examined.
        if (data == null) {
            return;
        }

        //视频
        if (requestCode == 1001) {
            try {

                // The content Uri is turned into a file path through getPath, and the File built
                // from that path is uploaded. Exceptions from the query or file handling show a
                // retry toast.
                Uri uri = data.getData();
                if (uri != null) {

                    getPath(uri);
                    // 上传
                    File picture = new File(getPath(uri));
                    if (picture != null) {
                        uploadVideo(picture);

                    }

                }
            } catch (Exception e) {

                ToastUtils.show("视频读取失败，请重新选择");
            } catch (OutOfMemoryError e) {
            }

        }
        //品牌
        else if (requestCode == 1002) {
            // brandIds is always replaced, even with null. Tags are rebuilt from brandNames only
            // when that list is non-empty, so an empty list keeps the previous tags on screen.
            brandIds = data.getStringArrayListExtra("brandIds");
            ArrayList<String> temp = data.getStringArrayListExtra("brandNames");
            if (temp != null && temp.size() > 0) {
                brandTagList.clear();
                for (int i = 0; i < temp.size(); i++) {
                    ConditionBean bean = new ConditionBean();
                    bean.setText(temp.get(i));
                    // Each group's tags carry their own type value: 7 for brand, 8 for car type
                    // and 9 for model.
                    bean.setType(7);
                    brandTagList.add(bean);
                }
                brandLabelTag.setTags(brandTagList);
            }
        }
        //车型
        else if (requestCode == 1003) {
            // Same handling as brands: the ids are replaced first, and tags are rebuilt only from
            // a non-empty carTypeNames list.
            carTypeIds = data.getStringArrayListExtra("carTypeIds");
            ArrayList<String> temp = data.getStringArrayListExtra("carTypeNames");
            if (temp != null && temp.size() > 0) {
                carTypeTagList.clear();
                for (int i = 0; i < temp.size(); i++) {
                    ConditionBean bean = new ConditionBean();
                    bean.setText(temp.get(i));
                    bean.setType(8);
                    carTypeTagList.add(bean);
                }
                cartypeLabelTag.setTags(carTypeTagList);
            }
        }
        //车系
        else if (requestCode == 1004) {
            // Ids and tags are both built from one serialized LabelBean list, which keeps them
            // aligned. getCategoryName is stored as brandName so that brand deletion can find
            // these models later.
            List<LabelCategoryBean.LabelBean> temp = (List<LabelCategoryBean.LabelBean>) data.getExtras().getSerializable("modelLabels");
            if (temp != null && temp.size() > 0) {
                modelTagList.clear();
                modelIds.clear();
                for (int i = 0; i < temp.size(); i++) {
                    ConditionBean bean = new ConditionBean();
                    bean.setText(temp.get(i).getName());
                    bean.setType(9);
                    bean.setBrandName(temp.get(i).getCategoryName());
                    modelIds.add(temp.get(i).getId());
                    modelTagList.add(bean);
                }
                modelLabelTag.setTags(modelTagList);
            }
        }
    }

    /**
     * 通过uri获取文件路径
     */
    private String getPath(Uri uri) {
        // Reads the DATA column of the first row for the Uri. managedQuery ties the cursor to the
        // activity's lifecycle. A null cursor or empty result throws, and the caller catches that.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * 上传服务器
     */
    private void uploadVideo(File picture) {
        showLoadingPage();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "")
                .addFormDataPart("file", picture.getName(), RequestBody.create(MediaType.parse("video/*"), picture))
                .build();
        // 生成请求
        Request request = new Request.Builder()
                .url(HttpFacory.serverUrl("https://car.carshop.example/shop/uploadVideo"))
                .post(requestBody)
                .build();
        // A new OkHttpClient is created for each upload. OkHttp callbacks run off the main thread,
        // so every UI change is wrapped in Runableutils.mainthread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On failure the loading page is cleared and a retry toast is shown. The video
                // fields keep their previous values.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                        AppUtils.showToast("上传失败，请重试");
                    }
                });


                Log.i("UploadFileErrorMsg：", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading page is cleared for any HTTP response, error statuses included,
                // before the body is parsed on the background thread.
                Runableutils.mainthread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingPage();
                    }
                });

                // string() reads the whole body at once. If the code is not 0 or data is null,
                // nothing else happens: no toast and no change to the video fields.
                final ResultBean model = ResultBean.parseData(response.body().string(), FileBean.class);
                if (model != null && model.code == 0) {
                    final FileBean fileBean = (FileBean) model.data;
                    if (fileBean == null)
                        return;
                    Runableutils.mainthread(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are assigned on the main thread, the same thread where
                            // the click handler and title watcher read them.
                            videoUrl = fileBean.getVideoUrl();
                            videoPic = fileBean.getVideoPic();
                            videoTime=fileBean.getVideoTime();
                            videosTime=fileBean.getVideosTime();
                            // The add button stays disabled while a video is attached, until the
                            // delete button re-enables it.
                            addVideoIv.setEnabled(false);
                            deleteIv.setVisibility(View.VISIBLE);
                            ivVideoPlay.setVisibility(View.VISIBLE);
                            tvVideoTime.setVisibility(View.VISIBLE);
                            tvVideoTime.setText(videosTime);
                            Glide.with(getContext()).load(fileBean.getVideoPic()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(addVideoIv);
                            // Applies the same rule as the title watcher, so a title typed before
                            // the upload finished now enables submit.
                            if (!TextUtils.isEmpty(editeTitle.getText().toString().trim()) && !TextUtils.isEmpty(videoUrl)) {
                                tvSubmit.setEnabled(true);
                                tvSubmit.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                            } else {
                                tvSubmit.setEnabled(false);
                                tvSubmit.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);


                            }
                        }
                    });


                }

            }
        });
    }


}
