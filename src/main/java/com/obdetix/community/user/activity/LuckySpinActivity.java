/*
 * Runs a prize-wheel screen. The presenter loads prizes into a 3-column grid, and tapping the
 * start cell asks the presenter for a draw while a Handler loop moves a highlight around the
 * grid's outer ring every 150 ms. The draw result from raffleSuccess sets prizeId and prizeSelect.
 * The loop counts each time the highlight lands on that prize, stops on the third, and then shows
 * the award dialog. The click handler, the Handler and the presenter callbacks share canStart,
 * index, prizeId and turnsIndex, which are reset together on each start, and a failed draw stops
 * the loop and clears the highlight.
 */
package com.obdetix.community.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.user.adapter.LuckySpinAdapter;
import com.obdetix.community.user.bean.LuckySpinMessage;
import com.obdetix.community.user.bean.RaffleNumMessage;
import com.obdetix.community.user.contract.LuckySpinContract;
import com.obdetix.community.user.presenter.LuckySpinPresenter;
import com.obdetix.community.user.widget.LuckySpinDialog;

import java.util.ArrayList;
import java.util.List;

public class LuckySpinActivity extends BaseActivity<LuckySpinPresenter> implements LuckySpinContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.count)
    TextView count;

    /**
     * Backing list for the adapter; the presenter's prizes are appended here with one extra entry
     * at position 4.
     */
    private List<LuckySpinMessage> list = new ArrayList<>();

    private LuckySpinAdapter adapter;

    /**
     * The only message code the Handler acts on; each one moves the highlight by one cell.
     */
    static final int UPDATE_FLAG = 0x01;

    @Override
    public int setLayout() {
        return R.layout.lucky_spin_activity;
    }

    LuckySpinDialog commonDialog;

    @Override
    protected void initView() {

    }

    /**
     * False from a start tap until the loop stops or the draw fails, so repeated taps don't start
     * a second loop or a second draw.
     */
    boolean canStart = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }

    /**
     * Dropping every pending message ends the loop, because each tick schedules the next one
     * itself.
     */
    private void stop_lucky_spin(){
        mHandler.removeCallbacksAndMessages(null);
        canStart = true;
    }

    //使用Handler
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == UPDATE_FLAG) {
                update_list(false);
                index++;
                // turnsIndex only grows on ticks whose cell id equals prizeId, which raffleSuccess
                // sets from the draw result, so the wheel keeps turning while the draw is pending.
                if (turnsIndex > 2){
                    stop_lucky_spin();
                    showAwardDialog();
                }else {
                    // Schedules the next tick 150 ms later; the loop continues only through this
                    // call.
                    mHandler.sendEmptyMessageDelayed(UPDATE_FLAG,150);
                }
            }
        }

    };

    /**
     * Number of ticks since the start tap; it is taken modulo 8 to pick a ring position.
     */
    int index = 0;

    /**
     * Grid positions of the outer ring in clockwise order for a 3-column grid, skipping the centre
     * cell 4.
     */
    int [] select_array = {0,1,2,5,8,7,6,3};

    String prizeId = "";

    /**
     * How many times the highlight has rested on the drawn prize during the current spin.
     */
    int turnsIndex = 0;

    /**
     * With is_reset false, this selects only the cell at ring position index % 8 and unselects the
     * rest; for example, index 10 gives j = 2 and cell 2, and index 11 gives cell 5. With is_reset
     * true, every cell is unselected. The prize check looks at the same ring cell for each i, so
     * turnsIndex grows by at most one per call.
     */
    private void update_list(boolean is_reset){

        boolean last = false;

        for(int i = 0;i<list.size();i++){
            if(!is_reset){
                int j = index%8;
                list.get(i).setSelect(i == select_array[j]);
                if (prizeId.equals(list.get(select_array[j]).getId())){
                    last = true;
                }
            }else {
                list.get(i).setSelect(false);
            }
        }

        if (last){
            turnsIndex++;
        }

        // The whole grid is redrawn, since one tick changes both the old and the new highlighted
        // cell.
        adapter.notifyDataSetChanged();

    }

    /**
     * Sets up the grid and the start-button handler, then asks the presenter for the prize list
     * and the remaining draw count.
     */
    private void init() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LuckySpinAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.start_btn:
                        if (canStart){
                            // The draw request and the animation start together; the result
                            // arrives later through raffleSuccess or raffleFail.
                            presenter.raffle();
                            canStart = false;
                            // Spin state is reset before the first tick, which is sent at once
                            // rather than delayed.
                            index = 0;
                            prizeId = "";
                            turnsIndex = 0;
                            mHandler.sendEmptyMessage(UPDATE_FLAG);
                        }
                        break;
                }
            }
        });

        getInteractPrizeList();
        presenter.queryUserRaffleNum();
    }

    private void getInteractPrizeList(){
        presenter.getInteractPrizeList();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });


    }

    LuckySpinMessage prizeSelect;

    private void showAwardDialog(){
        // Nothing is shown when no draw has succeeded yet.
        if (prizeSelect == null)return;
        commonDialog = new LuckySpinDialog(mContext,"抽中"+prizeSelect.getPrizeName(),"去提现","接着抽奖",prizeSelect.getPrizeType());
        // cancel dismisses the dialog and opens the prize-list route; confirm only dismisses it.
        commonDialog.setOnChooseListener(new LuckySpinDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
                ARouter.getInstance().build("/user/activity/PrizeListActivity").navigation();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected LuckySpinPresenter createPresenter() {
        return new LuckySpinPresenter();
    }

    @OnClick({R.id.query_prize_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.query_prize_layout:
                ARouter.getInstance().build("/user/activity/PrizeListActivity").navigation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getInteractPrizeListSuccess(List<LuckySpinMessage> message) {
        // Inserts an extra entry with id -100 at index 4, the grid centre that the ring never
        // visits. This needs at least four prizes, since add at index 4 fails on a shorter list.
        if (message != null) {
            LuckySpinMessage message1 = new LuckySpinMessage();
            message1.setId("-100");

            message.add(4,message1);

            list.addAll(message);
            adapter.setNewData(list);
        }
    }

    @Override
    public void getInteractPrizeListFail(String message) {
        showToast(message);
    }

    @Override
    public void raffleSuccess(LuckySpinMessage luckySpinMessage) {
        // Refreshes the remaining-count label, then stores the drawn prize so the running loop can
        // find it and the dialog can show it.
        presenter.queryUserRaffleNum();
        prizeId = luckySpinMessage.getId();
        prizeSelect = luckySpinMessage;
    }

    @Override
    public void raffleFail(String message) {
        // Stops the loop and clears the highlight, so the grid is left with no selected cell.
        stop_lucky_spin();
        update_list(true);
        showToast(message);
    }

    @Override
    public void queryUserRaffleNumSuccess(RaffleNumMessage raffleNumMessage) {
        count.setText("剩余抽奖次数："+raffleNumMessage.getUserRaffleNum());
    }

    @Override
    public void queryUserRaffleNumFail(String message) {
        // Any failure of the count query shows a count of zero.
        count.setText("剩余抽奖次数：0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so that none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
