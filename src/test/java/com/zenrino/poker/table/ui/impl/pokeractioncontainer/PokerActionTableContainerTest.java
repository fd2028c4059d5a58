/*
 * Plain JUnit test using a recording handler that keeps the last proposal it received and logs
 * attach and detach calls. The container holds two handlers of different types, and proposals
 * arrive as an array indexed by proposal-type ordinal. Each handler is expected to get only the
 * entry in its own type's slot, and repeated attach or detach calls are expected to reach the
 * handlers once.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A game's action area: each handler gets its own slot's proposal, and is attached once and detached once. */
public class PokerActionTableContainerTest {

    /**
     * Test handler: its type is fixed at construction, and events keep the order of calls.
     */
    private static class Handler implements PokerActionTableContainer.IHandler {
        final TableActionProposalType type;
        final List<String> events = new ArrayList<>();
        ITableActionProposal proposal;

        Handler(TableActionProposalType type) {
            this.type = type;
        }

        @Override
        public TableActionProposalType type() {
            return type;
        }

        @Override
        public void attached(IPokerActionTableViewProvider provider) {
            events.add("attached");
        }

        @Override
        public void detached() {
            events.add("detached");
        }

        @Override
        public void handleProposal(ITableActionProposal proposal) {
            this.proposal = proposal;
        }
    }

    @Test
    public void proposalsGoToTheirHandlerAndAttachingHappensOnce() {
        Handler toaster = new Handler(TableActionProposalType.TOASTER);
        Handler status = new Handler(TableActionProposalType.TURN_AREA_STATUS);
        PokerActionTableContainer container = new PokerActionTableContainer(toaster, status);
        // One slot per proposal type, filled by the type's ordinal.
        ITableActionProposal[] slots = new ITableActionProposal[TableActionProposalType.values().length];
        TableActionStatusMessageProposal message = new TableActionStatusMessageProposal("t-1", TableActionProposalType.TOASTER, "Hand 2 starts");
        slots[TableActionProposalType.TOASTER.ordinal()] = message;

        container.proposeUserAction(slots);
        assertSame(message, toaster.proposal);
        // The status slot is empty, so the status handler is left without a proposal.
        assertNull(status.proposal);

        // Every provider method returns null, which is enough because the test handler never uses
        // the provider.
        IPokerActionTableViewProvider provider = (IPokerActionTableViewProvider) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IPokerActionTableViewProvider.class}, (p, m, a) -> null);
        container.attach(provider);
        // The second attach adds no event, so a container already attached does not attach its
        // handlers again.
        container.attach(provider);
        container.detach();
        // Likewise, the second detach adds no event.
        container.detach();
        assertEquals(List.of("attached", "detached"), toaster.events);

        // A shorter list (or none) leaves the handlers without a proposal.
        container.proposeUserAction(null);
        // The toaster's field still held the earlier message, so this passes only if the handler
        // is actually called with null.
        assertNull(toaster.proposal);
    }
}
