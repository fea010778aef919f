/*
 * Collects a device type, nickname, start and reminder dates, a five-level region and a street
 * address, then submits them through the presenter as a hose expiry reminder. On creation it asks
 * the presenter for the device list and the top region level. Each result comes back through a
 * View callback that fills a field or a spinner. Picking an entry in one region spinner stores its
 * area code and requests the next level, so province, city, district, street and community load as
 * a cascade. After a successful submit, a delayed handler message opens the expiry list and closes
 * this screen.
 */
package com.obdetix.community.hose.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.hose.bean.DeviceBean;
import com.obdetix.community.hose.bean.DeviceMessage;
import com.obdetix.community.hose.bean.RegionMessage;
import com.obdetix.community.hose.contract.SetHoseExpiredContract;
import com.obdetix.community.hose.presenter.SetHoseExpiredPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetHoseExpiredActivity extends BaseActivity<SetHoseExpiredPresenter> implements SetHoseExpiredContract.View {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are only usable between those two points.
     */
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.hose_name_input)
    EditText hose_name_input;
    @BindView(R.id.start_date_txt)
    TextView start_date_txt;
    @BindView(R.id.reminder_date_txt)
    TextView reminder_date_txt;
    @BindView(R.id.device_type_txt)
    TextView device_type_txt;

    @BindView(R.id.province_spinner)
    Spinner province_spinner;
    @BindView(R.id.city_spinner)
    Spinner city_spinner;
    @BindView(R.id.district_spinner)
    Spinner district_spinner;
    @BindView(R.id.street_spinner)
    Spinner street_spinner;
    @BindView(R.id.community_spinner)
    Spinner community_spinner;
    @BindView(R.id.address_input)
    EditText address_input;

    /**
     * A new picker is built on every device-type tap; this field holds the one shown last.
     */
    OptionsPickerView Options;

    /**
     * Null until queryDeviceListSuccess runs. Both the device-type tap and display_options check
     * it, so no picker opens before data arrives or when the list is empty.
     */
    List<DeviceMessage> deviceMessages;
    /**
     * Holds the type code of the picked device and is sent on submit. device_type_txt holds its
     * display name, and the submit check tests that text rather than this field.
     */
    String deviceType;
    private TimePickerView timePickerView;
    /**
     * Receives the single delayed message sent after a successful submit. Any message it gets
     * opens the expiry list and finishes this activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ARouter.getInstance().build("/hose/activity/HoseExpiredListActivity").navigation();
            finish();
        }
    };

    /**
     * Tells the shared time picker which text to fill: "1" is the start date, anything else is the
     * reminder date. It must be set before timerSelect is called.
     */
    String timeType = "1";

    /**
     * Each list holds the RegionMessage rows behind one spinner, in the same order as that
     * spinner's adapter, so a selected position maps directly to an area code.
     */
    List<RegionMessage> provinceRegionList = new ArrayList<>();
    List<RegionMessage> cityRegionList = new ArrayList<>();
    List<RegionMessage> districtRegionList = new ArrayList<>();
    List<RegionMessage> streetRegionList = new ArrayList<>();
    List<RegionMessage> communityRegionList = new ArrayList<>();

    /**
     * Area codes of the current selection for each level, kept as strings. They stay empty until
     * that level's spinner reports a selection. Submit passes the province, city, district and
     * street codes.
     */
    String province_code = "";
    String city_code = "";
    String district_code = "";
    String street_code = "";
    String community_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before init and add_listener, because both use the bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
        presenter.queryDeviceList("1", "30");
        // An empty parent code with level 0 starts the region cascade; the reply reaches
        // queryRegionListSuccess with type 0.
        presenter.queryRegionList("", 0);
    }

    /**
     * The left title button closes the screen. The right one opens the expiry list without
     * finishing this screen.
     */
    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/hose/activity/HoseExpiredListActivity").navigation();
            }
        });
    }

    @Override
    protected void initView() {

    }

    private void init() {
        // The start date defaults to today in yyyy-MM-dd format, so only the reminder date has to
        // be picked before submit.
        start_date_txt.setText(TimeUtil.getCurrentTime("yyyy-MM-dd"));
    }

    @OnClick({R.id.reminder_layout, R.id.set_hose_expired_btn, R.id.device_type_layout, R.id.date_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_layout:
                timeType = "1";
                timerSelect();
                break;
            case R.id.device_type_layout:
                if (deviceMessages != null && deviceMessages.size() > 0) {
                    display_options();
                }
                break;
            case R.id.reminder_layout:
                timeType = "2";
                timerSelect();
                break;
            case R.id.set_hose_expired_btn:
                // Validation stops at the first empty field and shows a toast. The start date is
                // not checked because init fills it at startup.
                if (TextUtils.isEmpty(device_type_txt.getText().toString())) {
                    showToast("请选择设备类型");
                    return;
                }
                if (TextUtils.isEmpty(hose_name_input.getText().toString())) {
                    showToast("请先输入设备昵称");
                    return;
                }
                if (TextUtils.isEmpty(reminder_date_txt.getText().toString())) {
                    showToast("请选择提醒日期");
                    return;
                }
                if (TextUtils.isEmpty(address_input.getText().toString())) {
                    showToast("请输入具体地址");
                    return;
                }
                // Region codes are passed as they stand, so a level whose spinner never reported a
                // selection is sent as an empty string.
                presenter.setDeviceExpired(deviceType, hose_name_input.getText().toString(), start_date_txt.getText().toString(), reminder_date_txt.getText().toString(), province_code, city_code, district_code, street_code, address_input.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * options1 is an index into deviceMessages, the same list given to setPicker, so it yields
     * both the type code and the displayed name of the chosen device.
     */
    private void display_options() {
        if (deviceMessages == null || deviceMessages.size() == 0) {
            return;
        }
        Options = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                deviceType = deviceMessages.get(options1).getDeviceType();
                device_type_txt.setText(deviceMessages.get(options1).getDeviceName());
            }
        }).setContentTextSize(16)//设置文字的大小
                .setItemVisibleCount(5)//设置最多显示几个条目
                .setLineSpacingMultiplier(3f)//设置条目的行间距
                .isDialog(true)
                .build();
        Options.setTitleText("选择设备类型");
        //设置单级选项数据
        Options.setPicker(deviceMessages, null, null);
        Options.show();//展示
    }

    /**
     * Builds a new date-only picker (year, month, day shown; hour, minute, second hidden) on each
     * call. The callback reads timeType when a date is chosen, so the row tapped last decides
     * which text receives it.
     */
    private void timerSelect() {
        //时间选择器
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if ("1".equals(timeType)) {
                    start_date_txt.setText(TimeUtil.dateToStr(date, "yyyy-MM-dd"));
                } else {
                    reminder_date_txt.setText(TimeUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            }
        })
                .setTimeSelectChangeListener(date -> {
                    Log.i("pvTime", "onTimeSelectChanged");
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setItemVisibleCount(5)//设置最多显示几个条目
                .setLineSpacingMultiplier(3f)
                .isAlphaGradient(true)
                .build();


        timePickerView.show();
    }

    @Override
    protected SetHoseExpiredPresenter createPresenter() {
        return new SetHoseExpiredPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops a pending navigation message so it cannot open the list after this activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void queryDeviceListSuccess(DeviceBean deviceBean) {
        // A null list leaves the device-type row inert, because both device-list checks reject
        // null.
        deviceMessages = deviceBean.getList();
    }

    @Override
    public void queryDeviceListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void setHoseExpiredSuccess() {
        showToast("设置成功");
        // The 1500 ms delay keeps the toast visible before mHandler opens the expiry list and
        // finishes.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void setHoseExpiredFail(String msg) {
        showToast(msg);
    }

    @Override
    public void setDeviceExpiredSuccess() {
        showToast("设置成功");
        // Uses the same delayed exit as setHoseExpiredSuccess.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void setDeviceExpiredFail(String msg) {
        showToast(msg);
    }

    /**
     * type is the region level, from 0 (province) to 4 (community). A non-empty result replaces
     * that level's backing list. An empty or null result leaves the old backing list as it is but
     * still rebuilds the spinner with no entries, so old rows are not shown. For example, a city
     * selection requests type 2; the reply refills districtRegionList and rebinds
     * district_spinner.
     */
    @Override
    public void queryRegionListSuccess(List<RegionMessage> regionList, int type) {
        List<String> regionStrList = new ArrayList<>();
        if (regionList != null && regionList.size() > 0) {
            if (type == 0) {
                provinceRegionList.clear();
                provinceRegionList.addAll(regionList);
            } else if (type == 1) {
                cityRegionList.clear();
                cityRegionList.addAll(regionList);
            } else if (type == 2) {
                districtRegionList.clear();
                districtRegionList.addAll(regionList);
            } else if (type == 3) {
                streetRegionList.clear();
                streetRegionList.addAll(regionList);
            } else if (type == 4) {
                communityRegionList.clear();
                communityRegionList.addAll(regionList);
            }
        }
        if (regionList != null) {
            for (RegionMessage regionMessage : regionList) {
                regionStrList.add(regionMessage.getName());
            }
        }

        // Rebinding sets a new adapter, registers the listener again and applies the preset name,
        // and that can trigger the query for the next level.
        display_region_spinner(type, regionStrList);
        // With no districts, the street and community spinners are emptied, and the district and
        // street picked under the previous city are dropped.
        if (type == 2 && regionStrList.size() == 0) {
            display_region_spinner(3, regionStrList);
            display_region_spinner(4, regionStrList);
            district_code = "";
            street_code = "";
        }
        // With no streets, nothing will ever request communities, so the community spinner is
        // emptied here as well, and the street picked under the previous district is dropped.
        if (type == 3 && regionStrList.size() == 0) {
            display_region_spinner(4, regionStrList);
            street_code = "";
        }
    }

    /**
     * Wraps the names in a new adapter and binds it, with a selection listener, to the spinner for
     * the given level. Each listener except the community one stores the picked code and requests
     * level type+1, so one selection cascades downward. The community listener only stores its
     * code. A type outside 0 to 4 builds an adapter and binds nothing.
     */
    private void display_region_spinner(int type, List<String> regionStrList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, regionStrList);//创建一个数组适配器
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表风格
        if (type == 0) {
            province_spinner.setAdapter(adapter);// 为spinner绑定已经添加了数据的适配器
            province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Appending "" turns the area code into a String whatever its declared type.
                    province_code = provinceRegionList.get(position).getAreaCode() + "";
                    presenter.queryRegionList(province_code, 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Preselects a preset name by exact text match. If that name is absent,
            // setSpinnerDefaultValue does nothing.
            setSpinnerDefaultValue(province_spinner, "浙江省");
        } else if (type == 1) {
            city_spinner.setAdapter(adapter);// 为spinner绑定已经添加了数据的适配器
            city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    city_code = cityRegionList.get(position).getAreaCode() + "";
                    presenter.queryRegionList(city_code, 2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setSpinnerDefaultValue(city_spinner, "杭州市");
        } else if (type == 2) {
            district_spinner.setAdapter(adapter);// 为spinner绑定已经添加了数据的适配器
            district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    district_code = districtRegionList.get(position).getAreaCode() + "";
                    presenter.queryRegionList(district_code, 3);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setSpinnerDefaultValue(district_spinner, "滨江区");
        } else if (type == 3) {
            street_spinner.setAdapter(adapter);// 为spinner绑定已经添加了数据的适配器
            street_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    street_code = streetRegionList.get(position).getAreaCode() + "";
                    presenter.queryRegionList(street_code, 4);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setSpinnerDefaultValue(street_spinner, "西兴街道");
        } else if (type == 4) {
            community_spinner.setAdapter(adapter);// 为spinner绑定已经添加了数据的适配器
            community_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    community_code = communityRegionList.get(position).getAreaCode() + "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setSpinnerDefaultValue(community_spinner, "西兴社区");
        }
    }

    /**
     * Scans the adapter in order, comparing each item's toString with keyStr. The first match is
     * selected and any later duplicates are ignored. If nothing matches, the spinner is left
     * untouched. A changed selection reaches the spinner's listener, which continues the cascade.
     */
    private void setSpinnerDefaultValue(Spinner spinner, String keyStr) {
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        for (int i = 0, j = apsAdapter.getCount(); i < j; i++) {
            String tempStr = apsAdapter.getItem(i).toString();
            if (TextUtils.equals(keyStr, tempStr)) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    @Override
    public void queryRegionListFail(String msg) {
        // Hides the loading indicator before the toast so the screen does not stay blocked after a
        // failed region query.
        dismissLoading();
        showToast(msg);
    }


    @Override
    public int setLayout() {
        return R.layout.hose_set_expired_activity;
    }
}
