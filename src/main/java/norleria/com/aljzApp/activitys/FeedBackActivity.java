/*
 * Collects a job-posting form, checks it and publishes it as a Bmob Post. onCreate binds the
 * views, fills the contact fields from the current Bmob user and asks for identity verification if
 * the user is not verified. It then posts MSG_INIT_CITY_DATA to uiHandler; loadCityData builds the
 * three-level province/city/area lists, and pickCity opens the picker only once cityDataLoaded is
 * true. Submission runs submitPost, then a count query on the user's posts, with savePost,
 * uploadImages, updatePostImages and onPublishSuccess left non-private so the listener classes in
 * this package can call them. Pickers and dialogs report back through listener objects that
 * receive this activity.
 */
package norleria.com.aljzApp.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.bigkoo.pickerview.OptionsPickerView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.feedBacks.CheckJobActivity;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.dialog.DatePickerDialog;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.dialog.PickerDialog;
import norleria.com.aljzApp.dialog.TimePickerDialog;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.model.citySelecter.GetJsonDataUtil;
import norleria.com.aljzApp.model.citySelecter.JsonBean;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.FormUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.views.PhotoGroupLinearLayout;

import org.json.JSONArray;

public class FeedBackActivity extends ToolBarBaseActivity implements View.OnClickListener {

    private static final String TAG = "FeedBackActivity";

    /**
     * Codes carried by uiHandler messages: start parsing the city data, parsing finished, parsing
     * failed.
     */
    static final int MSG_INIT_CITY_DATA = 0x01;
    static final int MSG_LOAD_SUCCESS = 0x02;
    static final int MSG_LOAD_FAILED = 0x03;


    private EditText nameInput, numberInput, workNameInput, moneyInput, contentInput, addressInput;
    private CheckBox agreeCheckBox;

    ScrollView scrollView;
    private TextView jobTypeView;
    TextView startTimeView, endTimeView, addJobTimeView, unitMonthView, workOverView;
    private TextView addImgView, agreementView;
    TextView goView, cityView;

    private PhotoGroupLinearLayout photoGroup;

    private String jobName, salary, content, contactName, contactPhone, address;
    private ALUser currentUser;
    String startTime, endTime, jobTime, city;


    /**
     * Starting salary unit and settlement type; whatever these hold at submit time goes to
     * validateForm and into the Post.
     */
    String salaryUnitText = "元/天";
    String settlementType = "完工结算";

    List<String> imagePaths;
    MessageDialog exitDialog, identificationDialog;
    Date startDate, endDate;
    private TimePickerDialog timePicker;
    private PickerDialog optionPicker;
    private String jobType;
    private View feedGroupView;
    Thread parseThread;
    /**
     * Parallel picker levels: index i of cityItems and areaItems belongs to province i of
     * provinceItems, and areaItems[i][c] belongs to city c of that province.
     */
    ArrayList<JsonBean> provinceItems = new ArrayList<>();
    ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();
    boolean cityDataLoaded = false;
    /**
     * Built with a reference to this activity, so handled messages can act on its fields and
     * methods.
     */
    private Handler uiHandler = new FeedBackMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        handleBack();

        // bindViews has to run first, because the animation, listener and user-info steps below
        // all use the fields it sets.
        bindViews();

        showSlideUpAnim(feedGroupView);

        bindListeners();

        showUserInfo();

        checkIdentification();

        // City parsing is queued last, after the form is ready, so it does not hold up the first
        // layout.
        sendInitMessage();
    }


    private void handleBack() {
        toolbar.setNavigationOnClickListener(new FeedBackClickListener(this));
    }



    private void sendInitMessage() {
        uiHandler.sendEmptyMessage(MSG_INIT_CITY_DATA);
    }


    private void checkIdentification() {
        // 是否验证过身份
        Boolean identification = BmobUser.getCurrentUser(ALUser.class).getIdentification();
        // A null flag counts as not verified, the same as false.
        if (identification == null || identification != null && !identification) {

            identificationDialog = DialogFactory.createDetailDialog(FeedBackActivity.this,
                    "您还没有通过认证？", "必须先通过认证，才能发布职位信息", "去认证", "下次吧");
            identificationDialog.setListener(new FeedBackAttestationDialogCallback(this));
            // Not cancelable and not closed by outside taps, so the user has to answer with one of
            // the two buttons.
            identificationDialog.setCancelable(false);
            identificationDialog.setCanceledOnTouchOutside(false);
            identificationDialog.show();
        }
    }

    private void showUserInfo() {
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        String realName = user.getNickName();
        String realPhone = user.getMobilePhoneNumber();
        // A missing nickname or phone is shown as "暂无", and submitPost reads that text unchanged
        // unless the user edits it.
        nameInput.setText(realName != null ? realName : "暂无");
        numberInput.setText(realPhone != null ? realPhone : "暂无");
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {

        jobTypeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        addJobTimeView.setOnClickListener(this);
        unitMonthView.setOnClickListener(this);
        workOverView.setOnClickListener(this);


        cityView.setOnClickListener(this);

        goView.setOnClickListener(this);

        addImgView.setOnClickListener(this);

        SpannableString spStr = new SpannableString("我已同意《约里兼职协议》");
        // Offsets 4 to 12 cover "《约里兼职协议》": 4 chars of 我已同意, plus 《, 6 title chars and 》, for 12
        // in total. Only that part of the text is clickable.
        spStr.setSpan(new ListenerClickSpan(new FeedBackAgreementClickListener(this)), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(spStr);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        agreementView.setMovementMethod(LinkMovementMethod
                .getInstance());
        spStr.setSpan(spStr, 4, 12,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementView.setHighlightColor(getResources().getColor(
                R.color.transparent)); // 设置点击后的颜色为透明

        agreeCheckBox.setOnCheckedChangeListener(new FeedBackCheckedListener(this));
    }

    private void bindViews() {
        jobTypeView = findViewOf(R.id.tv_workType);
        workNameInput = findViewOf(R.id.tv_work_name);
        moneyInput = findViewOf(R.id.et_Money);
        contentInput = findViewOf(R.id.etFeedBack_content);
        addressInput = findViewOf(R.id.et_location);

        nameInput = findViewOf(R.id.et_name);
        numberInput = findViewOf(R.id.et_number);
        startTimeView = findViewOf(R.id.tv_startTime);
        endTimeView = findViewOf(R.id.tv_endTime);
        addJobTimeView = findViewOf(R.id.tv_addjobTime);
        unitMonthView = findViewOf(R.id.tv_unitMonth);
        workOverView = findViewOf(R.id.tv_workOver);
        cityView = findViewOf(R.id.tv_location);

        addImgView = findViewOf(R.id.tv_addImg);

        goView = findViewOf(R.id.tv_go);
        agreementView = findViewOf(R.id.tv_agree);
        photoGroup = findViewOf(R.id.iv_img_group);


        scrollView = findViewOf(R.id.scrollView);

        agreeCheckBox = findViewOf(R.id.checkbox);

        feedGroupView = findViewOf(R.id.feed_group);

        // One time picker is created here and reused on every tap, whereas the date pickers are
        // created again each time.
        timePicker = DialogFactory.createTimePickerDialog(this);

    }

    /**
     * A new picker is built on each call; id tells the callback which field the choice belongs to.
     */
    private void showOptionDialog(int id, List<String> list) {
        optionPicker = DialogFactory.createPickerDialog(this, list);
        optionPicker.setOnPickedListener(new FeedBackOptionCallback(this, id));
        optionPicker.show();
    }

    @Override
    public String getTitleText() {
        return "发布岗位";
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_workType:
                Intent intent = new Intent(this, CheckJobActivity.class);
                // Request code 273 is also used by the image selector, so onActivityResult tells
                // the two apart by result code: 4096 for the job type, RESULT_OK for images.
                startActivityForResult(intent, 273);
                break;

            case R.id.tv_startTime:
                showStartTimePicker();
                break;

            case R.id.tv_endTime:
                showEndTimePicker();
                break;

            case R.id.tv_addjobTime:
                showAddJobTimePicker();
                break;

            case R.id.tv_unitMonth:
                showOptionDialog(R.id.tvMonthly, AppConstants.getPriceUnits());
                break;

            case R.id.tv_workOver:
                showOptionDialog(R.id.tv_workOver, AppConstants.getSettlementTypes());
                break;


            case R.id.tv_location:
                pickCity();
                break;

            case R.id.tv_go:
                submitPost();
                break;

            case R.id.tv_addImg:
                openImageSelector();
                break;

            case R.id.iv_feedback:
                submitPost();
                break;


            default:
                break;

        }
    }

    private void pickCity() {
        // The flag is false until the city lists are built, so opening the picker earlier would
        // show empty wheels.
        if (cityDataLoaded) {
            showCityPicker();
        } else {
            Toast.makeText(this, "数据暂未解析成功，请等待", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示地址选择器
     */
    private void showCityPicker() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new FeedBackAddressPickListener(this))
                .setTitleText("工作地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        if (pvOptions != null) {
            Log.i(TAG, "options1Items: " + provinceItems);
            Log.i(TAG, "options2Items: " + cityItems);
            Log.i(TAG, "options3Items: " + areaItems);
            // Gives the picker all three aligned levels; the listener maps the chosen indices back
            // to names.
            pvOptions.setPicker(provinceItems, cityItems, areaItems);
            pvOptions.show();
        }
    }


    /**
     * Reads assets/province.json, converts it to JsonBean entries and flattens them into the
     * picker lists. A city with no areas gets a one-item list [""] so every city has a third-level
     * entry.
     */
    final void loadCityData() {
        // 解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        Log.i(TAG, "initJsonData: jsonData===> " + JsonData);

        ArrayList<JsonBean> jsonBean = parseJsonBeans(JsonData);//转成实体

        Log.i(TAG, "jsonBean: jsonBean size ===> " + jsonBean.size());

        Log.i(TAG, "jsonBean: jsonBean===> " + jsonBean);

        // 更新数据
        provinceItems = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            if (jsonBean.get(i).getCityList() != null) {
                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    String cityName = jsonBean.get(i).getCityList().get(c).getName();
                    cityList.add(cityName);//添加城市

                    ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //无地区数据时添加空字符串，保持三级选项长度一致
                    if (jsonBean.get(i).getCityList().get(c).getArea() == null
                            || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                        // For example, a city whose area list is null or size 0 produces [""]
                        // rather than [], which keeps the third wheel from being empty.
                        city_AreaList.add("");
                    } else {
                        for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) { //该城市对应地区所有数据
                            String areaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                            city_AreaList.add(areaName);//添加该城市所有地区数据
                        }
                    }
                    province_AreaList.add(city_AreaList);//添加该省所有地区数据
                }
            }
            // These are added even when a province has no city list, so the indices stay aligned
            // with provinceItems.
            cityItems.add(cityList);//添加城市数据
            areaItems.add(province_AreaList);//添加区域数据
        }
        // Sent each time the method finishes. If parsing failed this comes after MSG_LOAD_FAILED,
        // and provinceItems is then empty.
        uiHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * 将 JSON 数组逐项解析为省份数据，失败时通知界面
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {
        // Entries parsed before an error are kept and returned.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the call on it
                // then throws, which stops the loop and lands in the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure goes to the UI thread as a message, and the caller still receives a
            // list, possibly empty.
            uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        return detail;
    }


    /*
     * 发布岗位信息
     * */
    private void submitPost() {


        // The agreement box is checked before anything else, so no field is read while it is
        // unticked.
        if (!agreeCheckBox.isChecked()) {
            showToast("您还没有勾选同意协议！请勾选");
            return;
        }

        currentUser = BmobUser.getCurrentUser(ALUser.class);
        jobName = workNameInput.getText().toString();



        salary = moneyInput.getText().toString();
        content = contentInput.getText().toString();
        contactName = nameInput.getText().toString();
        contactPhone = numberInput.getText().toString();
        // Selected image paths are captured now; they are uploaded only after the post itself is
        // saved.
        imagePaths = photoGroup.getPathList();
        address = addressInput.getText().toString();

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }

        if (currentUser == null) {
            showToast("您还未登录，请先登录");
            return;
        }

        // validateForm gets both the values and the matching views, plus the scroll view.
        boolean validated = FormUtil.validateForm(this, jobName, city, address, jobType, startTime, endTime,
                jobTime, salary, salaryUnitText, settlementType, content, contactName, contactPhone, scrollView, workNameInput,
                jobTypeView, startTimeView, endTimeView, addJobTimeView, moneyInput, contentInput, cityView, addressInput,
                nameInput, numberInput);

        if (!validated)
            return;

        // Verification is checked again here because onCreate only shows a prompt and the user can
        // refuse it.
        if (currentUser.getIdentification() == null || currentUser != null && !currentUser.getIdentification()) {
            showToast("您还没有通过验证，请先验证");
            return;
        }

        // The loading dialog stays up through the async chain; onPublishSuccess dismisses it.
        loadingDialog.show();

        BmobQuery<Post> query = new BmobQuery<>();
        // Counts the Posts whose author is the current user; FeedBackPostCountListener decides
        // what happens with the count.
        query.addWhereEqualTo("author", currentUser);
        query.count(Post.class, new FeedBackPostCountListener(this));
    }

    final void savePost() {
        // Disabling the submit view stops further taps from starting a second save while this one
        // is in flight.
        goView.setEnabled(false);
        Post post = new Post(jobName, city, address, jobType, startTime, endTime, jobTime, salary, salaryUnitText, settlementType,
                content, contactName, contactPhone, currentUser);
        post.save(new FeedBackSaveListener(this));
    }

    void uploadImages(final List<String> imgPaths, final String postId) {
        // With no images there is nothing to upload, so the publish finishes straight away.
        if (imgPaths == null || imgPaths.isEmpty()) {
            onPublishSuccess();
            return;
        }

        // 上传图片，完成后保存到 Post 内
        BmobFile.uploadBatch(toStringArray(imgPaths), new UploadListener(this, imgPaths, postId));
    }

    private String[] toStringArray(List<String> imgPaths) {
        // Copies the list into an array in the same order, the form uploadBatch takes.
        String[] array = new String[imgPaths.size()];
        for (int i = 0; i < imgPaths.size(); i++) {
            array[i] = imgPaths.get(i);
        }
        return array;
    }


    final void updatePostImages(final List<BmobFile> files, final String postId) {
        // A new Post holding only the uploaded file list is updated against the id of the saved
        // post.
        Post updatePost = new Post();
        updatePost.setUploadImgFileList(files);
        updatePost.update(postId, new UpdateDoneListener(this));
    }

    final void onPublishSuccess() {
        loadingDialog.dismiss();
        showToast("发布成功！");
        // Returns 273 to the activity that opened this screen.
        setResult(273);
        finish();
    }


    /**
     * 时间设置
     */
    private void showAddJobTimePicker() {
        timePicker.show();
        // The callback is set after show(); a choice made from the shown dialog goes to
        // TextSetListener.
        timePicker.setCallback(new TextSetListener(this));
    }


    private void showEndTimePicker() {
        DatePickerDialog datePickerDialog = DialogFactory.createDatePickerDialog(this);
        datePickerDialog.show();
        datePickerDialog.setDateListener(new StartDateListener(this));
    }

    private void showStartTimePicker() {
        DatePickerDialog datePickerDialog = DialogFactory.createDatePickerDialog(this);
        datePickerDialog.show();
        datePickerDialog.setDateListener(new EndDateListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 257 carries a picked city in the "picked_city" extra.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            if (data != null) {

                String cityResult = data.getStringExtra("picked_city");

                cityView.setText(cityResult == null ? "" : cityResult);
                // An empty result or the placeholder "区域" leaves city as "", so validation treats
                // the city as not chosen even though the view shows the text.
                city = cityResult == null || cityResult != null && cityResult.isEmpty()
                        || cityResult != null && cityResult.equals("区域")
                        ? "" : cityResult;
            }

        } else if (requestCode == 273 && resultCode == 4096) {
            if (data != null) {
                // The key is spelled "checkJobParmas" and must match the extra the job picker puts
                // in.
                String checkJobParams = data.getStringExtra("checkJobParmas");
                if (checkJobParams == null) {
                    showToast("选择岗位失败");
                } else {
                    jobTypeView.setText(checkJobParams == null ? "选择岗位" : checkJobParams);
                    // jobType is read back from the view, so it always matches what is shown.
                    jobType = jobTypeView.getText().toString();
                }
            }

        } else if (requestCode == 273 && resultCode == RESULT_OK) {

            if (data != null) {
                List<String> select = data.getStringArrayListExtra("result");
                if (select != null && !select.isEmpty()) {
                    Log.i(TAG, "onActivityResult: image=====> " + select.size());
                    photoGroup.setImagePaths(select, this);
                    // A new Handler on the main thread runs FeedBackScrollTask 500 ms later, after
                    // the new photos are set.
                    new Handler().postDelayed(new FeedBackScrollTask(this), 500);
                } else {
                    showToast("没有选择图片哦");
                }

            }
        }
    }

    /**
     * Passed to the image selector, which uses it to load the pictures it shows.
     */
    private ImageLoader imgSelCallback = new FeedBackImageLoader(this);


    private void openImageSelector() {
        // 配置图片选择页面
        ImgSelConfig.Builder config = new ImgSelConfig.Builder(this, imgSelCallback)
                .multiSelect(true)
                .rememberSelected(true)
                .btnBgColor(getResources().getColor(R.color.transparent))
                .btnTextColor(Color.BLACK)
                .statusBarColor(getResources().getColor(R.color.grey_white))
                .backResId(R.drawable.ic_left_back)
                .title("选择需要上传的图片")
                .titleColor(Color.BLACK)
                .titleBgColor(getResources().getColor(R.color.white))
                .cropSize(1, 1, DensityUtil.dpToPx(this, 50), DensityUtil.dpToPx(this, 50))
                .needCrop(true)
                .needCamera(true)
                .maxNum(6);
        // Uses the shared request code 273 and allows up to 6 images, each cropped 1:1 at 50 dp.
        ImgSelActivity.startActivity(this, config.build(), 273);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键时弹出退出确认
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            // Returning without calling super keeps the default back action from finishing the
            // activity; leaving happens only through the exit dialog.
            return false;//拦截
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackKey() {
        confirmExit();
    }

    /**
     * If the dialog is already showing, showExitDialog dismisses it and the show() below opens it
     * again; otherwise a new dialog is built and shown.
     */
    final void confirmExit() {
        showExitDialog();
        exitDialog.show();
    }

    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            exitDialog = DialogFactory.createDetailDialog(this, "提示",
                    "亲~您确定要退出吗？\n退出后不会保存您的信息哦~", "取消", "确定");
            exitDialog.setListener(new FeedBackDialogCallback(this));
        }
    }
}
