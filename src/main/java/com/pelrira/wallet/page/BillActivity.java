/*
 * Shows a paged list of bills for one calendar month, with a filter for the transaction type. The
 * month range, page number and type live in fields that onCreate, the month picker, the type tabs
 * and the pull-to-refresh callbacks each change before calling refreshData. getData sends all
 * three to HttpClient.baseBillList. On success it parses the reply into BillTotalBean, clears the
 * list when on page 1, and appends the items. Both refresh and load-more are ended whether the
 * request succeeds or fails.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.BillAdapter;
import com.pelrira.wallet.databinding.ActivityBillBinding;
import com.pelrira.wallet.model.BillBean;
import com.pelrira.wallet.model.BillTotalBean;
import com.pelrira.wallet.util.DateUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BillActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * 账单
     */

    private ActivityBillBinding binding;

    private static final int REQUEST_CODE_CHOOSE = 23;

    private List<BillBean> billBeans = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * The page number starts at 1; refreshing, choosing a month or a type resets it to 1, and
     * load-more adds one before asking for the page.
     */
    private int pageNo = 1;
    /**
     * These hold "yyyy-MM-dd" strings for the first and last day of the chosen month, sent as
     * startDate and endDate.
     */
    private String queryDateStart = "";
    private String queryDateEnd = "";

    /**
     * It stays empty until a type tab is clicked, then becomes "OUT", "IN" or "WITHDRAW".
     */
    private String trxType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // The listener is registered here and removed again in onDestroy.
        binding.appBar.addOnOffsetChangedListener(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.bill_color)
                .init();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcvMoments.setLayoutManager(manager);
        adapter = new BillAdapter();
        binding.rcvMoments.setAdapter(adapter);


        binding.tvTime.setOnClickListener(v -> {
            showTimeDatePickView();
        });


        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
        });

        // Works out the current month's range: the calendar is set to day 1 for the start, then to
        // the month's last day for the end.
        Date startDate = new Date();
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        startCalendar.add(Calendar.MONTH, 0);
        startCalendar.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天


        // The time is divided by 1000, so DateUtils.convertDate is passed seconds, not
        // milliseconds.
        queryDateStart = DateUtils.convertDate(startCalendar.getTime().getTime() / 1000, "yyyy-MM-dd");
        // getActualMaximum gives the real length of the month; for February 2024 it is 29, so
        // queryDateEnd becomes "2024-02-29".
        startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        queryDateEnd = DateUtils.convertDate(startCalendar.getTime().getTime() / 1000, "yyyy-MM-dd");

        // The calendar now sits on the month's last day, which is still in the same month, so the
        // "yyyy年MM月" label matches the range.
        binding.tvTime.setText(DateUtils.convertDate(startCalendar.getTime().getTime() / 1000, "yyyy年MM月"));

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo += 1;
                refreshData();
            }
        });
        // The first load uses the current month, page 1 and an empty trxType.
        refreshData();
        binding.tvTypeOut.setOnClickListener(this);
        binding.tvTypeIn.setOnClickListener(this);
        binding.tvTypeWithdraw.setOnClickListener(this);
    }

    private void refreshData() {
        getData();
    }

    private void getData() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // Pages hold 20 rows each; the server is sent pageNo, not an offset.
        baseRequestBean.addParams("pageNo", pageNo);
        baseRequestBean.addParams("pageSize", 20);
        baseRequestBean.addParams("startDate", queryDateStart);
        baseRequestBean.addParams("endDate", queryDateEnd);
        baseRequestBean.addParams("trxType", trxType);

        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.baseBillList(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
                // Serialising the data to JSON and parsing it back turns whatever object getData
                // returns into a BillTotalBean.
                BillTotalBean billTotalBean = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(baseResponseData.getData()), BillTotalBean.class);
                if (billTotalBean != null) {
                    // On page 1 the old rows are cleared, so a new month, type or refresh replaces
                    // the list instead of adding to it; later pages append.
                    if (pageNo == 1) {
                        if (adapter.getItems().size() > 0) {
                            adapter.clearData();
                        }
                    }
                    binding.tvTotalMoney.setText(billTotalBean.getTotal() + "");
                    binding.tvTotalTitle.setText(String.format("共支出%d笔，合计", billTotalBean.getTotal()));
                    adapter.addAll(billTotalBean.getList());
                }
                // Both refresh and load-more are finished whichever one started the request, each
                // after a 100 ms delay.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                // Passing false ends the refresh or load-more animation as failed; the list keeps
                // its current rows.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    /**
     * The picker shows year and month only, opens at the current date, and is limited to January
     * 2022 through December 2032.
     */
    private void showTimeDatePickView() {
        Calendar fromDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2022, Calendar.JANUARY, 1);
        endDate.set(2032, Calendar.DECEMBER, 31);
        TimePickerBuilder pvTime = new TimePickerBuilder(BillActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                binding.tvTime.setText(DateUtils.convertDate(date.getTime() / 1000, "yyyy年MM月"));
                // 查询所选月份的第一天到最后一天
                Calendar selectedMonth = Calendar.getInstance();
                selectedMonth.setTime(date);
                // The selected date is moved to day 1 and then to the month's last day, the same
                // way as in onCreate, so any day in the month gives the same range.
                selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
                queryDateStart = DateUtils.convertDate(selectedMonth.getTimeInMillis() / 1000, "yyyy-MM-dd");
                selectedMonth.set(Calendar.DAY_OF_MONTH, selectedMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
                queryDateEnd = DateUtils.convertDate(selectedMonth.getTimeInMillis() / 1000, "yyyy-MM-dd");
                // The page is reset so the success handler clears the old month's rows.
                pageNo = 1;

                refreshData();


            }
        })

                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setDate(fromDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate);//起始终止年月日设定

        TimePickerView timePickerView = pvTime.build();
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /**
     * The tapped tab becomes selected and the other two are unselected, so exactly one type shows
     * as chosen. Then the first page is loaded again with the new trxType.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTypeOut) {
            binding.tvTypeOut.setSelected(true);
            binding.tvTypeIn.setSelected(false);
            binding.tvTypeWithdraw.setSelected(false);
            trxType = "OUT";
        }
        if (v.getId() == R.id.tvTypeIn) {
            binding.tvTypeOut.setSelected(false);
            binding.tvTypeIn.setSelected(true);
            binding.tvTypeWithdraw.setSelected(false);
            trxType = "IN";
        }
        if (v.getId() == R.id.tvTypeWithdraw) {
            binding.tvTypeOut.setSelected(false);
            binding.tvTypeIn.setSelected(false);
            binding.tvTypeWithdraw.setSelected(true);
            trxType = "WITHDRAW";
        }
        pageNo = 1;
        refreshData();
    }
}
