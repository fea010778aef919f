/*
 * Gives every screen one start-up order: layout, view binding, presenter attach, then initView(),
 * so initView can use both the views and the presenter. The presenter is detached on destroy. The
 * loading dialog is built on first use and then reused.
 */
package com.obdetix.community.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdetix.community.R;
import com.obdetix.community.databinding.DialogLoadingBinding;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, creates and attaches the presenter, then
 * calls initView(); offers toasts, a loading dialog and the soft keyboard.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected Context mContext;

    protected P presenter;

    private Dialog loadingDialog;

    private DialogLoadingBinding loadingBinding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set first, since ButterKnife.bind looks up the @BindView fields in it.
        setContentView(setLayout());
        ButterKnife.bind(this);
        // May return null; then nothing is attached, and onDestroy skips the detach.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }

    public abstract int setLayout();

    protected abstract void initView();

    protected abstract P createPresenter();

    /**
     * Safe from any thread; a null message shows nothing.
     */
    public void showToast(final String msg) {
        if (msg == null) {
            return;
        }
        // Off the main thread it reposts itself there and returns, so the Toast is always made on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showToast(msg));
            return;
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // Built once per activity; later calls only change the text, e.g. showLoading("Saving")
        // after showLoading("Loading") reuses the same dialog.
        if (loadingDialog == null) {
            loadingBinding = DialogLoadingBinding.inflate(getLayoutInflater());
            loadingDialog = new Dialog(this, R.style.MyDialog);
            loadingDialog.setContentView(loadingBinding.getRoot());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingBinding.msg.setText(msg);
        // A finishing activity's window may be gone, so the dialog is shown only while the
        // activity is not finishing. Unlike dismissLoading, this method does not move itself to
        // the main thread.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe from any thread.
     */
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::dismissLoading);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing before the window goes, then detaches so the
        // presenter's getView() returns null for late results.
        dismissLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
