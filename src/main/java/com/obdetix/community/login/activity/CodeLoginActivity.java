/*
 * Runs the phone-number plus SMS-code login screen. On create, it binds the views, may prefill the
 * last account, and may close at once through enterHome() when a token and consent already exist;
 * otherwise it asks for privacy consent. Phone input is refused unless the agreement box is
 * ticked. The login button's look tracks an 11-digit phone and a code of at least 4 characters. A
 * successful code request starts a 60-second countdown on the get-code button. A successful login
 * stores the token and account that enterHome() and init() read on the next start.
 */
package com.obdetix.community.login.activity;

import android.app.Activity;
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
import com.obdetix.community.login.widget.AgreementDialog;
import com.obdetix.community.privacy.CheckApp;

/**
 * The presenter calls back into the View methods at the end of this class (code result, login
 * result).
 */
public class CodeLoginActivity extends BaseActivity<CodeLoginPresenter> implements CodeLoginContract.View {
    @BindView(R.id.phone_input)
    EditText phone_input;//手机号码
    @BindView(R.id.code_input)
    EditText code_input;//验证码
    @BindView(R.id.code_get_btn)
    TextView code_get_btn;

    //登录
    @BindView(R.id.login_btn)
    TextView login_btn;//登录按钮
    @BindView(R.id.agreement_layout)
    View agreement_layout;//协议view
    @BindView(R.id.agreement_check_box)
    CheckBox agreement_check_box;

    /**
     * Reassigned each time show_agreement_dialog runs; its listener dismisses whatever this field
     * holds at that moment.
     */
    AgreementDialog agreementDialog;

    /**
     * The running 60-second countdown; replaced on each successful code request and cancelled in
     * onDestroy.
     */
    CountDownTimer timer;

    /**
     * Created with the construction thread's looper; used only for the delayed keyboard request,
     * and cleared in onDestroy.
     */
    Handler mHandler = new Handler();

    /**
     * Seconds left as last shown on the get-code button; reset to 0 when the countdown ends.
     */
    long time_left = 0;


    @Override
    protected void initView() {
    }

    @Override
    public int setLayout() {
        return R.layout.code_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init() and add_listener(), both of which dereference the bound view
        // fields.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // init() can already call finish() through enterHome(); the consent check below still runs
        // after it.
        init();
        add_listener();
        //协议
        boolean isAgree = SPUtils.getInstance("agreement").getBoolean("isAgree", false) && CheckApp.getApp().isUserAgree();
        // Consent is stored in the "agreement" prefs and, per app version, by CheckApp. Until both
        // hold, the dialog appears on every open.
        if (!isAgree) {
            show_agreement_dialog(0);
        }
    }

    /**
     * Refusing closes the screen. Agreeing saves consent in both stores, prefills the saved
     * account, posts "privacy_agree_success" on the RxBus, then calls enterHome(), which closes
     * the screen only if a token is already saved.
     */
    private void show_agreement_dialog(int soft_launch) {
        agreementDialog = new AgreementDialog(mContext, "", "拒绝", "同意", soft_launch);
        agreementDialog.setOnChooseListener(new AgreementDialog.OnChooseListener() {
            @Override
            public void cancel() {
                agreementDialog.dismiss();
                finish();
            }

            @Override
            public void confirm() {
                SPUtils.getInstance("agreement").put("isAgree", true);
                CheckApp.getApp().agree(CodeLoginActivity.this, false, null);
                agreementDialog.dismiss();
                /**-----手机号自动填写默认----------*/
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))) {
                    phone_input.setText(SPUtils.getInstance().getString("account_key"));
                    phone_input.setSelection(phone_input.getText().toString().length());
                }
                RxBusUtil.getInstanceBus().post("privacy_agree_success");
                enterHome();
            }

        });
        agreementDialog.show();
    }


    private void add_listener() {
        phone_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank phone entered with the box unticked is wiped. setText("")
                // re-enters this watcher with empty text, which takes the else branch and sets the
                // disabled background.
                if (!agreement_check_box.isChecked() && !TextUtils.isEmpty(phone_input.getText().toString().trim().replace(" ", ""))) {
                    phone_input.setText("");
                    showToast("请先勾选同意瓶安用气服务协议和隐私协议");
                    //播放震动动画
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    agreement_layout.startAnimation(shake);
                } else {
                    // Example: "138 0000 0000" strips to 11 digits, and with code "1234" the
                    // button looks enabled. Only the background changes; onClick checks both
                    // fields again.
                    if (phone_input.getText().toString().trim().replace(" ", "").length() == 11 && code_input.getText().toString().trim().length() >= 4) {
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
        code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length of s, while the phone watcher trims the code first, so "
                // 123" counts as 4 characters here but as 3 there.
                if (s.length() >= 4 && phone_input.getText().toString().trim().replace(" ", "").length() == 11) {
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
                // Unticking clears the phone; ticking again restores nothing.
                if (!b) {
                    phone_input.setText("");
                }
            }
        });
    }

    private void init() {
        //登录是否勾选隐私协议
        if (agreement_check_box.isChecked() && !TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))) {
            phone_input.setText(SPUtils.getInstance().getString("account_key"));
            phone_input.setSelection(phone_input.getText().toString().length());
        }
        enterHome();
        // The keyboard is requested 100 ms later; onDestroy removes this call if it is still
        // pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(phone_input);
            }
        }, 100);
    }


    /**
     * 判断token或者集合里是否存在该activity
     */
    private void enterHome(){
        // Counts listed activities other than the push-notification one. Example: [MainActivity,
        // CodeLoginActivity] gives i = 2, so have_detail is true and the screen just finishes
        // without starting MainActivity again.
        boolean have_detail = false;
        int i = 0;
        if (MyApplication.mActivityList != null) {
            for (Activity activity : MyApplication.mActivityList) {
                // The ""+ prefix turns the class name into a String before the comparison.
                if (!"cn.jpush.android.service.JNotifyActivity" .equals(""+activity.getComponentName().getClassName() ) ) {
                    i++;
                }
            }
        }
        if (i > 1) {
            have_detail = true;
        }
        // A stored token means the user is already logged in. The screen closes either way, once
        // this version's consent is given (confirm() comes back here).
        if (CheckApp.getApp().isUserAgree() && !TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
            if (!have_detail) {
                //进入首页
                ARouter.getInstance().build("/main/activity/MainActivity").navigation();
            }
            finish();
        }
    }

    @OnClick({R.id.code_get_btn, R.id.login_btn, R.id.login_back,R.id.switch_password_login,R.id.agreement_btn,R.id.agreement_secret_btn,R.id.check_box_layout})
    public void onClick(View view) {
        // Spaces are stripped only for the length checks: "   " is non-empty raw but strips to
        // length 0, so it is rejected.
        String phone_str = phone_input.getText().toString().trim().replace(" ", "");//手机号
        switch (view.getId()) {
            case R.id.code_get_btn://获取验证码
                if (TextUtils.isEmpty(phone_input.getText().toString()) || phone_str.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The countdown starts only when getVerifyCodeSuccess is called back; on failure
                // the button stays clickable.
                presenter.getVerifyCode(phone_str,"1");//获取验证码
                break;
            case R.id.login_btn:
                if (TextUtils.isEmpty(phone_input.getText().toString()) || phone_str.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code_input.getText().toString()) || code_input.getText().toString().length() < 4) {
                    showToast("请输入至少4位验证码");
                    return;
                }
                // The phone is sent stripped of spaces but the code exactly as typed, untrimmed.
                presenter.login(phone_str,code_input.getText().toString(),"","1");//登录验证码
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.switch_password_login:
                ARouter.getInstance().build("/login/activity/PasswordLoginActivity").navigation();
                finish();
                break;
            case R.id.agreement_btn://协议
                ARouter.getInstance().build("/bridge/activity/WebViewActivity")
                        .withString("url", Constant.HOST + "agreement/service/index.html")
                        .navigation();
                break;
            case R.id.agreement_secret_btn://隐私协议
                ARouter.getInstance().build("/bridge/activity/WebViewActivity")
                        .withString("url", Constant.HOST + "agreement/privacy/index.html")
                        .navigation();
                break;
            case R.id.check_box_layout:
                // Toggling fires onCheckedChanged, so unticking this way also clears the phone
                // field.
                agreement_check_box.setChecked(!agreement_check_box.isChecked());
                break;
        }

    }

    //点击验证码之后，执行倒计时功能
    private void code_get_success() {
        // Cancels any earlier countdown so two timers never write to the button at once.
        if (timer != null) {
            timer.cancel();
        }
        //设置倒计时
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                set_code_button_time(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                set_code_button_can_click();
            }
        };
        timer.start();
    }

    private void set_code_button_can_click() {
        time_left = 0;
        code_get_btn.setClickable(true);
        code_get_btn.setText("获取验证码");
    }

    private void set_code_button_time(long millisUntilFinished) {
        time_left = millisUntilFinished / 1000;
        code_get_btn.setText("" + time_left + "s");
        // Made unclickable again on every tick, so the button stays disabled until onFinish
        // re-enables it.
        code_get_btn.setClickable(false);
    }


    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and the handler callbacks keeps them from touching views after the
        // activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getVerifyCodeSuccess() {
        code_get_success();
    }

    @Override
    public void getVerifyCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void loginSuccess(LoginMessage loginMessage) {
        showToast("登录成功");
        try {
            // A failure while saving the user info is only printed; the token and account below
            // are still stored.
            UtilCollection.save_user_message(mContext, loginMessage.getUserInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.getInstance().put("token_key",loginMessage.getToken());
        // Stores the raw text, spaces included; init() and confirm() write it back into the field
        // later.
        SPUtils.getInstance().put("account_key",phone_input.getText().toString());
        RxBusUtil.getInstanceBus().post("login_update");
        //判断该集合是否存在首页
        boolean have_main_page = false;
        // Unlike enterHome(), this counts every listed activity, including the push-notification
        // one.
        if (MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1) {
            have_main_page = true;
        }
        if (!have_main_page) {
            //进入首页
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }
        finish();
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }
}
