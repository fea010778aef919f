/*
 * Runs a set-password screen for the stored account. The saved account is written into account_txt
 * after the listeners are attached, so the formatting watcher groups it. The code and password
 * watchers switch the submit button's background once both hold at least four characters. The code
 * button requests a verification code for the stripped 11-digit number, and the success callback
 * starts a 60-second countdown that blocks the button and shows the seconds left. Submitting sends
 * the code and password to the presenter. On success, user info is cleared, the stored token is
 * emptied, the account is saved, "login_update" is posted and the password login route opens.
 */
package com.obdetix.community.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.login.contract.SetPasswordContract;
import com.obdetix.community.login.presenter.SetPasswordPresenter;

public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract.View {


    @BindView(R.id.account_txt)
    TextView account_txt;
    @BindView(R.id.code_input)
    EditText code_input;
    @BindView(R.id.password_input)
    EditText password_input;
    @BindView(R.id.set_password_btn)
    TextView set_password_btn;
    @BindView(R.id.code_get_btn)
    TextView code_get_btn;

    /**
     * Holds the running countdown so a new request or onDestroy can cancel it; it is null until
     * the first code request succeeds.
     */
    CountDownTimer timer;

    Handler mHandler = new Handler();
    /**
     * Whole seconds shown on the code button, reset to 0 when the countdown ends.
     */
    long time_left = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();

        // Runs after add_listener, so this text goes through the formatting watcher.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))) {
            account_txt.setText(SPUtils.getInstance().getString("account_key"));
        }

    }

    private void add_listener() {

        // Formats the phone number into 3-4-4 digit groups separated by spaces
        account_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null || charSequence.length() == 0) return;

                StringBuilder sb = new StringBuilder();
                // Spaces survive only at indexes 3 and 8; any other space is dropped. A space is
                // inserted before the 4th and 9th kept characters unless one is already there. For
                // example, "13812345678" becomes "138 1234 5678".
                for (int index = 0; index < charSequence.length(); index++) {
                    if (index != 3 && index != 8 && charSequence.charAt(index) == ' ') {
                        continue;
                    } else {
                        sb.append(charSequence.charAt(index));
                        if ((sb.length() == 4) || (sb.length() == 9)) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }

                // The comparison ends the recursion: setText re-enters this watcher. A second pass
                // over "138 1234 5678" keeps both spaces, builds the same text and writes nothing.
                if (!sb.toString().equals(charSequence.toString())) {
                    char c = sb.charAt(i);
                    account_txt.setText(sb.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields must hold at least four raw characters; the password watcher applies
                // the same rule from its side.
                if (charSequence.length() >= 4 && password_input.getText().toString().length() >= 4) {
                    set_password_btn.setBackgroundResource(R.drawable.login_able_click_bkg);
                } else {
                    set_password_btn.setBackgroundResource(R.drawable.login_unable_click_bkg);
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
                if (charSequence.length() >= 4 &&  code_input.getText().toString().length() >= 4) {
                    set_password_btn.setBackgroundResource(R.drawable.login_able_click_bkg);
                } else {
                    set_password_btn.setBackgroundResource(R.drawable.login_unable_click_bkg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void init() {

    }

    @OnClick({R.id.code_get_btn, R.id.login_back, R.id.set_password_btn})
    public void onClick(View v) {
        // Removes the grouping spaces, so "138 1234 5678" becomes the 11 digits "13812345678" for
        // the length test.
        String phone = account_txt.getText().toString().trim().replace(" ", "");
        switch (v.getId()) {
            case R.id.code_get_btn:
                if (TextUtils.isEmpty(account_txt.getText().toString()) || phone.length() != 11) {
                    showToast("该手机号码不支持获取验证码");
                    return;
                }
                presenter.getVerifyCode(phone, "2");
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.set_password_btn:
                // Checks the password first, then the code; each failure shows a toast and returns
                // before the presenter is called.
                if (TextUtils.isEmpty(password_input.getText().toString()) || password_input.getText().toString().length() < 4) {
                    showToast("请输入至少4位密码");
                    return;
                }if (TextUtils.isEmpty(code_input.getText().toString()) || code_input.getText().toString().length() < 4) {
                    showToast("请输入至少4位验证码");
                    return;
                }
                // Only the code and password are sent; the phone number is not passed here.
                presenter.setPassWord(code_input.getText().toString(),password_input.getText().toString());
                break;
            default:
                break;
        }

    }


    private void code_get_success() {
        // Cancelling first keeps two timers from writing to the button at once.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms and ticks every 1000 ms; onFinish frees the button again.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                set_code_button_time(l);
            }

            @Override
            public void onFinish() {
                set_code_button_can_click();
            }
        }.start();
    }

    private void set_code_button_can_click() {
        time_left = 0;
        code_get_btn.setClickable(true);
        code_get_btn.setText("获取验证码");
    }

    private void set_code_button_time(long l0) {
        // Integer division truncates, so 45300 ms left gives 45 and the text "45s".
        time_left = (l0 / 1000);
        code_get_btn.setText(String.valueOf(time_left) + "s");
        code_get_btn.setClickable(false);
    }


    @Override
    public int setLayout() {
        return R.layout.set_password_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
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
    public void getVerifyCodeFail(String mes) {
        showToast(mes);
    }


    @Override
    public void setPassWordSuccess() {
        showToast("设置成功,请重新登录");
        try {
            // Clears the saved user info; an exception is only printed, so the token is still
            // emptied below.
            UtilCollection.save_user_message(mContext, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PasswordLoginActivity's enterHome treats any non-empty token as signed in, so emptying
        // it keeps the login screen opened next from closing itself.
        SPUtils.getInstance().put("token_key", "");
        // Stores account_txt's text with its grouping spaces; the login screen removes spaces
        // before its 11-digit test.
        SPUtils.getInstance().put("account_key", account_txt.getText().toString());
        RxBusUtil.getInstanceBus().post("login_update");
        ARouter.getInstance().build("/login/activity/PasswordLoginActivity").navigation();
        finish();
    }

    @Override
    public void setPassWordFail(String mes) {
        showToast(mes);
    }
}
