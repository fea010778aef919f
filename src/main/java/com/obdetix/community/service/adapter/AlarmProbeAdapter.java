/*
 * Edits a list of probes in place. Each row's two text fields get TextWatchers that copy every
 * edit back into that row's AlarmProbeMessage, so the list given to the constructor holds the
 * typed values. The watcher attached to a field is kept in the field's tag so it can be detached
 * when the row view is reused. The delete button is only registered as a child click, and the host
 * decides what happens.
 */
package com.obdetix.community.service.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.AlarmProbeMessage;

import java.util.List;

public class AlarmProbeAdapter extends BaseQuickAdapter<AlarmProbeMessage, BaseViewHolder> {

    public AlarmProbeAdapter(List<AlarmProbeMessage> probeMessages) {
        super(R.layout.alarm_probe_item, probeMessages);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlarmProbeMessage item) {
        helper.addOnClickListener(R.id.delete_item);

        TextWatcher probeNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProbeNumber(s.toString());
            }
        };
        EditText probeNumberTxt = helper.getView(R.id.probeNumberTxt);
        // The previous row's watcher must be detached before setText. Otherwise the new item's
        // number would be written into the item this recycled view showed last.
        if (probeNumberTxt.getTag() instanceof TextWatcher) {
            probeNumberTxt.removeTextChangedListener((TextWatcher) probeNumberTxt.getTag());
        }
        // The new watcher is attached only after setText, so filling the field does not call
        // setProbeNumber.
        probeNumberTxt.setText(item.getProbeNumber()+"");
        probeNumberTxt.addTextChangedListener(probeNumberTextWatcher);
        probeNumberTxt.setTag(probeNumberTextWatcher);

        TextWatcher probeLocationTxtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInstallPosition(s.toString());
            }
        };
        EditText probeLocationTxt = helper.getView(R.id.probeLocationTxt);
        if (probeLocationTxt.getTag() instanceof TextWatcher) {
            probeLocationTxt.removeTextChangedListener((TextWatcher) probeLocationTxt.getTag());
        }
        probeLocationTxt.setText(item.getInstallPosition()+"");
        probeLocationTxt.addTextChangedListener(probeLocationTxtTextWatcher);
        probeLocationTxt.setTag(probeLocationTxtTextWatcher);

    }
}
