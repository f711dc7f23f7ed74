/*
 * Drives the barcode pager view from TmxTicketBarcodePagerModel. On start and on ticket swaps it
 * sends the filtered ticket list, the start page and the background. On page changes it refreshes
 * only the background, and on start it may also show the time-sync modal.
 */
package com.dranotix.tickets.event_tickets;

import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;

import java.util.List;

public final class TmxTicketBarcodePagerPresenter extends BasePresenter<TmxTicketBarcodePagerContract.View> implements TmxTicketBarcodePagerContract.Presenter {

    public TmxTicketBarcodePagerModel mModel;

    public TmxTicketBarcodePagerPresenter(TmxTicketBarcodePagerModel model) {
        mModel = model;
    }

    @Override
    public void start() {
        int startPosition = mModel.getStartPositionForBarcode();
        getView().displayTickets(mModel.getTicketsAvailableToRenderBarcode(), startPosition);
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(startPosition));
        showTOTPModalIfNeeded();
    }

    @Override
    public void swapTickets(List<EventTicket> allTickets, int currentPosition) {
        mModel.swapTickets(allTickets);
        // Keeps the page the user is currently viewing.
        int newPosition = currentPosition;
        getView().displayTickets(mModel.getTicketsAvailableToRenderBarcode(), newPosition);
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(newPosition));
    }

    @Override
    public void pageChanged(int newPosition) {
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(newPosition));
    }

    @Override
    public int getCurrentTicketIndex(int currentPosition) {
        return mModel.getCurrentTicketPosition(currentPosition);
    }

    /**
     * Saves the popup time and clears the flag before showing the modal, so later checks return
     * false for 30 minutes and until the flag is set again.
     */
    public final void showTOTPModalIfNeeded() {
        if (mModel.needShowTOTPPopup()) {
            mModel.saveNtpPopupTime();
            mModel.clearTimeBeenChangedFlag();
            getView().showTOTPModal();
        }
    }
}
