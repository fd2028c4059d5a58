/*
 * Drives the portrait main menu screen: it builds and wires its views once in containerOnCreate,
 * then relays user input to two state objects handed in later, IMainMenuActivityState for menu
 * buttons, switcher, deposit, cashback and panic actions, and IDrawerMenuState for drawer item
 * clicks. The states push data back through the container methods, which rebuild the menu buttons,
 * refill the drawer adapter and toggle optional views. attachToState has to run before any button,
 * switcher, deposit or panic callback, since those all call into the state field. The drawer
 * adapter turns each item id into an icon through a table filled during setup.
 */
package com.zenrino.ui.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.drawermenu.state.IDrawerMenuState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.IMainMenuActivityContainer;
import com.zenrino.ui.state.IMainMenuActivityState;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IMainMenuButton;
import com.zenrino.ui.view.IMainMenuButtonsGroupOnClickListener;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.ISwitcherChangeStateListener;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.MainMenuAdditionsView;
import com.zenrino.ui.view.MainMenuButtonsGroup;
import com.zenrino.ui.view.MainMenuDepositView;
import com.zenrino.ui.view.MainMenuSwitcher;
import com.zenrino.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class MainMenuActivityContainer extends AppActivityContainer implements IMainMenuActivityContainer, ISwitcherChangeStateListener, IMainMenuButtonsGroupOnClickListener, IDrawerMenuContainer, AdapterView.OnItemClickListener, MainMenuDepositView.Listener, MainMenuAdditionsView.Listener {
    // Views
    protected MainMenuButtonsGroup buttonsGroup;
    protected MainMenuSwitcher switcher;
    /**
     * Host for the deposit or additions view that setupAdditionsView inserts.
     */
    protected ViewGroup additionsViewContainer;
    protected RadiatorTableContainerHolder.IRadiatorView radiatorView;
    /**
     * Root of the panic button; null when the layout has none, and then the panic setup is skipped
     * entirely.
     */
    private View panicButtonRL;
    protected IRegulationIconsView regulationIconsView;
    private ILastLoginTimeView lastLoginTime;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private TextView drawerHeaderUserName;
    private DrawerMenuItemsAdapter drawerItemsAdapter;

    /**
     * Null until attachToState; every button, switcher, deposit and panic callback calls into it.
     */
    protected IMainMenuActivityState state;
    /**
     * Last button list received; setupButtons turns it into views on each update.
     */
    protected ArrayList<MainMenuButtonData> buttonDataList;
    private IPlayerAndTableCountsContainer playerAndTableCountsContainer;
    /**
     * Set only when setupAdditionsView shows the deposit variant, so setDepositVisible does
     * nothing until then.
     */
    private MainMenuDepositView depositView;

    protected ITopPanelContainer topPanelContainer;

    /**
     * Drawer item id to drawable selector, filled by setupDrawerMenu and read by the adapter for
     * every row.
     */
    private Map<Integer, Integer> drawerItemIdToIconResId;
    /**
     * Receives drawer item clicks; set by the drawer overload of attachToState.
     */
    private IDrawerMenuState drawerState;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        // The content view must be set before the lookups below, otherwise findViewById finds
        // nothing.
        setContentView(getViewResId());

        buttonsGroup = (MainMenuButtonsGroup) findViewById(R.id.main_menu_buttons_groupe);
        switcher = (MainMenuSwitcher) findViewById(R.id.main_menu_switcher_container);
        additionsViewContainer = (ViewGroup) findViewById(R.id.main_menu_additions_container);
        lastLoginTime = (ILastLoginTimeView) findViewById(R.id.last_login);
        playerAndTableCountsContainer = (IPlayerAndTableCountsContainer) findViewById(R.id.players_and_tables_container);
        topPanelContainer = (ITopPanelContainer)findViewById(R.id.top_panel);
        // Both listeners point back at this container, which forwards the events to the state once
        // it is attached.
        buttonsGroup.setListener(this);
        switcher.setListener(this);
        // Layouts carry either a footer or a header radiator; the footer id wins, and the field
        // stays null if neither exists.
        radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
        if (radiatorView == null) {
            radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
        }
        View regulationIconsView = findViewById(R.id.regulation_view);
        // Kept only when the view implements the interface, so a plain view with this id leaves
        // the field null and setRegulationIconClickListener ignores its listener.
        if (regulationIconsView != null && regulationIconsView instanceof IRegulationIconsView) {
            this.regulationIconsView = (IRegulationIconsView) regulationIconsView;
        }
        panicButtonRL = findViewById(R.id.panic_button_rl);
        setUpPanicButton();

        setupDrawerMenu();
    }

    private void setUpPanicButton() {
        if (panicButtonRL != null) {
            View stopIV = panicButtonRL.findViewById(R.id.stop_iv);
            TextView textView = (TextView) panicButtonRL.findViewById(R.id.panic_button_text);
            textView.setText(ResourcesManager.getString(RR_basepokerapp.string.panic_button_text));
            // Shown only when the brand configuration reports isDeBrand; otherwise it is GONE, but
            // the touch listener below is still attached.
            if (BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isDeBrand()) {
                panicButtonRL.setVisibility(View.VISIBLE);
            } else {
                panicButtonRL.setVisibility(View.GONE);
            }
            // A press counts as panic only after a hold: ACTION_DOWN marks the view with tag true,
            // and each later event while it is still pressed compares event time with down time.
            // For example, down at 0 ms and a later event at 3200 ms fires onPanicButtonPressed
            // and resets the tag, so further events of the same press cannot fire again; an
            // ACTION_UP at 1200 ms only performs a normal click.
            stopIV.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setTag(true);
                } else {
                    if (v.isPressed() && (Boolean) v.getTag()) {
                        if (event.getEventTime() - event.getDownTime() > 3000) {
                            v.setTag(false);
                            state.onPanicButtonPressed();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.performClick();
                        }
                    }
                }
                // Returning false lets the view's own touch handling run as well, which maintains
                // the pressed state read by isPressed above.
                return false;
            });
        }
    }

    /**
     * Wires the drawer list with a user-name header, this container as click listener and an
     * initially empty adapter that setItems fills later, then builds the item icon table.
     */
    private void setupDrawerMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup headerLayout =  (ViewGroup)inflater.inflate(R.layout.drawer_list_header, null);
        drawerHeaderUserName = (TextView) headerLayout.findViewById(R.id.user_name);
        // The header is added as not selectable and shifts every item position by the header
        // count, which onItemClick subtracts again.
        drawerList.addHeaderView(headerLayout, null, false);
        drawerList.setOnItemClickListener(this);

        drawerItemsAdapter = new DrawerMenuItemsAdapter(this, R.layout.drawer_list_item);
        drawerList.setAdapter(drawerItemsAdapter);

        // Several ids share a selector, for example the poker links icon used for terms, imprint,
        // contact and external links.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TOURNAMENTS.getId(), R.drawable.selector_drawer_my_tournaments_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_POKER.getId(), R.drawable.selector_drawer_mypoker_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TUTORIAL.getId(), R.drawable.selector_drawer_help_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_BONUSES.getId(), R.drawable.selector_drawer_bonuses_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_OFFERS.getId(), R.drawable.selector_drawer_promotions_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_DEV_SETTING.getId(), R.drawable.selector_drawer_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASHIER.getId(), R.drawable.selector_drawer_cashier_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_PROMOTION.getId(), R.drawable.selector_drawer_promotions_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO.getId(), R.drawable.selector_drawer_casino_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_SETTINGS.getId(), R.drawable.selector_drawer_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_ACCOUNT_SETTINGS.getId(), R.drawable.selector_drawer_account_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TRANSACTION_HISTORY.getId(), R.drawable.selector_drawer_transactionhistory_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HELP.getId(), R.drawable.selector_drawer_help_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_INFO.getId(), R.drawable.selector_drawer_info_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_POKER_SESSION_LIMIT.getId(), R.drawable.selector_drawer_poker_session_limits_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_GAMERULES.getId(), R.drawable.selector_drawer_gamerules_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TERMS_AND_CONDITIONS.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HOW_TO_PLAY.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_CONTACT.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_RESPONSIBLE_GAMING.getId(), R.drawable.selector_drawer_responsible_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_TAC.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_IMPRINT.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_COMPANY.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_RATE_APP.getId(), R.drawable.selector_drawer_rate_app_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT.getId(), R.drawable.selector_drawer_logout_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_EXTERNAL_LINK.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CONTACT.getId(), R.drawable.selector_drawer_contact_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LIVE_CHAT.getId(), R.drawable.selector_drawer_livechat_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_INVITE_FRIENDS.getId(), R.drawable.select_drawer_invite_friends_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_RAF.getId(), R.drawable.selector_drawer_poker_raf);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MISSIONS.getId(), R.drawable.selector_drawer_missions);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HAND_HISTORY.getId(), R.drawable.selector_drawer_handhistory);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TICKETS.getId(), R.drawable.selector_drawer_tickets);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LEADERBOARDS.getId(), R.drawable.selector_drawer_leaderboards);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASH_BACK.getId(), R.drawable.selector_drawer_cashback_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO_RULE.getId(), R.drawable.selector_drawer_casino_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_SPORTS.getId(), R.drawable.selector_drawer_sports_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_ROFUS.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CUSTOMER_SERVICE.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_GAME_WITH_CARE.getId(), R.drawable.selector_drawer_poker_links);
        drawerItemIdToIconResId = map;
    }

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        return radiatorView;
    }

    @Override
    public void updateButtons(ArrayList buttons, boolean isSubscribe) {
        // The raw list is cast without a check, and the whole button group is rebuilt from it.
        buttonDataList = (ArrayList<MainMenuButtonData>) buttons;
        setupButtons(buttonDataList);
    }

    @Override
    public void sendBannerImage(String imageURL) {
        //do nothing
    }

    @Override
    public void setUserBalance(String amount) {
        //do nothing
    }

    /**
     * Does nothing when bonusBalance is null or empty; otherwise an empty addViewType shows the
     * deposit view and any other type shows the additions view, each filling the container. Only
     * the deposit view is kept in a field for later visibility changes.
     */
    @Override
    public void setupAdditionsView(String bonusBalance, String addViewType) {
        if (!StringUtils.isNullOrEmpty(bonusBalance)) {
            if (StringUtils.isNullOrEmpty(addViewType)) {
                //show deposit view
                MainMenuDepositView mainMenuDepositView = (MainMenuDepositView) LayoutInflater.from(this).inflate(R.layout.main_menu_deposit_view, null);
                mainMenuDepositView.setup(bonusBalance, this);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                additionsViewContainer.addView(mainMenuDepositView, layoutParams);
                depositView = mainMenuDepositView;
            } else {
                //show additions view
                MainMenuAdditionsView mainMenuAdditionsView = (MainMenuAdditionsView) LayoutInflater.from(this).inflate(R.layout.main_menu_additions_view, null);
                mainMenuAdditionsView.setup(addViewType, bonusBalance, this);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                additionsViewContainer.addView(mainMenuAdditionsView, layoutParams);
            }
        }
    }

    @Override
    public IDrawerMenuContainer getDrawerContainer() {
        return this;
    }

    /**
     * Removes all current buttons first, then inflates one button per data entry in list order, so
     * the group always mirrors the given list.
     */
    private void setupButtons(ArrayList<MainMenuButtonData> buttonDataList) {
        buttonsGroup.removeAllButtons();
        for (MainMenuButtonData data : buttonDataList) {
            IMainMenuButton button;
            // A null subtitle selects the plain layout; any non-null value, even an empty one,
            // selects the layout with a subtitle line.
            if (data.subTitle == null) {
                button = (IMainMenuButton) getLayoutInflater().inflate(R.layout.main_menu_button, null);
                button.setTitle(data.title);
            } else {
                //some menu item should show subtitle (count items, balance, etc)
                button = (IMainMenuButton) getLayoutInflater().inflate(R.layout.main_menu_button_with_subtitle, null);
                button.setTitle(data.title);
                button.setSubTitle(data.subTitle);
            }
            // The tag is what onClickButton reports to the state and what getButtonByTag looks up.
            button.setButtonTag(data.getTag());

            // Every button gets the same fixed height, read from the dimension resource as pixels.
            int height_resources_id = R.dimen.main_menu_button_height;
            int buttonHeight = (int) getResources().getDimension(height_resources_id);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);

            buttonsGroup.addView((View) button, layoutParams);
        }
    }

    @Override
    public void attachToState(IMainMenuActivityState state, ArrayList buttons, boolean switcherOff) {
        this.state = state;
        this.buttonDataList = (ArrayList) buttons;
        setupButtons(buttonDataList);
        // The switcher is on when switcherOff is false, so the flag is inverted before being
        // passed.
        switcher.switchOn(!switcherOff, false);
    }

    @Override
    public void setupSwitcher(boolean switcherOff) {
        switcher.switchOn(!switcherOff, false);
    }

    @Override
    public void updateMyTournamentsCount(String subTitle) {
        // Buttons are found by the tag set in setupButtons; when the menu has no my-tournaments
        // button, the new subtitle is dropped.
        IMainMenuButton myTournamentsButton = buttonsGroup.getButtonByTag(MainMenuButtonTag.MY_TOURNAMENTS.getValue());
        if (myTournamentsButton != null) {
            myTournamentsButton.setSubTitle(subTitle);
        }
    }

    @Override
    public IPlayerAndTableCountsContainer getPlayerAndTableCountsContainer() {
        return playerAndTableCountsContainer;
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    @Override
    public void onChangeState(boolean isSubscribe) {
        state.onSwitcherChanged(isSubscribe);
    }

    @Override
    public void onClickButton(IMainMenuButton button) {
        state.onMenuButtonPressed(button.getButtonTag());
    }

    @Override
    public void setItems(List<DrawerMenuItem> items) {
        // Clearing before adding replaces the whole drawer content, and notifyDataSetChanged makes
        // the list redraw its rows.
        drawerItemsAdapter.clear();
        drawerItemsAdapter.addAll(items);
        drawerItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDrawerMenu(boolean show) {
        if (show) {
            drawerLayout.openDrawer(drawerList);
        } else {
            drawerLayout.closeDrawer(drawerList);
        }
    }

    @Override
    public void hideHomeGamesTile(boolean hide) {

    }

    @Override
    public void setUserName(String userName) {
        // A null name leaves the previous header text in place.
        if (userName == null) {
            return;
        }

        drawerHeaderUserName.setText(userName);
    }

    @Override
    public void attachToState(IDrawerMenuState state) {
        this.drawerState = state;
    }

    /**
     * Inner class so getView can read the container's icon table; rows are inflated from the
     * layout id passed to the constructor.
     */
    public class DrawerMenuItemsAdapter extends ArrayAdapter<DrawerMenuItem> {
        private LayoutInflater mInflater;
        private int resource;

        public DrawerMenuItemsAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            resource = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            DrawerMenuItem item = getItem(position);

            // A fresh row is inflated and its child views cached in a holder tag; a recycled row
            // reuses the cached holder, saving the lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(resource, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(item.getItemName());
            // The icon is looked up by the item's resource id, and an image is set only when the
            // mapped id is positive.
            Integer drawableResId = drawerItemIdToIconResId.get(item.getItemResId());
            if (drawableResId != null && drawableResId > 0) {
                holder.icon.setImageResource(drawableResId);
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView icon;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // list positions include the header view
        int clickedItemIndex = position - drawerList.getHeaderViewsCount();
        drawerState.onItemClicked(clickedItemIndex);
    }

    @Override
    public void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData labelData) {
        lastLoginTime.showLastLogin(labelData);
        ((View) lastLoginTime).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the label but keeps its space in the layout, unlike the GONE used for the
     * deposit view and the switcher.
     */
    @Override
    public void hideLastLogin() {
        ((View) lastLoginTime).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPlayerAndTableCounts(boolean show) {
        ((View) playerAndTableCountsContainer).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRegulationIconClickListener(IRegulationIconsView.Listener clickListener) {
        if (regulationIconsView != null) {
            regulationIconsView.setListener(clickListener);
        }
    }

    @Override
    public void setDepositVisible(boolean visible) {
        if (depositView != null) {
            depositView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setMoneyTypeSwitchVisible(boolean visible) {
        switcher.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Callbacks from the deposit and additions views, forwarded to the state.
     */
    @Override
    public void depositButtonPressed() {
        state.onDepositButtonPressed();
    }

    @Override
    public void leftButtonPressed() {
        state.onCashbackButtonPressed();
    }

    /**
     * The right button triggers the same state call as the deposit button, while the left one asks
     * for cashback.
     */
    @Override
    public void rightButtonPressed() {
        state.onDepositButtonPressed();
    }
}
