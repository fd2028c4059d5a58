/*
 * Builds the panel for adding a table in portrait big-table view. It shows up to three buttons
 * that reopen recently played tables, and a grid of game categories for starting something new.
 * onFinishInflate wires the views once. displayButtonView must then supply the callback, the
 * casino status and the recent-table data before any click arrives, because both click paths call
 * the stored listener. Button clicks report their slot index and the table entry held in the
 * button's tag. Grid clicks turn a game type id into the matching callback method.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.Adapter.PortTableAddOtherAdapter;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;

import java.lang.ref.WeakReference;

public class PortAddTableTilingView extends RelativeLayout implements View.OnClickListener, PortTableAddOtherAdapter.PortAddOtherClickListener {
    private LinearLayout buttons_ll;
    private Button lastOpenedButton1;
    private Button lastOpenedButton2;
    private Button lastOpenedButton3;
    private AutoResizeTextView addNewGameText;
    private AutoResizeTextView orText;
    private View ptm_gametype_layer;

    private RecyclerView addOtherRV;
    private PortTableAddOtherAdapter portTableAddOtherAdapter;

    /**
     * Read once at inflate time and used only to pick the grid's column count.
     */
    private boolean isTablet;
    /**
     * Replaced on every displayButtonView call, so clicks always go to the most recently supplied
     * callback.
     */
    private AddTableCallback listener;

    public PortAddTableTilingView(Context context, AttributeSet as) {
        super(context, as);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        isTablet = NativeUtilityFactory.instance().isTablet();
        lastOpenedButton1 = (Button) findViewById(R.id.last_opened_btn);
        lastOpenedButton2 = (Button) findViewById(R.id.last_opened_btn2);
        lastOpenedButton3 = (Button) findViewById(R.id.last_opened_btn3);
        // Only the first button gets a default label here; all three labels are overwritten from
        // the tile data whenever the panel is shown with data.
        lastOpenedButton1.setText(ResourcesManager.getString(RR_basepokerapp.string.last_opened_game));
        lastOpenedButton1.setOnClickListener(this);
        lastOpenedButton2.setOnClickListener(this);
        lastOpenedButton3.setOnClickListener(this);
        buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);
        addNewGameText = (AutoResizeTextView) findViewById(R.id.ptm_add_new_game);
        addNewGameText.setText(ResourcesManager.getString(RR_basepokerapp.string.add_new_table));
        orText = (AutoResizeTextView) findViewById(R.id.ptm_or_text);
        orText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_or_text));
        ptm_gametype_layer = findViewById(R.id.ptm_gametype_layer);

        addOtherRV = (RecyclerView) findViewById(R.id.ptm_tile_view_add_other_rv);
        // The adapter gets the context through a WeakReference and the row layout used for each
        // grid tile.
        portTableAddOtherAdapter = new PortTableAddOtherAdapter(new WeakReference<Context>(getContext()), R.layout.ptm_add_other_game_tiling_item);
        // Grid taps come back to onAddOtherItemClick.
        portTableAddOtherAdapter.setPortAddOtherGameClickListener(this);
        // Tablets use 4 columns and phones 3; for example, 8 category tiles fill 2 rows on a
        // tablet and 3 rows (3+3+2) on a phone.
        addOtherRV.setLayoutManager(new GridLayoutManager(getContext(), (isTablet)?4:3));
        addOtherRV.setAdapter(portTableAddOtherAdapter);
        // Feeds the adapter's own item list back in as the list to display.
        portTableAddOtherAdapter.setAddOtherGameList(portTableAddOtherAdapter.getItemList());
    }

    /**
     * Shows or hides the whole panel; when showing, each of the three recent-table slots is filled
     * from its tile data or hidden when that data is null.
     */
    public void displayButtonView(boolean show, AddTableCallback listener, PortBigSingleTableViewContainerHolder.Tiledatavo tiledata1, PortBigSingleTableViewContainerHolder.Tiledatavo tiledata2, PortBigSingleTableViewContainerHolder.Tiledatavo tiledata3, boolean casinoGameStatus) {
        this.listener = listener;
        // Applied before the show/hide branch, so the adapter gets the casino status even when the
        // panel is being hidden.
        portTableAddOtherAdapter.setCasinoGameStatus(casinoGameStatus);
        if (show) {
            buttons_ll.setVisibility(View.VISIBLE);
            ptm_gametype_layer.setVisibility(View.VISIBLE);
            if (tiledata1 != null) {
                lastOpenedButton1.setText(tiledata1.gameName);
                // The entry stored as the tag is what onClick casts back to IGameTableEntry and
                // hands to the listener.
                lastOpenedButton1.setTag(tiledata1.entry);
                lastOpenedButton1.setVisibility(VISIBLE);
            } else {
                lastOpenedButton1.setVisibility(GONE);
            }
            if (tiledata2 != null) {
                lastOpenedButton2.setText(tiledata2.gameName);
                lastOpenedButton2.setTag(tiledata2.entry);
                lastOpenedButton2.setVisibility(VISIBLE);
            } else {
                lastOpenedButton2.setVisibility(GONE);
            }
            if (tiledata3 != null) {
                lastOpenedButton3.setText(tiledata3.gameName);
                lastOpenedButton3.setTag(tiledata3.entry);
                lastOpenedButton3.setVisibility(VISIBLE);
            } else {
                lastOpenedButton3.setVisibility(GONE);
            }
            // With no recent tables every button is gone, so the "or" text between the recent
            // buttons and the new-game grid is hidden too.
            if(tiledata1 == null && tiledata2 == null && tiledata3 == null){
                orText.setVisibility(View.GONE);
            } else {
                orText.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding clears every part individually, including the recent buttons, so their state
            // does not depend on the container's visibility alone.
            ptm_gametype_layer.setVisibility(View.GONE);
            buttons_ll.setVisibility(View.GONE);
            lastOpenedButton1.setVisibility(View.GONE);
            lastOpenedButton2.setVisibility(View.GONE);
            lastOpenedButton3.setVisibility(View.GONE);
            orText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Button ids map to slot indexes 0, 1 and 2, matching the order of tiledata1 to tiledata3
        // in displayButtonView.
        if (v.getId() == R.id.last_opened_btn) {
            listener.onAddSameTableClicked(0, (IGameTableEntry) v.getTag());
        } else if (v.getId() == R.id.last_opened_btn2) {
            listener.onAddSameTableClicked(1, (IGameTableEntry) v.getTag());
        } else if (v.getId() == R.id.last_opened_btn3) {
            listener.onAddSameTableClicked(2, (IGameTableEntry) v.getTag());
        }
    }

    @Override
    public void onAddOtherItemClick(int position, PokerAppConfig.GAME_TYPE_ID gameTypeId) {
        // The casino cases pass 1, 2 and 3, the same numbers loadCasinoGame in
        // PortCasinoGameContainer reads as blackjack, roulette and slots. Any game type id not
        // listed here does nothing.
        switch (gameTypeId){
            case CASH:
                listener.onCashClicked();
                break;
            case FF:
                listener.onFFClicked();
                break;
            case TOURNAMENT:
                listener.onTourneysClicked();
                break;
            case SIT_AND_GO:
                listener.onSngClicked();
                break;
            case SPINS:
                listener.onSpinsClicked();
                break;
            case BLACKJACK:
                listener.onTilingBlackJackClicked(1, CasinoGameType.BLACKJACK);
                break;
            case ROULETTE:
                listener.onTilingBlackJackClicked(2, CasinoGameType.ROULETTE);
                break;
            case SLOTS:
                listener.onTilingBlackJackClicked(3, CasinoGameType.SLOTS);
                break;
        }
    }

    /**
     * Implemented by the owner of this view and supplied through displayButtonView.
     */
    public interface AddTableCallback {
        void onAddSameTableClicked(int position, IGameTableEntry entry);

        void onAddOtherTableClicked();

        void onCashClicked();

        void onTourneysClicked();

        void onSpinsClicked();

        void onFFClicked();

        void onSngClicked();

        void onTilingBlackJackClicked(int position, CasinoGameType id);
    }
}
