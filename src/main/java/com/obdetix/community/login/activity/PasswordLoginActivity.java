/*
 * Runs a phone-and-password sign-in screen. onCreate binds the views. If the agreement box starts
 * checked, it fills in the saved account. If a saved token exists, the screen finishes at once. It
 * then attaches text and checkbox listeners that keep the login button's background in step with
 * the input and wipe the phone field while the agreement is unchecked. A login click checks the
 * phone, the password and the agreement in that order, then hands the stripped phone and the
 * password to the presenter. On success, the presenter's callback stores the token and account in
 * SPUtils, posts "login_update" on the RxBus and opens the main route unless other activities are
 * listed.
 */
package com.obdetix.community.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.login.bean.LoginMessage;
import com.obdetix.community.login.contract.CodeLoginContract;
import com.obdetix.community.login.presenter.CodeLoginPresenter;

public class PasswordLoginActivity extends BaseActivity<CodeLoginPresenter> implements CodeLoginContract.View {


    @BindView(R.id.phone_input)
    EditText phone_input;
    @BindView(R.id.password_input)
    EditText password_input;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.agreement_layout)
    View agreement_layout;
    @BindView(R.id.agreement_check_box)
    CheckBox agreement_check_box;

    CountDownTimer timer;

    /**
     * Carries the delayed keyboard request from init; onDestroy clears its queue so that request
     * cannot run after the activity is gone.
     */
    Handler mHandler = new Handler();
    long time_left = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and add_listener, since both read the bound view fields,
        // which are null until this call.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }

    private void add_listener() {
        phone_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While the agreement is unchecked, any non-empty phone text is wiped. That
                // setText("") re-enters this method with empty text, which falls to the else
                // branch and sets the disabled background.
                if (!agreement_check_box.isChecked() && !TextUtils.isEmpty(phone_input.getText().toString().trim().replace(" ", ""))) {
                    phone_input.setText("");
                    showToast("请先勾选同意瓶安用气服务协议和隐私协议");
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    agreement_layout.startAnimation(shake);
                } else {
                    // Spaces are stripped before the 11-digit test, while the password is only
                    // trimmed. For example, "138 1234 5678" with "abcd" gets the enabled
                    // background. This only changes the look; onClick runs its own checks.
                    if (phone_input.getText().toString().trim().replace(" ", "").length() == 11 && password_input.getText().toString().trim().length() >= 4) {
                        login_btn.setBackgroundResource(R.drawable.login_able_click_bkg);
                    } else {
                        login_btn.setBackgroundResource(R.drawable.login_unable_click_bkg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        password_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the phone watcher, this uses the raw, untrimmed password length, so "
                // ab" already counts as four characters.
                if (charSequence.length() >= 4 && phone_input.getText().toString().trim().replace(" ", "").length() == 11) {
                    login_btn.setBackgroundResource(R.drawable.login_able_click_bkg);
                } else {
                    login_btn.setBackgroundResource(R.drawable.login_unable_click_bkg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        agreement_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking fills in the saved account with the cursor at its end. Unchecking
                // clears the phone field, which the phone watcher then sees as empty.
                if (b) {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))) {
                        phone_input.setText(SPUtils.getInstance().getString("account_key"));
                        phone_input.setSelection(phone_input.getText().toString().length());
                    }
                    RxBusUtil.getInstanceBus().post("contact_alarm_success");
                } else {
                    phone_input.setText("");
                }
            }
        });

    }

    private void init() {
        // init runs before add_listener, so this fill-in does not pass through the text watchers,
        // and the button keeps the background the layout gives it.
        if (agreement_check_box.isChecked()) {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))) {
                phone_input.setText(SPUtils.getInstance().getString("account_key"));
                phone_input.setSelection(phone_input.getText().toString().length());
            }
        }
        // finish() inside enterHome does not end onCreate, so the keyboard request is still posted
        // and the listeners are still attached.
        enterHome();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(phone_input);
            }
        }, 100);
    }

    private void enterHome() {
        // ismain is true when MyApplication.mActivityList holds more than one entry; in that case
        // the activity only finishes and opens no main route.
        boolean ismain = MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1;
        // Any non-empty stored token is taken as signed in; its value is not checked here.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
            if (!ismain) {
                ARouter.getInstance().build("/main/activity/MainActivity").navigation();
            }
            finish();
        }
    }

    @OnClick({R.id.switch_code_login, R.id.login_back, R.id.agreement_btn, R.id.agreement_secret_btn, R.id.login_btn, R.id.check_box_layout})
    public void onClick(View v) {
        // Built once per click with every space removed, even for clicks that never read it.
        String phone = phone_input.getText().toString().trim().replace(" ", "");
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.check_box_layout:
                agreement_check_box.setChecked(!agreement_check_box.isChecked());
                break;
            case R.id.switch_code_login:
                ARouter.getInstance().build("/login/activity/CodeLoginActivity").navigation();
                finish();
                break;
            case R.id.agreement_btn:
                ARouter.getInstance().build("/bridge/activity/WebViewActivity").withString("url", Constant.HOST + "agreement/service/index.html").navigation();
                break;
            case R.id.agreement_secret_btn:
                ARouter.getInstance().build("/bridge/activity/WebViewActivity").withString("url", Constant.HOST + "agreement/privacy/index.html").navigation();
                break;
            case R.id.login_btn:
                // Checks run phone, then password, then agreement, and each failure shows a toast
                // and returns before the presenter is called. For example, "138 1234 567" strips
                // to 10 digits and stops at the first check.
                if (TextUtils.isEmpty(phone_input.getText().toString()) || phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(password_input.getText().toString()) || password_input.getText().toString().length() < 4) {
                    showToast("请输入至少4位密码");
                    return;
                } else if (!agreement_check_box.isChecked()) {
                    showToast("请先勾选同意瓶安用气服务协议和隐私协议");
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    agreement_layout.startAnimation(shake);
                    return;
                }
                // Sends the stripped digits, an empty string as the second argument and the
                // literal "2" as the fourth.
                presenter.login(phone, "", password_input.getText().toString(), "2");
                break;
            case R.id.code_get_btn:
                if (TextUtils.isEmpty(phone_input.getText().toString()) || phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                presenter.getVerifyCode(phone, "1");
                break;
            default:
                break;
        }
    }


    @Override
    public int setLayout() {
        return R.layout.password_login_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void getVerifyCodeFail(String mes) {
        showToast(mes);
    }

    @Override
    public void loginSuccess(LoginMessage message) {
        showToast("登录成功");
        try {
            // A failure while saving user info is only printed, so the token and account below are
            // still stored.
            UtilCollection.save_user_message(mContext, message.getUserInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.getInstance().put("token_key", message.getToken());
        // Stores phone_input's text as typed, spaces included; init and the checkbox listener
        // later put it back in the field.
        SPUtils.getInstance().put("account_key", phone_input.getText().toString());
        RxBusUtil.getInstanceBus().post("login_update");
        // Same test as enterHome: the main route opens only when the list holds one entry or none.
        boolean ismain = MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1;
        if (!ismain) {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }
        finish();
    }

    @Override
    public void loginFail(String mes) {
        showToast(mes);
    }
}
