/*
 * The layer over the portrait table that chips, the dealer button and cards fly on. It knows the
 * pieces they fly between: the main pot, the table centre, the virtual centre the cards are dealt
 * from, and per placeholder (0 to 8, 5 is the own seat) the bet, the dealer button and the card
 * backs. A piece is put in animation mode while something flies to or from it, so what the table
 * sets meanwhile shows once the flight has landed.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.poker.table.vo.PokerLong;

import java.util.ArrayList;
import java.util.List;

public class PortBigTableChipsAnimationLayerView extends FrameLayout {

    public static final int OWN_SEAT = 5;
    private static final int PLACEHOLDERS = 10;
    private static final long CHIPS_DURATION = 400L;

    private IPlayerPlateAnimationElement mainPot;
    private IPlayerPlateAnimationElement tableCenter;
    private IPlayerPlateAnimationElement virtualCenter;
    private final IPlayerPlateAnimationElement[] seatBets = new IPlayerPlateAnimationElement[PLACEHOLDERS];
    private final IPlayerPlateAnimationElement[] dealerButtons = new IPlayerPlateAnimationElement[PLACEHOLDERS];
    private final IPlayerPlateAnimationElement[] backCards = new IPlayerPlateAnimationElement[PLACEHOLDERS];

    /** The order cards are dealt round the table (moveCardsToCenter); null deals in placeholder order. */
    private int[] dealingOrder;
    private int cardBackResId = R.drawable.table_big_card_back;
    private final List<BigTableChipsAnimation> running = new ArrayList<>();

    public PortBigTableChipsAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerMainPot(IPlayerPlateAnimationElement pot) {
        mainPot = pot;
    }

    public void registerForTableCenter(IPlayerPlateAnimationElement center) {
        tableCenter = center;
    }

    public void registerForVirtualCenter(IPlayerPlateAnimationElement center) {
        virtualCenter = center;
    }

    public void registerSeatViewHolder(int seat, IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton, IPlayerPlateAnimationElement cards) {
        seatBets[seat] = bet;
        dealerButtons[seat] = dealerButton;
        backCards[seat] = cards;
    }

    public void registerOwnSeatViewHolder(IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton, IPlayerPlateAnimationElement cards) {
        registerSeatViewHolder(OWN_SEAT, bet, dealerButton, cards);
    }

    /** The placeholders in the order the cards go round the table from the virtual centre. */
    public void moveCardsToCenter(int[] seatingPositions) {
        dealingOrder = seatingPositions;
    }

    /** Lands every flight at once and takes the flying pieces off the layer. */
    public void resetCardsPosition() {
        for (BigTableChipsAnimation animation : new ArrayList<>(running)) {
            animation.cancel();
        }
        running.clear();
    }

    /** The card back the flying cards show. */
    public void changeCardStyle(GameOptions gameOptions) {
        if (gameOptions == GameOptions.CARD_BACK_ONE) {
            cardBackResId = R.drawable.table_big_card_back_red;
        } else if (gameOptions == GameOptions.CARD_BACK_TWO) {
            cardBackResId = R.drawable.card2_blue_floral;
        }
    }

    /** The dealer button flies from the old dealer's place to the new one's. */
    public BigTableChipsAnimation moveDealerButton(int fromSeat, int toSeat, int ownSeat) {
        BigTableChipsAnimation animation = newAnimation(CHIPS_DURATION);
        if (fromSeat != toSeat && inRange(fromSeat) && inRange(toSeat) && dealerButtons[fromSeat] != null && dealerButtons[toSeat] != null) {
            fly(animation, R.drawable.table_dealer_button, dealerButtons[fromSeat], dealerButtons[toSeat], 1f, 0, dealerButtons[toSeat]);
        }
        return start(animation);
    }

    /** Every seat's bet (by placeholder, null for none) flies into the main pot. */
    public BigTableChipsAnimation moveChipsToPot(PokerLong[] chipsToPot, int ownSeat) {
        BigTableChipsAnimation animation = newAnimation(CHIPS_DURATION);
        for (int seat = 0; seat < chipsToPot.length && seat < PLACEHOLDERS; seat++) {
            if (chipsToPot[seat] != null && chipsToPot[seat].value > 0 && seatBets[seat] != null && mainPot != null) {
                fly(animation, R.drawable.table_bet_chips_0, seatBets[seat], mainPot, 1f, 0, seatBets[seat], mainPot);
            }
        }
        return start(animation);
    }

    /** The main pot flies to every winner (by placeholder, null for none). */
    public BigTableChipsAnimation moveChipsFromPot(PokerLong[] chipsFromPot, int ownSeat) {
        BigTableChipsAnimation animation = newAnimation(CHIPS_DURATION);
        for (int seat = 0; seat < chipsFromPot.length && seat < PLACEHOLDERS; seat++) {
            if (chipsFromPot[seat] != null && seatBets[seat] != null && mainPot != null) {
                fly(animation, R.drawable.table_bet_chips_0, mainPot, seatBets[seat], 1f, 0, mainPot, seatBets[seat]);
            }
        }
        return start(animation);
    }

    /**
     * Deals the pocket cards: a card flies from the virtual centre to each seat's cards in turn
     * (durationMs apart), shrinking to 1/scale; the seat's cards show when it lands.
     */
    public BigTableChipsAnimation animatePocketCards(List<Integer> seats, float scale, int durationMs) {
        BigTableChipsAnimation animation = newAnimation(durationMs);
        int turn = 0;
        for (int seat : dealingOrder()) {
            if (!seats.contains(seat) || backCards[seat] == null || virtualCenter == null)
                continue;
            fly(animation, cardBackResId, virtualCenter, backCards[seat], 1f / scale, (long) turn * durationMs, backCards[seat]);
            turn++;
        }
        return start(animation);
    }

    /** A folding seat's cards fly to the table centre, growing to scale, and are gone. */
    public BigTableChipsAnimation animateExhibitCards(int seat, float scale, int durationMs) {
        BigTableChipsAnimation animation = newAnimation(durationMs);
        if (inRange(seat) && backCards[seat] != null && tableCenter != null) {
            fly(animation, cardBackResId, backCards[seat], tableCenter, scale, 0, backCards[seat]);
        }
        return start(animation);
    }

    private List<Integer> dealingOrder() {
        List<Integer> order = new ArrayList<>();
        if (dealingOrder != null) {
            for (int seat : dealingOrder) {
                order.add(seat);
            }
        }
        for (int seat = 0; seat < PLACEHOLDERS; seat++) {
            if (!order.contains(seat))
                order.add(seat);
        }
        return order;
    }

    private static boolean inRange(int seat) {
        return seat >= 0 && seat < PLACEHOLDERS;
    }

    private BigTableChipsAnimation newAnimation(long duration) {
        final BigTableChipsAnimation animation = new BigTableChipsAnimation(this, duration);
        animation.addListener(new BigTableChipsAnimation.Listener() {
            @Override
            public void onComplete(BigTableChipsAnimation done) {
                running.remove(done);
            }
        });
        return animation;
    }

    private BigTableChipsAnimation start(BigTableChipsAnimation animation) {
        running.add(animation);
        animation.start();
        return animation;
    }

    /**
     * One image flies between the anchors of two pieces; the pieces held stay in animation mode
     * until the animation ends and then show what the table set meanwhile.
     */
    private void fly(BigTableChipsAnimation animation, int drawableRes, IPlayerPlateAnimationElement from, IPlayerPlateAnimationElement to,
                     float endScale, long delayMs, final IPlayerPlateAnimationElement... held) {
        BasePointF start = new BasePointF();
        BasePointF end = new BasePointF();
        if (!from.getAnimationAchor(start) || !to.getAnimationAchor(end))
            return;
        for (IPlayerPlateAnimationElement element : held) {
            element.setAnimationMode(true);
        }
        int size = getResources().getDimensionPixelSize(R.dimen.ptm_flying_chip_size);
        animation.addFlight(drawableRes, size, start, end, endScale, delayMs);
        animation.addListener(new BigTableChipsAnimation.Listener() {
            @Override
            public void onComplete(BigTableChipsAnimation done) {
                for (IPlayerPlateAnimationElement element : held) {
                    element.setAnimationMode(false);
                }
            }
        });
    }
}
