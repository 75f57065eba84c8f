/*
 * Exercises the news screens against the ServerRule server. The tests cover listing with review
 * states, search and clear, delete, reading text and video news, publishing activity, text and
 * video news, editing each kind, the label picker's limits, the error page and switching thumbnail
 * styles. Shared static helpers: openList builds and settles the list, row lays out a RecyclerView
 * and returns the child whose visible texts contain a title, and click lets two seconds pass after
 * each click. Publishing runs openPublish, then page to find the form, then type, pickPicture and
 * chooseLabels, then submit; settle runs once for the request and again before the list is read.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.ServerRule;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishActivityInfoFragment;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishTextInfoFragment;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishVideoInfoFragment;
import com.privelix.weiyedai.utils.AppUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfomationJobsTest {

    /**
     * Rule that owns the server for each test; tests also call its post directly to seed or read
     * news.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void login() throws Exception {
        // Logs in before every test, so each activity built later loads dealer01's news.
        server.login("dealer01");
    }

    /**
     * Builds the list and waits for its first load; static so other tests can reuse it.
     */
    static InfomationListActivity openList() {
        InfomationListActivity activity = Robolectric.buildActivity(InfomationListActivity.class).setup().get();
        ServerRule.settle();
        return activity;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.activity_infomation_list_layout_inforv);
    }

    /** Texts of every TextView under the view, in order. */
    static List<String> texts(View view) {
        // Depth-first walk in child order: a visible TextView contributes its text, and a TextView
        // that is not VISIBLE contributes nothing.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View row(Activity activity, String title) {
        return row(activity, R.id.activity_infomation_list_layout_inforv, title);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 20000 layout is tall enough to
     * attach many rows. Rows are matched by their texts, not by position, and a missing title
     * fails with an AssertionError that names it.
     */
    static View row(Activity activity, int list, String title) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(title)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static void click(View view) {
        view.performClick();
        // Moves the clock on: AppUtils.isClickable refuses a second click within a second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void browseAndSearchMyNews() throws Exception {
        InfomationListActivity activity = openList();
        // dealer01 has five news items.
        assertEquals(5, rows(activity).getAdapter().getItemCount());
        List<String> rejected = texts(row(activity, "年终购车节火热进行中"));
        // The rejected item shows its failure reason and its labels prefixed with #.
        assertTrue(rejected.toString(), rejected.contains("发布审核失败原因：标题含有夸大宣传用语，请修改后重新提交"));
        assertTrue(rejected.contains("#宝马"));
        // The other item is still under review.
        assertTrue(texts(row(activity, "X3冬季用车保养小贴士")).contains("发布审核中"));

        EditText search = activity.findViewById(R.id.activity_infomation_list_layout_searchcontent);
        search.setText("保养");
        // A key-down of Enter on the search field runs the search; the query matches a single
        // item.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ServerRule.settle();
        assertEquals(1, rows(activity).getAdapter().getItemCount());

        // Clearing the search reloads the full list of five.
        click(activity.findViewById(R.id.activity_infomation_list_layout_clearcontent));
        ServerRule.settle();
        assertEquals(5, rows(activity).getAdapter().getItemCount());

        // A kind of news that the list has no row for is listed without breaking the list.
        server.post("/app/provider/saveNews", "title", "车展邀请函", "type", "3");
        search.setText("车展");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ServerRule.settle();
        RecyclerView rv = rows(activity);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        // One laid-out child for the type-3 item shows that the adapter built a view for it.
        assertEquals(1, rv.getChildCount());
    }

    @Test
    public void deleteNewsAfterConfirm() {
        InfomationListActivity activity = openList();
        // The delete icon of the one-picture row asks for confirmation in a dialog first.
        click(row(activity, "年终购车节火热进行中").findViewById(R.id.layout_infomation_onepic_item_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该资讯", ((TextView) dialog.findViewById(R.id.dialog_confirm_layout_title)).getText().toString());
        // Confirming sends the delete request; after settle the count drops from 5 to 4.
        click(dialog.findViewById(R.id.dialog_confirm_layout_yes));
        ServerRule.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void readTextNews() {
        InfomationListActivity list = openList();
        // Tapping a text row opens InfomationDetailActivity, built here from the captured intent.
        click(row(list, "全新宝马3系到店，限时优惠高达4.5万"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(InfomationDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(InfomationDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        assertEquals("全新宝马3系到店，限时优惠高达4.5万", ((TextView) detail.findViewById(R.id.activity_information_detail_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.activity_information_detail_content)).getText().toString().startsWith("全新宝马3系现已到店"));
        // The detail lists the labels in their stored order.
        assertEquals(Arrays.asList("#宝马", "#3系", "#轿车"), texts(detail.findViewById(R.id.activity_information_detail_labellist)));
    }

    static PublishInfomationActivity openPublish(InfomationListActivity list) {
        // The operation text in the title bar starts the publish screen, which is built from that
        // intent.
        click(list.findViewById(R.id.layout_app_title_page_operation_tv));
        return Robolectric.buildActivity(PublishInfomationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static View page(PublishInfomationActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class among the activity's
        // fragments, so each form is looked up by its fragment type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Picks a picture from the gallery through the photo popup that the view opens, and waits for its upload. */
    static void pickPicture(Activity activity, View opener, Callable<Boolean> uploaded) throws Exception {
        // Granting storage access keeps the gallery path from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(opener);
        // Chooses the gallery entry in the photo popup that the opener showed.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_phone_select));
        File file = File.createTempFile("pick", ".png", activity.getCacheDir());
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The test writes a three-byte file to the cache directory and returns its file URI as the
        // gallery result for the intent the popup started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload finishes asynchronously, so the caller supplies the condition that marks it
        // done: the delete icon for the activity form, an enabled submit for the text form.
        ServerRule.until(uploaded);
    }

    /**
     * Sets the text of the rich editor's first paragraph: its first child is a container whose
     * first child is that EditText.
     */
    static void type(View editor, String text) {
        ((EditText) ((ViewGroup) ((ViewGroup) editor).getChildAt(0)).getChildAt(0)).setText(text);
    }

    @Test
    public void publishActivity() throws Exception {
        InfomationListActivity list = openList();
        PublishInfomationActivity publish = openPublish(list);
        final View form = page(publish, PublishActivityInfoFragment.class);
        View submit = form.findViewById(R.id.fragment_publish_activity_info_layout_submit);
        // Submit stays off until the title, content and cover picture are all set.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.fragment_publish_activity_info_layout_title)).setText("春季团购会");
        type(form.findViewById(R.id.et_new_content), "三月到店团购");
        pickPicture(publish, form.findViewById(R.id.fragment_publish_activity_info_layout_thum_img), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The delete icon shows once the cover picture is in place.
                return form.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE;
            }
        });
        click(submit);
        ServerRule.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the publish screen; the second settle lets the list refresh to 6 items.
        assertTrue(publish.isFinishing());
        ServerRule.settle();
        assertEquals(6, rows(list).getAdapter().getItemCount());
        // row throws when the title is missing, so this call is the check.
        row(list, "春季团购会");
    }

    /** Chooses the labels in the picker that the view starts, and hands its answer back to the form. */
    static void chooseLabels(Activity host, View opener, String... names) {
        // Each name is tapped as a row in the picker's list. The title-bar action confirms and
        // finishes the picker, and its result code and intent go back to the form unchanged.
        click(opener);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(SelectParentLabelActivity.class, intent).setup().get();
        ServerRule.settle();
        for (String name : names) {
            click(row(picker, R.id.activity_select_cartype_layout_rv, name));
        }
        click(picker.findViewById(R.id.layout_app_title_page_operation_tv));
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishTextNews() throws Exception {
        InfomationListActivity list = openList();
        PublishInfomationActivity publish = openPublish(list);
        final View form = page(publish, PublishTextInfoFragment.class);
        ((EditText) form.findViewById(R.id.fragment_publish_text_info_layout_title)).setText("新X5到店");
        type(form.findViewById(R.id.et_new_content), "欢迎试驾");
        GridView thumbs = form.findViewById(R.id.thum_pic_gv);
        thumbs.measure(0, 0);
        thumbs.layout(0, 0, 1080, 400);
        final View submit = form.findViewById(R.id.fragment_publish_text_info_layout_submit);
        assertFalse(submit.isEnabled());
        pickPicture(publish, thumbs.getChildAt(0), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return submit.isEnabled();
            }
        });
        click(submit);
        // With a picture but no labels, submit is refused with a toast.
        assertEquals("请在品牌、车型或车系中选择至少一个标签", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.fragment_publish_text_layout_select_model));
        // The series picker is refused until a brand label exists.
        assertEquals("请先选择品牌标签后再选择车系", ShadowToast.getTextOfLatestToast());

        chooseLabels(publish, form.findViewById(R.id.fragment_publish_text_layout_select_brandlabel), "宝马", "丰田");
        chooseLabels(publish, form.findViewById(R.id.fragment_publish_text_layout_select_model), "X3", "卡罗拉");
        // Deleting a brand tag takes its series tags along.
        click(tag(form.findViewById(R.id.fragment_publish_text_layout_brand_labels), "宝马  ×"));
        // Each remaining tag ends with two spaces and ×; the series row keeps the other brand's
        // series tag, followed by its reset entry.
        assertEquals(Arrays.asList("卡罗拉  ×", "重置"), texts(form.findViewById(R.id.fragment_publish_text_layout_model_labels)));
        click(submit);
        ServerRule.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        ServerRule.settle();
        List<String> row = texts(row(list, "新X5到店"));
        // The published row carries the remaining brand and series labels and not the removed
        // series.
        assertTrue(row.toString(), row.contains("#丰田") && row.contains("#卡罗拉") && !row.contains("#X3"));
    }

    /** A video file whose movie header says 75 seconds. */
    static byte[] video() {
        // The bytes follow the mvhd box layout: size 108, type, version/flags, creation and
        // modification times, a timescale of 1000, then a duration of 75000. That is 75000 / 1000
        // = 75 s, and the rest stays zero.
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(75000);
        return mvhd.array();
    }

    @Test
    public void publishVideoNews() throws Exception {
        InfomationListActivity list = openList();
        PublishInfomationActivity publish = openPublish(list);
        final View form = page(publish, PublishVideoInfoFragment.class);
        ((EditText) form.findViewById(R.id.fragment_publish_video_info_layout_title)).setText("X5试驾视频");
        final View submit = form.findViewById(R.id.fragment_publish_video_info_layout_submit);
        assertFalse(submit.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.fragment_publish_video_info_layout_add_video));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // The system picker's answer: a video in the media store.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Inserting into MediaStore gives a content URI and a DATA path; the video bytes are
        // written at that path, where the duration is read from.
        Uri picked = publish.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = publish.getContentResolver().query(picked, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        // The DATA path's folder may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), video());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Submit turns on once the video has been processed and uploaded.
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return submit.isEnabled();
            }
        });
        // 75 seconds shown as minutes and seconds gives 01:15.
        assertEquals("01:15", ((TextView) form.findViewById(R.id.tv_video_time)).getText().toString());
        // One car-type label is enough for video news.
        chooseLabels(publish, form.findViewById(R.id.fragment_publish_video_layout_select_cartype), "SUV");
        click(submit);
        ServerRule.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        ServerRule.settle();

        assertTrue(texts(row(list, "X5试驾视频")).contains("#SUV"));
    }

    @Test
    public void watchVideoNews() {
        InfomationListActivity list = openList();
        // The play icon on a video row opens VideoInfoDetailActivity.
        click(row(list, "宝马X3雪地试驾视频").findViewById(R.id.iv_video_play));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(VideoInfoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        GSYVideoPlayer player = detail.findViewById(R.id.info_video);
        // Playback starts as soon as the details arrive.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        // mUri is read from the player's first child by reflection, since the player's API does
        // not expose it; it is the server's file URL for the item's video.
        assertEquals(server.url + "/files/seed/n5.mp4", ReflectionHelpers.getField(player.getChildAt(0), "mUri").toString());
    }

    /**
     * The tags container's children are TextViews. A tag matches on its exact text, including the
     * "  ×" suffix, and a missing tag fails with an AssertionError.
     */
    static View tag(View tags, String text) {
        for (int i = 0; i < ((ViewGroup) tags).getChildCount(); i++) {
            View tag = ((ViewGroup) tags).getChildAt(i);
            if (((TextView) tag).getText().toString().equals(text)) {
                return tag;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void editTextNews() throws Exception {
        InfomationListActivity list = openList();
        // The modify icon on the three-picture row opens ModifyTextInfoActivity.
        click(row(list, "X3冬季用车保养小贴士").findViewById(R.id.layout_infomation_threepic_item_modify));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifyTextInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(ModifyTextInfoActivity.class, intent).setup().get();
        ServerRule.settle();
        EditText title = edit.findViewById(R.id.activity_modify_text_info_layout_title);
        assertEquals("X3冬季用车保养小贴士", title.getText().toString());
        // The stored style is restored: the three-picture button is checked and three thumbnails
        // are shown.
        assertTrue(((RadioButton) edit.findViewById(R.id.activity_modify_text_info_layout_thum_threepic)).isChecked());
        assertEquals(3, ((GridView) edit.findViewById(R.id.thum_pic_gv)).getAdapter().getCount());
        // The stored paragraph HTML comes back as one editor text, with its paragraphs joined by a
        // newline.
        assertEquals(Arrays.asList("冬季气温低，请注意检查防冻液与胎压。\n长途出行前请检查蓄电池。"), texts(edit.findViewById(R.id.et_new_content)));
        tag(edit.findViewById(R.id.activity_modify_text_layout_model_labels), "X3  ×");

        title.setText("X3冬季保养指南");
        // Tapping a tag removes it; here the SUV car-type label is dropped before saving.
        click(tag(edit.findViewById(R.id.activity_modify_text_layout_cartype_labels), "SUV  ×"));
        click(edit.findViewById(R.id.activity_modify_text_info_layout_submit));
        ServerRule.settle();
        assertEquals("重新发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        ServerRule.settle();
        List<String> row = texts(row(list, "X3冬季保养指南"));
        assertTrue(row.toString(), row.contains("#宝马") && row.contains("#X3"));
        // Reading n2 straight from the server checks that the editor text was saved back as one
        // <p> element per line.
        assertEquals("<p>冬季气温低，请注意检查防冻液与胎压。</p><p>长途出行前请检查蓄电池。</p>",
                server.post("/app/provider/findNewsById", "id", "n2").getJSONObject("data").getString("content"));
    }

    /**
     * Uses the one-picture row's modify icon, so only one-picture news can be opened this way.
     */
    static Activity openModify(InfomationListActivity list, String title) {
        click(row(list, title).findViewById(R.id.layout_infomation_onepic_item_modify));
        Activity edit = Robolectric.buildActivity(ModifyActivityInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        return edit;
    }

    @Test
    public void editActivityWithCameraPicture() throws Exception {
        InfomationListActivity list = openList();
        final Activity edit = openModify(list, "周末试驾会，到店即送精美礼品");
        EditText title = edit.findViewById(R.id.activity_modify_activity_info_layout_title);
        assertEquals("周末试驾会，到店即送精美礼品", title.getText().toString());
        // The stored picture shows with its delete icon.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_delete).getVisibility());
        title.setText("周末试驾会");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(edit.findViewById(R.id.activity_modify_activity_info_layout_content_pic));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pup_camera));
        Intent camera = shadowOf(edit).getNextStartedActivity();
        // The camera intent names its output URI; the test writes the photo under the external
        // cache directory with that URI's last path segment.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(edit.getExternalCacheDir(), output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        // The photo is in the output file, so the result carries no data intent.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        final View editor = edit.findViewById(R.id.et_new_content);
        ServerRule.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The editor's container gains a third child once the photo is inserted.
                return ((ViewGroup) ((ViewGroup) editor).getChildAt(0)).getChildCount() > 2;
            }
        });
        click(edit.findViewById(R.id.activity_modify_activity_info_layout_submit));
        ServerRule.settle();
        assertEquals("重新发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        ServerRule.settle();

        // Reopening the edited item shows what was actually saved.
        View body = openModify(list, "周末试驾会").findViewById(R.id.et_new_content);
        assertTrue(texts(body).toString(), texts(body).contains("本周六、周日举办试驾会，欢迎预约。\n到店即送精美礼品。"));
        assertTrue(server.post("/app/provider/findNewsById", "id", "n4").getJSONObject("data").getString("content")
                .startsWith("<p>本周六、周日举办试驾会，欢迎预约。</p><p>到店即送精美礼品。"));
        List<String> pictures = new ArrayList<>();
        // Children of the editor's container whose tag is non-null are counted as pictures, with
        // the tag as their source.
        for (int i = 0; i < ((ViewGroup) ((ViewGroup) body).getChildAt(0)).getChildCount(); i++) {
            Object src = ((ViewGroup) ((ViewGroup) body).getChildAt(0)).getChildAt(i).getTag();
            if (src != null) {
                pictures.add(src.toString());
            }
        }
        assertEquals(1, pictures.size());
        // One picture, served from the server's /files/ path, so the camera photo was uploaded
        // before the save.
        assertTrue(pictures.get(0), pictures.get(0).startsWith(server.url + "/files/"));
    }

    @Test
    public void labelPickerRefusesEmptyChoiceAndMoreThanEightLabels() {
        PublishInfomationActivity publish = openPublish(openList());
        View form = page(publish, PublishTextInfoFragment.class);
        click(form.findViewById(R.id.fragment_publish_text_layout_select_brandlabel));
        Activity picker = Robolectric.buildActivity(SelectParentLabelActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        // Confirming with nothing chosen only toasts; the picker stays open.
        click(picker.findViewById(R.id.layout_app_title_page_operation_tv));
        assertEquals("请选择至少一个标签后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // 3 brands plus 4 car types make 7 labels before the series picker opens.
        chooseLabels(publish, form.findViewById(R.id.fragment_publish_text_layout_select_brandlabel), "宝马", "丰田", "大众");
        chooseLabels(publish, form.findViewById(R.id.fragment_publish_text_layout_select_cartype), "轿车", "SUV", "MPV", "新能源");
        click(form.findViewById(R.id.fragment_publish_text_layout_select_model));
        picker = Robolectric.buildActivity(SelectParentLabelActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        click(picker.findViewById(R.id.layout_app_title_page_operation_tv));
        assertEquals("请选择至少一个车系标签后再提交", ShadowToast.getTextOfLatestToast());
        // The first series makes 8 labels; the second would be the 9th and is refused with the
        // limit toast.
        click(row(picker, R.id.activity_select_cartype_layout_rv, "3系"));
        click(row(picker, R.id.activity_select_cartype_layout_rv, "帕萨特"));
        assertEquals("最多只能选8个标签", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editVideoNews() {
        InfomationListActivity list = openList();
        // The video row's modify icon opens ModifyVideoInfoActivity.
        click(row(list, "宝马X3雪地试驾视频").findViewById(R.id.layout_infomation_video_item_modify));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifyVideoInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(ModifyVideoInfoActivity.class, intent).setup().get();
        ServerRule.settle();
        EditText title = edit.findViewById(R.id.activity_modify_video_info_layout_title);
        assertEquals("宝马X3雪地试驾视频", title.getText().toString());
        // The stored duration is shown as 01:35.
        assertEquals("01:35", ((TextView) edit.findViewById(R.id.tv_video_time)).getText().toString());
        tag(edit.findViewById(R.id.activity_modify_video_layout_brand_labels), "宝马  ×");

        title.setText("X3雪地试驾");
        click(edit.findViewById(R.id.activity_modify_video_info_layout_submit));
        ServerRule.settle();
        assertEquals("重新发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        ServerRule.settle();
        // The retitled row still shows the 01:35 duration.
        assertTrue(texts(row(list, "X3雪地试驾")).contains("01:35"));
    }

    @Test
    public void listShowsTheErrorPageWhenTheServerIsDown() {
        // The server is stopped before the list opens, so its first load fails.
        server.server.stop();
        InfomationListActivity activity = openList();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_network_error_page_layout).getVisibility());
        // The error page shows instead of the empty page, and the adapter holds no rows.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data_page_layout).getVisibility());
        assertEquals(0, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void switchingTheThumbnailStyleClearsThePictures() throws Exception {
        PublishInfomationActivity publish = openPublish(openList());
        View form = page(publish, PublishTextInfoFragment.class);
        ((EditText) form.findViewById(R.id.fragment_publish_text_info_layout_title)).setText("新X5到店");
        final GridView thumbs = form.findViewById(R.id.thum_pic_gv);
        thumbs.measure(0, 0);
        thumbs.layout(0, 0, 1080, 400);
        final View submit = form.findViewById(R.id.fragment_publish_text_info_layout_submit);
        pickPicture(publish, thumbs.getChildAt(0), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return submit.isEnabled();
            }
        });
        // Switching to the three-picture style drops the picked thumbnail, so submit turns off
        // again.
        click(form.findViewById(R.id.fragment_publish_text_info_layout_thum_threepic));
        assertFalse(submit.isEnabled());
        // Only the cell that adds a picture is left.
        assertEquals(1, thumbs.getAdapter().getCount());
    }
}
