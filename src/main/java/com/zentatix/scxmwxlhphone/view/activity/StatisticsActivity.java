/*
 * Shows counts of hotspot categories for a chosen date range and district as horizontal bars, each
 * sized against the largest count. On create, the width of the forest bar is captured after the
 * first layout, and the user's district is read from the cache. For users whose organ level is not
 * "32", the sub-districts are fetched into the spinner first. Either way, the range defaults to
 * the first of the current month through today and a query runs at once. The search button re-runs
 * the query from the date labels and the spinner choice, turning a chosen name back into a
 * district code. Results go through setStatisCount, which finds the maximum and passes each count
 * to setRedBackground or setBackground; both size their bar through setWidth and move the number
 * into an extra label beside the bar when it no longer fits inside.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.widget.DatePickDialog;
import com.zentatix.scxmwxlhphone.common.widget.bean.DateType;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.model.StatisCountInfo;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.StatisticsService;
import com.zentatix.utils.DateUtils;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 统计分析
 */

public class StatisticsActivity extends BaseActivity {

    /**
     * Handled in OnClick with the same exit animation that onKeyDown plays for the hardware back
     * key.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.statistics_start_time)
    LinearLayout statisticsStartTime;
    @BindView(R.id.statistics_end_time)
    LinearLayout statisticsEndTime;
    /**
     * Also the reference view: its first measured width becomes mWidth, the full length that every
     * bar is scaled against.
     */
    @BindView(R.id.tv_forestnum)
    TextView tvForestnum;
    @BindView(R.id.tv_Shrubfirenum)
    TextView tvShrubfirenum;
    @BindView(R.id.tv_Prairienum)
    TextView tvPrairienum;
    @BindView(R.id.tv_Prescribednum)
    TextView tvPrescribednum;
    @BindView(R.id.tv_Agriculturalnum)
    TextView tvAgriculturalnum;
    @BindView(R.id.tv_Refiningnum)
    TextView tvRefiningnum;
    @BindView(R.id.tv_MineNum)
    TextView tvMineNum;
    @BindView(R.id.tv_Othernum)
    TextView tvOthernum;
    @BindView(R.id.tv_OverseasNum)
    TextView tvOverseasNum;
    @BindView(R.id.tv_Nofindnum)
    TextView tvNofindnum;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_nobacknum)
    TextView tvNobacknum;
    @BindView(R.id.tv_checkNum)
    TextView tvCheckNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.sp_dictionary)
    Spinner spDictionary;
    @BindView(R.id.ll_sp)
    LinearLayout llSp;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.rl_hotpoint_list)
    RelativeLayout rlHotpointList;

    /**
     * Index 0 is always the user's own district name. Sub-district names follow in map iteration
     * order with duplicates skipped, and the spinner shows the list in this order.
     */
    private List<String> dictionarylist = null;             // 数据字典信息
    /**
     * Maps sub-district code to name, as parsed from the server reply. It stays null at level "32"
     * or when the fetch fails, and then the spinner offers only the user's district.
     */
    private Map<String, String> subDistricts;
    /**
     * Null until setSpinner runs, then the first entry, then whatever the user picks.
     * HotspotStatistics turns this name back into a code.
     */
    private String item;                                    // spinner 选中的文字
    private StatisCountInfo statisCountInfo;                // 统计列表信息
    private StatisticsService statisticsService = new StatisticsService();
    private UserInfo currentUser;                           // 当前用户信息
    /**
     * Holds the code sent with the last query. It is only overwritten when item resolves, so a
     * name with no match reuses the previous code.
     */
    private String districtCode;                            // 地区代码
    /**
     * Set once from the first layout pass and never updated. It stays 0 if a result is drawn
     * before that pass.
     */
    private int mWidth;                                     // 控件拉伸长度
    /**
     * Long value from DateUtils.dateToLong, compared with System.currentTimeMillis() in the
     * pickers. The fields only guard the dialogs; the query itself reads the label text.
     */
    private long startTime = 0L;                            // 选中的开始时间
    /**
     * Written and read only by the end-date dialog. getAmonthData sets the end label but leaves
     * this field at 0.
     */
    private long endTime = 0L;                              // 选中的结束事件

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);
        // The width is not known until layout, so it is read in a global layout callback rather
        // than directly in onCreate.
        tvForestnum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//对控件宽高进行监听
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call keeps mWidth at the initial width.
                // Otherwise each later layout, including those caused when setWidth resizes this
                // same bar, would overwrite the reference length.
                tvForestnum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mWidth = tvForestnum.getWidth();
            }
        });
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        dictionarylist = new ArrayList<>();
        currentUser = CacheManager.getUserCache().getCurrentUser(); // 当前用户
        dictionarylist.add(currentUser.getDistrictName());       // 地区名添加到列表中
        if (!currentUser.getOrganLevel().equals("32")) {// 地区级别为 "32" 时不加载下级地区数据
            GetDataDistrict();                                      // 获取下级行政区信息
        } else {
            // Both branches end in setSpinner then getAmonthData, so the first query runs on its
            // own. At level "32" this happens at once, with only the user's district listed.
            setSpinner();
            getAmonthData();
        }

    }

    /**
     * 获取当前时间到当前月份第一天的日期
     */
    private void getAmonthData() {
        // Today's date string from DateUtils becomes the end label unchanged. The start date is
        // derived from it by slicing the text, so this relies on a yyyy-MM-dd style value with '-'
        // before the day.
        String currentdata = DateUtils.getStringDate(System.currentTimeMillis());
        tvEndTime.setText(currentdata);
        // Keeps everything up to and including the last '-' and appends "01": a value ending in
        // "-17" becomes the same year and month ending in "-01".
        String substring = currentdata.substring(0, currentdata.lastIndexOf("-") + 1);
        String monthData = substring + "01";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = format.parse(monthData);
            // On a parse failure startTime keeps its previous value (0 on first load), but the
            // label is still set below. The query is then unaffected, while the end-date dialog
            // will ask for a start date.
            startTime = DateUtils.dateToLong(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvStartTime.setText(monthData); // 开始时间的默认值
        HotspotStatistics();
    }

    /**
     * 设置Spinner信息
     */
    private void setSpinner() {
        // The first entry becomes the initial selection, matching the spinner's default position
        // 0. A query made before any pick therefore uses the user's own district.
        String[] stringArray = new String[dictionarylist.size()];
        item = dictionarylist.get(0);
        dictionarylist.toArray(stringArray);
        // 简单的ArrayAdapter
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, stringArray);
        // 为Adapter指定下拉菜单列表
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        // 为Spinner绑定适配器
        spDictionary.setAdapter(arrayAdapter);

        // 为Spinner添加条目选中监听器事件
        spDictionary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                // Stores the display name, not the code; the code is resolved when the query is
                // made.
                item = (String) parent.getAdapter().getItem(position);// 获取当前选择项的值
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 获取下一级地区信息
     */
    private void GetDataDistrict() {
        // When offline, this returns before any subscription, so neither setSpinner nor
        // getAmonthData runs. The labels stay empty and item stays null, and search stops at the
        // empty start-date check until dates are picked.
        if (!NetWorkUtils.isNetWorkConnection(this)) {
            Toast.makeText(this, "当前网络不可用，请检查网络!", Toast.LENGTH_LONG).show();
            return;
        }
        String districtCode = currentUser.getDistrictCode();
        String token = currentUser.getToken();
        String deviceID = DeviceInfoUtils.getDeviceID();
        Observable<String> observable = statisticsService.GetDataDistrict(token, deviceID,
                districtCode);
        DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {

            @Override
            public void onNext(String value) {
                // The reply is JSON parsed into a code-to-name map. Names already in the list,
                // including the user's own at index 0, are not added again.
                subDistricts = GsonUtil.GsonToMaps(value);
                Set<Map.Entry<String, String>> entries = subDistricts.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (!dictionarylist.contains(entry.getValue())) {
                        dictionarylist.add(entry.getValue());
                    }
                }
                // Spinner setup and the default query wait for this reply, so the list is complete
                // before the first query.
                setSpinner();
                getAmonthData();
            }

            @Override
            public void onError(Throwable e) {

                // On failure the spinner is never set up and no default query runs; only the toast
                // appears.
                ToastUtils.showShort("获取子级行政区划失败\n" + ExceptionHelper
                        .exceptionTips(e));
            }

            @Override
            public void onComplete() {

            }
        };
        statisticsService.toSubscribe(observable, disposableObserver);
    }

    @OnClick({R.id.ll_back, R.id.statistics_start_time, R.id.statistics_end_time, R.id.btn_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.statistics_start_time:
                showStartDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.statistics_end_time:
                showEndDatePickDialog(DateType.TYPE_YMD);
                break;
            // Uses the current label text and spinner item; picking dates alone never sends a
            // query.
            case R.id.btn_search:
                HotspotStatistics();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出结束时间选择框
     */
    private void showEndDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置标题
        dialog.setTitle("选择结束日期");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            // endTime is stored before validation, so a rejected date still replaces the field
            // while the label keeps its earlier text. The dialog stays open until a date is
            // accepted.
            endTime = DateUtils.dateToLong(date);
            // startTime is 0 only if the default start could not be parsed and no start date has
            // been picked.
            if(startTime == 0L){
                ToastUtils.showShort("请选择开始日期");
                return;
            }else if(endTime > System.currentTimeMillis()){
                ToastUtils.showShort("结束日期不能晚于当前日期");
                return;
            }else if(endTime < startTime){
                ToastUtils.showShort("结束日期不能早于开始日期");
                return;
            }
            // Only accepted dates reach the label, and the label is what HotspotStatistics sends.
            String selectDate = DateUtils.getFormatDate(date, "yyyy-MM-dd");
            tvEndTime.setText(selectDate);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 弹出开始时间选择框
     */
    private void showStartDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置标题
        dialog.setTitle("选择开始日期");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            // As with the end dialog, the field changes even when the date is rejected. Only a
            // future date is refused here; a start later than the current end is caught only when
            // an end date is picked again.
            startTime = DateUtils.dateToLong(date);
            if(startTime > System.currentTimeMillis()){
                ToastUtils.showShort("开始日期不能晚于当前日期");
                return;
            }
            String selectDate = DateUtils.getFormatDate(date, "yyyy-MM-dd");
            tvStartTime.setText(selectDate);
            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * 热点统计
     */
    private void HotspotStatistics() {
        if (!NetWorkUtils.isNetWorkConnection(this)) {
            ToastUtils.showShort("当前网络不可用，请检查网络!");
            return;
        }
        DeviceInfoUtils.getDeviceID();
        // These locals shadow the startTime and endTime fields, so the request sends the label
        // strings, not the long values.
        String startTime = tvStartTime.getText().toString();
        if (startTime.equals("")) {
            ToastUtils.showShort("请选择开始日期");
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (endTime.equals("")) {
            ToastUtils.showShort("请选择结束日期");
            return;
        }
        // The user's own district name maps to the user's code, as does no item at all (the
        // sub-districts never loaded, so the spinner was not set up); any other name is looked up
        // by value in subDistricts, and if none matches, districtCode keeps its previous value.
        if (item == null || item.equals(currentUser.getDistrictName())) {
            districtCode = currentUser.getDistrictCode();

        } else {
            // Matches by value, so if two sub-districts share a name, the first one in map
            // iteration order wins.
            for (Map.Entry<String, String> entry : subDistricts.entrySet()) {
                if (entry.getValue().equals(item)) {
                    districtCode = entry.getKey();
                    break;
                }
            }
        }
        // Closed in both callbacks below, so either outcome dismisses the dialog before the screen
        // is updated.
        ProgressTools.showProgressDialog(this, "正在获取统计数据......");
        HttpManager.getInstance()
                .getHttpApi()
                .hotspotStatistics(startTime, endTime, districtCode)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<StatisCountInfo>(this) {

                    @Override
                    public void onSuccess(StatisCountInfo response) {
                        ProgressTools.closeProgressDialog();
                        // A null response is passed through; setStatisCount then leaves the totals
                        // and bars from the previous query as they were.
                        setStatisCount(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort("获取统计数据失败");
                    }

                });
    }

    /**
     * 设置控件的宽度
     */
    private float setWidth(double proportion, TextView textView) {
        // The cast requires each bar to sit directly in a LinearLayout, which the bar methods also
        // rely on when they add the outside label.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        //如果proportion>0,设置控件的宽度为 mWidth 的proportion倍
        float textWidth;
        // Zero, negative and NaN proportions all fail this test. They give the bar the full
        // mWidth, the same as proportion 1.
        if (proportion > 0) {
            // Example: mWidth 400 and proportion 0.375 give 150 + 0.5, truncated to 150. The
            // returned width is what callers compare with the measured text.
            int width = (int) (mWidth * proportion + 0.5);// 四舍五入取整
            textWidth = width;
            params.width = width;
        } else {
            //否则设置为最大宽度
            textWidth = mWidth;
            params.width = mWidth;
        }
        textView.setLayoutParams(params);
        return textWidth;
    }

    /**
     * 设置统计条开启动画，当宽度小于数字时数字绑定制到  左盒子的最右侧
     */
    private void setBackground(TextView hotspotbj, int currentNum, int maxNum) {
        // Double division keeps fractions, so 3 of 8 gives 0.375. When maxNum is 0 the count is 0
        // or below, giving NaN or negative infinity; that matches neither branch test and falls to
        // the last branch.
        double proportion = currentNum / (double) maxNum;
        // An outside label left from an earlier query is hidden; a bar too short for its text
        // shows it again below.
        View outsideNum = ((View) hotspotbj.getParent()).findViewById(R.id.daily_hot_num);
        // The label is looked up in the bar's own parent, so each row keeps its own outside label.
        if (outsideNum != null) {
            outsideNum.setVisibility(View.GONE);
        }

        // Partial bar: the width is set first so that its returned length can be compared with the
        // measured text.
        if (proportion > 0 && proportion < 1) {
            float len = setWidth(proportion, hotspotbj);

            String text = currentNum + "个";
            TextPaint paint = hotspotbj.getPaint();
            // The paint is set to the view's text size before measuring, so numLen is in the same
            // pixel units as len.
            paint.setTextSize(hotspotbj.getTextSize());
            float numLen = paint.measureText(text);
            LinearLayout daily_hot = (LinearLayout) hotspotbj.getParent();
            if (numLen > len) {// 如果数字长度大于进度条长度，数字绑制到  左盒子的最右侧
                hotspotbj.setText("");
                hotspotbj.setBackgroundResource(R.drawable.count_list_blue_half);
                TextView textView;
                // One child means the outside label does not exist yet. It is created once, given
                // the daily_hot_num id and inserted right after the bar at index 1; later queries
                // find it by id and reuse it.
                if (daily_hot.getChildCount() == 1) {
                    textView = new TextView(this);
                    textView.setTextColor(getResources().getColor(R.color.color_bule_dark));
                    textView.setText(text);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setId(R.id.daily_hot_num);
                    daily_hot.addView(textView, 1,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    textView = daily_hot.findViewById(R.id.daily_hot_num);
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                }
                textView.startAnimation(AnimationUtils.makeInAnimation(this, true));
            } else {
                if (daily_hot.getChildCount() == 2) {
                    daily_hot.findViewById(R.id.daily_hot_num).setVisibility(View.GONE);
                }
                hotspotbj.setText(text);
                hotspotbj.setTextColor(getResources().getColor(R.color.white));
                hotspotbj.setBackgroundResource(R.drawable.count_list_blue_half);
            }
            // The bar animates in both sub-cases, and the outside label, when used, gets its own
            // animation as well.
            hotspotbj.startAnimation(AnimationUtils.makeInAnimation(this, true));

        } else if (proportion == 1) {
            // Largest count: full width, the full rather than half background, and the text always
            // inside the bar.
            setWidth(proportion, hotspotbj);
            hotspotbj.setText(currentNum + "个");
            hotspotbj.setBackgroundResource(R.drawable.count_list_blue);
            hotspotbj.setTextColor(getResources().getColor(R.color.white));
            hotspotbj.startAnimation(AnimationUtils.makeInAnimation(this, true));

        } else {// proportion==0
            // Covers zero, negative and undefined proportions. setWidth gives the full width, and
            // the bar shows "0" on the empty background with no animation.
            setWidth(proportion, hotspotbj);
            hotspotbj.setText("0");
            hotspotbj.setBackgroundResource(R.drawable.count_list_bg);
            hotspotbj.setTextColor(getResources().getColor(R.color.statistics_blue));
        }
    }

    /**
     * 设置统计条开启动画，当宽度小于数字时数字绑定制到  左盒子的最右侧
     */
    private void setRedBackground(TextView hotspotbj, int currentNum, int maxNum) {
        // Same flow as setBackground but with the red drawables and colours; it is used for the
        // forest, shrub and prairie counts.
        double proportion = currentNum / (double) maxNum;
        View outsideNum = ((View) hotspotbj.getParent()).findViewById(R.id.daily_hot_num);
        if (outsideNum != null) {
            outsideNum.setVisibility(View.GONE);
        }

        if (proportion > 0 && proportion < 1) {
            float len = setWidth(proportion, hotspotbj);

            String text = String.valueOf(currentNum + "个");
            TextPaint paint = hotspotbj.getPaint();
            paint.setTextSize(hotspotbj.getTextSize());
            float numLen = paint.measureText(text);
            LinearLayout daily_hot = (LinearLayout) hotspotbj.getParent();
            if (numLen > len) {// 如果数字长度大于进度条长度，数字绑制到  左盒子的最右侧
                hotspotbj.setText("");
                hotspotbj.setBackgroundResource(R.drawable.count_list_red_half_bg);
                TextView textView;
                if (daily_hot.getChildCount() == 1) {
                    textView = new TextView(this);
                    textView.setTextColor(getResources().getColor(R.color.font_red));
                    textView.setText(text);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setId(R.id.daily_hot_num);
                    daily_hot.addView(textView, 1,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    textView = daily_hot.findViewById(R.id.daily_hot_num);
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                }
                textView.startAnimation(AnimationUtils.makeInAnimation(this, true));
            } else {
                if (daily_hot.getChildCount() == 2) {
                    daily_hot.findViewById(R.id.daily_hot_num).setVisibility(View.GONE);
                }
                hotspotbj.setText(text);
                hotspotbj.setTextColor(getResources().getColor(R.color.white));
                hotspotbj.setBackgroundResource(R.drawable.count_list_red_half_bg);
            }
            hotspotbj.startAnimation(AnimationUtils.makeInAnimation(this, true));

        } else if (proportion == 1) {
            setWidth(proportion, hotspotbj);
            hotspotbj.setText(String.valueOf(currentNum) + "个");
            hotspotbj.setBackgroundResource(R.drawable.count_list_red_bg);
            hotspotbj.setTextColor(getResources().getColor(R.color.white));
            hotspotbj.startAnimation(AnimationUtils.makeInAnimation(this, true));

        } else {// proportion==0
            setWidth(proportion, hotspotbj);
            hotspotbj.setText("0");
            hotspotbj.setBackgroundResource(R.drawable.count_list_red);
            // This colour is a literal RGB value rather than a colour resource, unlike the other
            // states.
            hotspotbj.setTextColor(Color.rgb(255,76,62));
        }
    }

    /**
     * 统计查询数据展示
     */
    private void setStatisCount(StatisCountInfo statisCountInfo) {
        this.statisCountInfo = statisCountInfo;
        // A null result skips every update, so the totals and bars from the previous query stay on
        // screen.
        if (statisCountInfo != null) {
            int hotspotCount = this.statisCountInfo.getHotspotCount();
            // The total comes straight from the server's hotspotCount, not from adding up the
            // bars.
            tvTotalCount.setText(String.valueOf(hotspotCount));
            int forestNum = this.statisCountInfo.getForestNum();// 森林热点
            int max;
            // max starts at the forest count clamped to 0, so it is never negative. Each later
            // count replaces it when at least as large, giving the maximum of all twelve counts.
            // Example: forest 3, shrub 8 and the rest 0 give max 8.
            if (forestNum < 0) {
                max = 0;
            } else {
                max = forestNum;
            }
            int shrubfireNum = this.statisCountInfo.getShrubfireNum();// 灌丛火热点
            if (max <= shrubfireNum) {
                max = shrubfireNum;
            }
            int prairieNum = this.statisCountInfo.getPrairieNum();// 草原热点
            if (max <= prairieNum) {
                max = prairieNum;
            }
            int prescribedNum = this.statisCountInfo.getPrescribedNum();// 计划烧除火
            if (max <= prescribedNum) {
                max = prescribedNum;
            }
            int agriculturalNum = this.statisCountInfo.getAgriculturalNum();// 农事用火
            if (max <= agriculturalNum) {
                max = agriculturalNum;
            }
            int checkNum = this.statisCountInfo.getCheckNum();// 检查个数
            if (max <= checkNum) {
                max = checkNum;
            }
            int notFeedbackNum = this.statisCountInfo.getNotFeedbackNum();// 未反馈个数
            if (max <= notFeedbackNum) {
                max = notFeedbackNum;
            }
            int notFoundNum = this.statisCountInfo.getNotFoundNum();// 未找到个数
            if (max <= notFoundNum) {
                max = notFoundNum;
            }
            int overseasNum = this.statisCountInfo.getOverseasNum();// 国外热点
            if (max <= overseasNum) {
                max = overseasNum;
            }
            int otherNum = this.statisCountInfo.getOtherNum();// 其它热点
            if (max <= otherNum) {
                max = otherNum;
            }
            int mineNum = this.statisCountInfo.getMineNum();// 炼焦热点
            if (max <= mineNum) {
                max = mineNum;
            }

            int refiningNum = this.statisCountInfo.getRefiningNum();//  炼油热点
            if (max <= refiningNum) {
                max = refiningNum;
            }

            // Every bar is scaled against the same max, so the largest category fills mWidth and
            // the others are proportional: with max 8, forest 3 gets 0.375 of the width.
            setRedBackground(tvForestnum, forestNum, max);// 森林火
            setRedBackground(tvShrubfirenum, shrubfireNum, max);// 灌丛火
            setRedBackground(tvPrairienum, prairieNum, max);// 草原火
            setBackground(tvPrescribednum, prescribedNum, max);// 计划烧除火
            setBackground(tvAgriculturalnum, agriculturalNum, max);// 农事用火
            setBackground(tvRefiningnum, refiningNum, max);//炼油
            setBackground(tvMineNum, mineNum, max);//炼焦
            setBackground(tvOthernum, otherNum, max);// 其它热点
            setBackground(tvOverseasNum, overseasNum, max);// 国外热点
            setBackground(tvNofindnum, notFoundNum, max);// 未找到
            setBackground(tvNobacknum, notFeedbackNum, max);// 未反馈
            setBackground(tvCheckNum, checkNum, max);// 检查数量
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the same exit animation as ll_back. Only back is consumed; other keys, such
        // as volume, keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
