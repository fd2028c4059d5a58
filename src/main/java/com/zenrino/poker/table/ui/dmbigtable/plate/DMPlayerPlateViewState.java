/*
 * A deal-making seat made of several views (the plate and its chip-count panel): each is shown,
 * hidden and bound to the player's position in the deal together.
 */
package com.zenrino.poker.table.ui.dmbigtable.plate;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

import java.util.ArrayList;
import java.util.List;

public class DMPlayerPlateViewState implements IDMPlayerPlateViewState {

    public interface IDMPlayerPlateView {
        void setPlateVisible(boolean visible);
        void attachData(DealMakingDetailsVo dealMakingDetailsVo, int position);
    }

    private final List<IDMPlayerPlateView> plateViews;

    public DMPlayerPlateViewState(List<IDMPlayerPlateView> plateViews) {
        this.plateViews = new ArrayList<>(plateViews);
    }

    @Override
    public void setDMSeatVisible(boolean visible) {
        for (IDMPlayerPlateView view : plateViews) {
            if (view != null) {
                view.setPlateVisible(visible);
            }
        }
    }

    @Override
    public void attachToData(DealMakingDetailsVo dealMakingDetailsVo, int position) {
        for (IDMPlayerPlateView view : plateViews) {
            if (view != null) {
                view.attachData(dealMakingDetailsVo, position);
            }
        }
    }
}
