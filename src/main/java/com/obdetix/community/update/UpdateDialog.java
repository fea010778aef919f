package com.obdetix.community.update;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.CommonDialog;

/**
 * Tells of a new version with its notes. A forced update (forceUpdate 1) offers no way to ignore
 * it and cannot be dismissed. The listener dismisses the dialog.
 */
public class UpdateDialog extends CommonDialog {

    private final int forceUpdate;

    public UpdateDialog(Context context, String msg, String cancel, String confirm, int forceUpdate) {
        super(context, msg, cancel, confirm);
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(forceUpdate != 1);
        setCanceledOnTouchOutside(false);
        if (forceUpdate == 1) {
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        super.setOnChooseListener(onChooseListener);
    }

    public interface OnChooseListener extends CommonDialog.OnChooseListener {
    }
}
