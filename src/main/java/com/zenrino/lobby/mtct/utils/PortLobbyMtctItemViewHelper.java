/*
 * Fills a tournament row through its ItemView: name, buy-in, players, game type, the ticket and
 * bounty icons, and the players ring whose colours tell the status apart (registering, late
 * registration, complete or paused). Colours (C) and icons (D) come as the row's resources.
 */
package com.zenrino.lobby.mtct.utils;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.utils.NumberFormatter;

import java.text.DateFormat;
import java.util.Date;

/**
 * Binds one row view to one set of colours and icons; setupViewWithData can be called again for
 * each entry the row shows, and every call sets the same view properties afresh, so those
 * properties keep nothing from the entry shown before.
 */
public class PortLobbyMtctItemViewHelper<C, D> {

    public interface ItemView<C, D> {
        void setTimeInformationText(String text);

        void setTimeProgressText(String text);

        void setTimeProgressTextColor(C color);

        void setTimeProgressValue(float progress);

        void setIcon(D icon);

        void setTimeProgressLineColors(C fromRes, C toRes);

        void setIconVisible(boolean visible);

        void setBuyInText(String text);

        void setTableNameText(String text);

        void setParticipantText(String text);

        void setTicket(D ticket);

        void setTicketVisible(boolean visible);

        void setGameTypeText(String text, boolean visible);

        void setSubLiquidityType(int type);
    }

    /**
     * Holds the row's resources: the three progress colours and three text colours are picked by
     * status (default, late registration, complete or paused), and the three icons are picked by
     * buy-in and bounty type.
     */
    public static class ItemViewColors<C, D> {
        final C progressBackground;
        final C progress;
        final C progressLateReg;
        final C progressCompletePaused;
        final C text;
        final C textLateReg;
        final C textCompletePaused;
        final D ticketIcon;
        final D progressiveBountyIcon;
        final D regularBountyIcon;

        public ItemViewColors(C progressBackground, C progress, C progressLateReg, C progressCompletePaused, C text, C textLateReg,
                              C textCompletePaused, D ticketIcon, D progressiveBountyIcon, D regularBountyIcon) {
            this.progressBackground = progressBackground;
            this.progress = progress;
            this.progressLateReg = progressLateReg;
            this.progressCompletePaused = progressCompletePaused;
            this.text = text;
            this.textLateReg = textLateReg;
            this.textCompletePaused = textCompletePaused;
            this.ticketIcon = ticketIcon;
            this.progressiveBountyIcon = progressiveBountyIcon;
            this.regularBountyIcon = regularBountyIcon;
        }
    }

    private final ItemView<C, D> view;
    private final ItemViewColors<C, D> colors;

    public PortLobbyMtctItemViewHelper(ItemView<C, D> view, ItemViewColors<C, D> colors) {
        this.view = view;
        this.colors = colors;
    }

    public void setupViewWithData(PGMtctLobbyEntry entry, NumberFormatter formatter) {
        view.setTableNameText(entry.getEntryName());
        view.setBuyInText(entry.makeBuyInText(formatter, false));
        view.setParticipantText(entry.getNoOfParticipants() + "/" + entry.getMaxParticipantCount());
        view.setGameTypeText(entry.getShortFormOfGameTypeWithLimit(), true);
        // The start time is read as milliseconds since the epoch and shown in the device locale's
        // short time style, so in a US locale a start at half past eight in the evening reads
        // "8:30 PM".
        view.setTimeInformationText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(entry.getStartTime())));

        final MtctBuyInType buyInType = entry.getTemplate().buyInType;
        // The ticket icon is always set and only its visibility changes: shown for TICKET,
        // CASH_OR_TICKET and TICKET_ONLY, hidden for CASH and any other buy-in type.
        view.setTicket(colors.ticketIcon);
        view.setTicketVisible(buyInType == MtctBuyInType.TICKET || buyInType == MtctBuyInType.CASH_OR_TICKET || buyInType == MtctBuyInType.TICKET_ONLY);

        final MtctBountyType bounty = entry.getMtctBountyType();
        view.setIconVisible(bounty == MtctBountyType.PROGRESSIVE || bounty == MtctBountyType.REGULAR);
        // The icon is set even when it is hidden, so a tournament without bounty gets the regular
        // bounty icon but with the icon invisible.
        view.setIcon(bounty == MtctBountyType.PROGRESSIVE ? colors.progressiveBountyIcon : colors.regularBountyIcon);

        final MtctStatus status = entry.getMtctStatus();
        // Late registration counts only while the tournament runs. A running tournament with late
        // registration open gets the late-registration colours, a running one with it closed
        // counts as over, and so does a finished one; any other status, such as announced, keeps
        // the default colours.
        final boolean lateReg = status.isRunning() && entry.isLateRegistration();
        final boolean over = status.isFinished() || (status.isRunning() && !lateReg);
        // The line always starts at the background colour, and only its end colour follows the
        // status.
        view.setTimeProgressLineColors(colors.progressBackground, lateReg ? colors.progressLateReg : over ? colors.progressCompletePaused : colors.progress);
        view.setTimeProgressTextColor(lateReg ? colors.textLateReg : over ? colors.textCompletePaused : colors.text);
        view.setTimeProgressText(entry.getNoOfParticipants() + "/" + entry.getMaxParticipantCount());
        // The ring fills with the share of seats taken, as a float, so 45 of 180 players gives
        // 0.25; a maximum of zero gives an empty ring instead of dividing by zero.
        view.setTimeProgressValue(entry.getMaxParticipantCount() == 0 ? 0 : (float) entry.getNoOfParticipants() / entry.getMaxParticipantCount());
    }
}
