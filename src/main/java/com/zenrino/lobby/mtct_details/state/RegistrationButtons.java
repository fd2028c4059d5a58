/*
 * The register and unregister buttons of a details page: each shows when it applies (see
 * LobbyDetailsCells.canRegister and canUnRegister). A button disabled while its request runs is
 * enabled again once the data hides it, so it works when it shows again.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngOverviewContainer;

final class RegistrationButtons {

    private boolean registrationEnabled = true;
    private boolean unRegistrationEnabled = true;

    void update(ILobbyDetailsSngOverviewContainer container, AppContext appContext, PGMtctLobbyEntry entry) {
        boolean canRegister = LobbyDetailsCells.canRegister(appContext, entry);
        boolean canUnRegister = LobbyDetailsCells.canUnRegister(appContext, entry);
        if (!canRegister) {
            registrationEnabled = true;
        }
        if (!canUnRegister) {
            unRegistrationEnabled = true;
        }
        container.setRegistrationButtonVisible(canRegister);
        container.setRegistrationButtonEnabled(registrationEnabled);
        container.setUnRegistrationButtonVisible(canUnRegister);
        container.setUnRegistrationButtonEnabled(unRegistrationEnabled);
    }

    void setRegistrationEnabled(ILobbyDetailsSngOverviewContainer container, boolean enabled) {
        registrationEnabled = enabled;
        if (container != null) {
            container.setRegistrationButtonEnabled(enabled);
        }
    }

    void setUnRegistrationEnabled(ILobbyDetailsSngOverviewContainer container, boolean enabled) {
        unRegistrationEnabled = enabled;
        if (container != null) {
            container.setUnRegistrationButtonEnabled(enabled);
        }
    }
}
