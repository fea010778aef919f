/*
 * Defines the roles for the prize wheel: loading the prize list, drawing once and reading the
 * raffle count. Each model method gets only the View, because the token is read inside the model,
 * and each answers through its own Success or Fail pair.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.LuckySpinMessage;
import com.obdetix.community.user.bean.RaffleNumMessage;

import java.util.List;

public interface LuckySpinContract {
    interface Model extends IBaseModel{
        void getInteractPrizeList(View mView);

        /**
         * Unlike getInteractPrizeList, a successful draw returns a single LuckySpinMessage rather
         * than a list.
         */
        void raffle(View mView);

        void queryUserRaffleNum(View mView);
    }

    interface View extends IBaseView{

        void getInteractPrizeListSuccess(List<LuckySpinMessage> content);

        void getInteractPrizeListFail(String err);

        void raffleSuccess(LuckySpinMessage content);

        void raffleFail(String err);

        void queryUserRaffleNumSuccess(RaffleNumMessage content);

        void queryUserRaffleNumFail(String err);
    }

    interface Presenter{
        void getInteractPrizeList();

        void raffle();

        void queryUserRaffleNum();
    }
}
