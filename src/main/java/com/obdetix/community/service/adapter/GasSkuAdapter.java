/*
 * Lets the user pick quantities for a list of gas SKUs. A TextWatcher ties each row's number field
 * to its ChildCommodityMessage, so typing or tapping plus and minus keeps the item's count in step
 * with the text. Each tap vibrates for 100 ms. update_product_number writes the count and restyles
 * the minus icon and text colour. The watcher stored in the field's tag is swapped on every bind,
 * so a reused row stops writing into its former item.
 */
package com.obdetix.community.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.util.UtilCollection;

import java.util.List;

public class GasSkuAdapter extends BaseQuickAdapter<ChildCommodityMessage, BaseViewHolder> {

    /**
     * Fetched again on every bind and read by the click listeners when a button is tapped.
     */
    Vibrator mVibrator;

    public GasSkuAdapter(List<ChildCommodityMessage> skuMessages) {
        super(R.layout.gas_sku_item, skuMessages);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChildCommodityMessage item) {

        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        final TextView number_input = helper.getView(R.id.number_input);
        TextView price = helper.getView(R.id.price);
        TextView name = helper.getView(R.id.name);

        final ImageView add = helper.getView(R.id.add);
        final ImageView sub = helper.getView(R.id.sub);
        View add_layout = helper.getView(R.id.add_layout);
        View sub_layout = helper.getView(R.id.sub_layout);

        price.setText(UtilCollection.format_point(item.getGoodsSkuPrice()) + "元/瓶");
        String spec = "";
        for (String str : item.getSkuDetailValueArr()) {
            spec += str;
        }
        name.setText(item.getGoodsName()+spec);

        // The old watcher must be removed before the first update below. Otherwise writing this
        // item's count would overwrite the count of the item this recycled row showed before.
        if (number_input.getTag() instanceof TextWatcher) {
            number_input.removeTextChangedListener((TextWatcher) number_input.getTag());
        }

        // No watcher is attached at this point, so the first text does not call setNum. Later
        // button taps run after the watcher is added, so they do update the item.
        update_product_number(sub, number_input, "" + item.getNum());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores 0. For example, tapping minus from 2 sets the text to "1"
                // and the item's count to 1.
                item.setNum(s.length() == 0 ? 0 : Integer.valueOf(s.toString()));
            }
        };

        sub_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mVibrator.vibrate(100);

                // The watcher keeps the item's count equal to the number shown (0 for an empty
                // field), so both buttons start from it.
                int num = item.getNum();
                if (num > 0) {
                    num--;
                }
                // Minus stops at 0, so repeated taps on a zero row keep showing "0".
                update_product_number(sub, number_input, "" + num);
            }
        });
        add_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mVibrator.vibrate(100);


                int num = item.getNum();
                num++;
                update_product_number(sub, number_input, "" + num);
            }
        });
        number_input.addTextChangedListener(textWatcher);
        number_input.setTag(textWatcher);


    }

    private void update_product_number(ImageView sub, TextView number_input, String num) {
        number_input.setText(num);

        // A count of "0" shows the disabled minus icon and black text. Any other count shows the
        // normal icon and the subject colour.
        if ("0".equals(num)) {
            sub.setImageResource(R.mipmap.icon_sub_sku_unable);
            number_input.setTextColor(Color.parseColor("#000000"));
        } else {
            sub.setImageResource(R.mipmap.icon_sub_sku);
            number_input.setTextColor(mContext.getResources().getColor(R.color.subject_color));
        }
    }
}
