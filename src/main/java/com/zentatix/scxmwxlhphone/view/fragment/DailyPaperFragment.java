/*
 * Fills a daily statistics dashboard: each time the fragment goes from hidden to shown, it shows a
 * progress dialog and requests the daily report over HTTP. On success, setStatisCount writes the
 * total and start time, then works out each category's share of the hot-spot total. It passes each
 * share to setRedBackground (forest, prairie, no feedback) or setBackground (inspect, time out).
 * These size a bar through setWidth against mWidth, the full bar width taken once from mTvForest,
 * and pick its text and background. When the count text is wider than its bar, a side label with
 * id daily_hot_num goes next to the bar, and the next refresh removes it first.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.model.DailyPaperModel;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.UpdateStateService;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.TimeUtil;

public class DailyPaperFragment extends BaseFragment {

    public static String TAG = DailyPaperFragment.class.getSimpleName();

    @BindView(R.id.tv_hot_number)
    TextView mTvHotNumber;//今日热点数目
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_forest)
    TextView mTvForest;//林火
    @BindView(R.id.tv_prairie)
    TextView mTvPrairie;//草原
    @BindView(R.id.tv_no_feedback)
    TextView mTvNoFeedback;//未反馈
    @BindView(R.id.tv_inspect)
    TextView mTvInspect;//核查中
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;//超时反馈
    private UpdateStateService mUpdateStateService;
    private UserInfo mCurUserInfo;
    /**
     * Full bar width in pixels; 0 means not yet measured, and after the first nonzero read it is
     * kept for every later refresh.
     */
    private int mWidth;//统计的最大长度

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_daily_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields through DailyPaperFragment_ViewBinding, so the views are only
        // usable after this line; the returned Unbinder is kept for clearing them.
        mUnbinder = ButterKnife.bind(this, view);
        mUpdateStateService = new UpdateStateService();
        mCurUserInfo = CacheManager.getUserCache().getCurrentUser();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing; each return to visible fetches the report again, so the dashboard
        // refreshes on every show.
        if (!hidden) {
            //获取日报
            getDailyPaper();
        }
    }

    /**
     * 获取日报
     */
    private void getDailyPaper() {
        // The dialog opened here is closed in onSuccess below.
        ProgressTools.showProgressDialog(mActivity,"正在获取数据....");
        // io2Main runs the request off the main thread and delivers the result on it, so onSuccess
        // may touch views; the host activity must be a BaseActivity or the cast fails.
        HttpManager.getInstance().getHttpApi().getDailyReport()
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<DailyPaperModel>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(DailyPaperModel model) {
                        ProgressTools.closeProgressDialog();
                        // A null model leaves the values of the previous refresh on screen.
                        if (model != null) {
                            setStatisCount(model);
                        }
                    }
                });
    }

    /**
     * 设置仪表盘统计数据
     *
     * @param model
     */
    private void setStatisCount(DailyPaperModel model) {
        //首先获取统计条的最大宽度
        if (mWidth == 0) {
            // getWidth returns 0 before layout, and the check above retries on a later refresh
            // while mWidth is still 0.
            mWidth = mTvForest.getWidth();
        }
        // Today's hot-spot total, the denominator of every ratio below.
        int count = model.getJrRdCount();
        mTvHotNumber.setText(String.valueOf(count));
        String date = model.getStartTime();
        date = TimeUtil.YMDHM2MDHM(date);
        mTvTitle.setText("自" + date + "起");
        double lh = model.getLhCount();
        double d;
        // A zero total forces the ratio to 0 instead of dividing by zero, which gives the empty
        // style; e.g. total 8 with 2 forest fires gives 0.25.
        if (count > 0) {
            d = lh / (count * 1D);
        } else {
            d = 0;
        }
        // Forest, prairie and no-feedback bars use the red style; inspect and time-out below use
        // the blue one.
        setRedBackground(d, mTvForest, model.getLhCount());
        double cyh = model.getCyhCount();
        if (count > 0) {
            d = cyh / (count * 1D);
        } else {
            d = 0;
        }
        setRedBackground(d, mTvPrairie, model.getCyhCount());
        double wfk = model.getWfkCount();
        if (count > 0) {
            d = wfk / (count * 1D);
        } else {
            d = 0;
        }
        setRedBackground(d, mTvNoFeedback, model.getWfkCount());
        double hcz = model.getHczCount();
        if (count > 0) {
            d = hcz / (count * 1D);
        } else {
            d = 0;
        }
        setBackground(d, mTvInspect, model.getHczCount());
        double csfk = model.getCsfkCount();
        if (count > 0) {
            d = csfk / (count * 1D);
        } else {
            d = 0;
        }
        setBackground(d, mTvTimeOut, model.getCsfkCount());
    }

    /**
     * 设置宽度
     *
     * @param d
     * @param textView
     */
    private float setWidth(double d, TextView textView) {
        // The cast needs the bar to sit in a LinearLayout; e.g. mWidth 600 and d 1/3 give a 200px
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        int width;
        if (d > 0) {
            width = (int) (mWidth * d);
            layoutParams.width = width;
        } else {
            // A ratio of 0 or less draws the bar at full width, where the empty-state background
            // fills it.
            width = mWidth;
            layoutParams.width = mWidth;
        }
        textView.setLayoutParams(layoutParams);
        // The width is returned so callers can compare it with the measured text width.
        return width;
    }

    /**
     * 设置蓝色背景
     *
     * @param d
     * @param tvCount
     */
    private void setBackground(double d, TextView tvCount, int count) {
        // The side label of an earlier refresh goes first; the branches below show the count anew.
        LinearLayout parent = (LinearLayout) tvCount.getParent();
        parent.removeView(parent.findViewById(R.id.daily_hot_num));
        // Three cases: a partial bar, a full bar when the category equals the total, and every
        // other ratio, which takes the empty branch.
        if (d > 0 && d < 1) {
            float llWidth = setWidth(d, tvCount);
            // The text is the count followed by 个, e.g. "3个".
            String text = String.valueOf(count + "个");
            TextPaint paint = tvCount.getPaint();
            paint.setTextSize(tvCount.getTextSize());
            // Measured at the bar's own text size, so the width matches what the bar would draw.
            float textWidth = paint.measureText(text);
            // E.g. a 40px bar with 52px of text moves the count to the side label; 30px of text
            // stays inside the bar.
            if (textWidth > llWidth) {
                // After the removal above only the bar is left in this parent, so the side label
                // is added anew with this count, and the bar shows no text of its own.
                tvCount.setText("");
                //说明没有进行分化设置过
                if (parent.getChildCount() == 1) {
                    //在数目的右边显示蓝色的字体
                    TextView textView = new TextView(mActivity);
                    textView.setTextColor(getResources().getColor(R.color.color_bule_dark));
                    textView.setText(text);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // This id lets the next refresh find and remove the label.
                    textView.setId(R.id.daily_hot_num);
                    // Index 1 puts the label right after the bar; full height with vertical
                    // centering lines it up with the bar.
                    parent.addView(textView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    //开启动画
                    Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
                    textView.startAnimation(animation);
                }
            } else {
                // The text fits, so it shows inside the bar in white on blue.
                tvCount.setText(text);
                tvCount.setTextColor(getResources().getColor(R.color.white));
            }
            // The half background marks a partial bar in both sub-cases.
            tvCount.setBackgroundResource(R.drawable.count_list_blue_half);
            //开启动画
            Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
            // makeInAnimation with true slides the bar in from the left.
            tvCount.startAnimation(animation);
        } else if (d == 1) {
            //这里需要做动画
            setWidth(d, tvCount);
            // Exactly 1 happens only when the category count equals the total, since both are
            // whole numbers.
            tvCount.setText(String.valueOf(count + "个"));
            tvCount.setBackgroundResource(R.drawable.count_list_blue);
            tvCount.setTextColor(getResources().getColor(R.color.white));
            //开启动画
            Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
            tvCount.startAnimation(animation);
        } else {
            // Full-width bar with the default background, "0" and blue text.
            setWidth(d, tvCount);
            //这里代表没有数据可以显示
            tvCount.setText("0");
            //还原成默认的背景颜色
            tvCount.setBackgroundResource(R.drawable.count_list_bg);
            //还原成蓝色字体的
            tvCount.setTextColor(getResources().getColor(R.color.statistics_blue));
        }
    }

    /**
     * 设置红色背景
     */
    private void setRedBackground(double d, TextView tvCount, int count) {
        // Same flow as setBackground, with red text and red backgrounds.
        LinearLayout parent = (LinearLayout) tvCount.getParent();
        // Drops the side label of the previous refresh before the branches rebuild it.
        parent.removeView(parent.findViewById(R.id.daily_hot_num));
        if (d > 0 && d < 1) {
            float llWidth = setWidth(d, tvCount);
            String text = String.valueOf(count + "个");
            TextPaint paint = tvCount.getPaint();
            paint.setTextSize(tvCount.getTextSize());
            float textWidth = paint.measureText(text);
            if (textWidth > llWidth) {
                tvCount.setText("");
                //说明没有进行分化设置过
                if (parent.getChildCount() == 1) {
                    //在数目的右边显示红色的字体
                    TextView textView = new TextView(mActivity);
                    // The side label is red here, matching the red bars.
                    textView.setTextColor(getResources().getColor(R.color.font_red));
                    textView.setText(text);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setId(R.id.daily_hot_num);
                    parent.addView(textView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    //开启动画
                    Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
                    textView.startAnimation(animation);
                }
            } else {
                tvCount.setText(text);
                tvCount.setTextColor(getResources().getColor(R.color.white));
            }
            // Red half background for a partial bar.
            tvCount.setBackgroundResource(R.drawable.count_list_red_half_bg);
            //开启动画
            Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
            tvCount.startAnimation(animation);
        } else if (d == 1) {
            //这里需要做动画
            setWidth(d, tvCount);
            tvCount.setText(String.valueOf(count + "个"));
            // Full red background when the category equals the total.
            tvCount.setBackgroundResource(R.drawable.count_list_red_bg);
            tvCount.setTextColor(getResources().getColor(R.color.white));
            //开启动画
            Animation animation = AnimationUtils.makeInAnimation(mActivity, true);
            tvCount.startAnimation(animation);
        } else {
            setWidth(d, tvCount);
            //这里代表没有数据可以显示
            tvCount.setText("0");
            //还原成默认的背景颜色
            tvCount.setBackgroundResource(R.drawable.count_list_red);
            //还原成红色字体的
            tvCount.setTextColor(Color.rgb(255, 76, 62));
        }
    }

}
