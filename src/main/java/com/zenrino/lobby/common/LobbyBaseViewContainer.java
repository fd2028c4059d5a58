/*
 * Provides the shared lobby screen container. After inflation it looks up the spinner, the
 * empty-state text, the result counter and the composite filter button. It wraps the
 * lobby_items_list view in an ILobbyListWrapper, so callers can push data and formatter settings
 * without knowing whether that view is a ListView or a RecyclerView. A subclass supplies the
 * LobbyItemArrayAdapter. For a RecyclerView the container itself is handed to the adapter as item
 * listener, while a ListView reports taps through its OnItemClickListener; both routes end in
 * onLobbyItemClick, which forwards to the registered listener. The filter panel is inflated on
 * first request, and every method touching views or the wrapper relies on onFinishInflate having
 * run first.
 */
package com.zenrino.lobby.common;

import android.animation.LayoutTransition;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.view.LobbyFilterResultCount;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.view.GridListView;
import com.zenrino.ui.view.ToasterPopupWindow;

import java.util.List;

abstract public class LobbyBaseViewContainer<T> extends RelativeLayout implements IBaseLobbyViewContainer<T>, LobbyItemViewHolder.Listener<T> {

    /**
     * Receives item taps from onLobbyItemClick; it may stay null, in which case taps are simply
     * dropped.
     */
    protected IBaseLobbyViewContainer.Listener<T> listener;

    /**
     * Created in onFinishInflate from the lobby_items_list view; the data, formatter and row-size
     * setters all go through it, so they fail if called before inflation finishes.
     */
    protected ILobbyListWrapper<T> listWrapper;

    /**
     * Stays null until getFilterView first inflates the filter layout.
     */
    protected LobbyBaseFilterView filterView;

    protected LobbyFilterCompositeButtonView filterCompositeButtonView;

    protected View spinnerView;

    protected TextView noTableFoundTextView;

    private LobbyFilterResultCount filterResultCount;

    private ImageButton btnExpand;

    /**
     * Popup currently shown by showToast, kept so the next call can dismiss it before showing
     * another.
     */
    private ToasterPopupWindow toast;
    public LobbyBaseViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the lookups and adapter creation below are skipped, so the preview
        // needs no real adapter or data.
        if (isInEditMode()) {
            return;
        }

        noTableFoundTextView = (TextView) findViewById(R.id.lobby_no_table_found_text);
        spinnerView = findViewById(R.id.lobby_spinner_view);

        filterResultCount = (LobbyFilterResultCount) findViewById(R.id.filter_result_count_lobby);
        // The adapter is requested from the subclass at this point, so anything a subclass's
        // getRecyclerViewAdapter depends on must be ready by the time inflation finishes.
        listWrapper = createListWrapper(findViewById(R.id.lobby_items_list));

        filterCompositeButtonView = (LobbyFilterCompositeButtonView) findViewById(R.id.lobby_filter_composite_button);
    }

    private void loadAndAttachFilterView() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot true, so the filter container becomes a child of this layout
        // and can be found by id on the next line.
        inflater.inflate(R.layout.lobby_filters_sorting_container, this, true);
        filterView = (LobbyBaseFilterView) findViewById(R.id.lobby_filter_container);
    }

    protected ILobbyListWrapper<T> createListWrapper(final View listView) {
        // A ListView gets an adapter with a null item listener because its taps arrive through
        // ListViewWrapper.onItemClick rather than through the view holders.
        if (listView instanceof ListView) {
            return new ListViewWrapper((ListView) listView, getRecyclerViewAdapter(null));
        }
        // Any view that is not a ListView must be a RecyclerView or the cast below fails; it gets
        // a vertical LinearLayoutManager, which RecyclerViewWrapper.onScrolled casts back to when
        // tracking scroll position.
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(listView.getContext());
        return new RecyclerViewWrapper((RecyclerView) listView, getRecyclerViewAdapter(this), layoutManager);
    }

    @Override
    public void setListener(final IBaseLobbyViewContainer.Listener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void updateFilterResultCount(final String tableCount, final long tournCount, final long perBBTournCount) {
        filterResultCount.updateValues(tableCount, tournCount, perBBTournCount);
    }

    public void setNumberFormatterMap(final NumberFormatterMap formatterMap) {
        // The setting is stored on the shared adapter without a refresh, so rows already on screen
        // pick it up only when they are bound again.
        listWrapper.getRecyclerAdapter().setNumberFormatterMap(formatterMap);
    }

    public void setMaxItemsInRow(final int maxItemsInRow) {
        listWrapper.getRecyclerAdapter().setMaxItemsInRow(maxItemsInRow);
    }

    @Override
    public ILobbyFilterView getFilterView() {
        // Inflates only on the first call; later calls return the same view.
        if (filterView == null) {
            loadAndAttachFilterView();
        }
        return filterView;
    }

    @Override
    public void hideFiltersResultCountContainer() {
        filterResultCount.setVisibility(View.GONE);
    }

    public void setSpinnerVisible(final boolean visible) {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so neighbouring
        // views do not shift when it toggles.
        spinnerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNoEntryTextVisible(final boolean visible) {
        noTableFoundTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNoEntryText(final String noEntryText) {
        noTableFoundTextView.setText(noEntryText);
    }

    @Override
    public void onLobbyItemClick(final int position, final T itemData) {
        if (listener != null) {
            listener.onLobbyItemClick(position, itemData);
        }
    }

    public void updateTableList(final List<T> dataList) {
        listWrapper.replaceData(dataList);
    }

    @Override
    public void showToast(final String bonusData) {
        // Any popup still showing is closed first, so at most one is visible; passing null only
        // closes the current one.
        if (toast != null) {
            toast.dismiss();
            toast = null;
        }
        if (bonusData != null) {
            final View view = inflateToasterViewWithMessage(bonusData);
            toast = ToasterPopupWindow.createToasterWindow(2500);
            toast.setContentView(view);
            toast.show(LobbyBaseViewContainer.this, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    private View inflateToasterViewWithMessage(final String bonusData) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the popup window hosts it; the header text is hidden
        // so only the message line shows.
        final View view = inflater.inflate(R.layout.sng_toaster, null);
        final TextView valueView = (TextView) view.findViewById(R.id.lobby_toaster_value_text);
        valueView.setText(bonusData);
        view.findViewById(R.id.lobby_toaster_header_text).setVisibility(View.GONE);
        return view;
    }

    /**
     * Slides the filter panel vertically whenever it is added to or removed from this layout. The
     * offset is minus the panel height times the animated value, so appearing runs from one full
     * height above (value 1) down into place (value 0), and disappearing does the reverse. For a
     * 120 px panel at value 0.5 the offset is -60 px. Both listeners capture filterView here, so
     * getFilterView must already have been called.
     */
    protected void setupHideFilterAnimation() {
        final LayoutTransition transition = new LayoutTransition();
        // Borrows one of the transition's own default interpolators so both slide animators share
        // its easing.
        final TimeInterpolator filterAnimationInterpolator = transition.getInterpolator(1);

        final ValueAnimator appearAnimation = ValueAnimator.ofFloat(1f, 0.0f);
        appearAnimation.addUpdateListener(new LayoutSlideUpValueAnimListener(filterView));
        appearAnimation.setInterpolator(filterAnimationInterpolator);

        final ValueAnimator disappearAnimation = ValueAnimator.ofFloat(0f, 1.0f);
        disappearAnimation.addUpdateListener(new LayoutSlideUpValueAnimListener(filterView));
        disappearAnimation.setInterpolator(filterAnimationInterpolator);

        transition.setAnimator(LayoutTransition.APPEARING, appearAnimation);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnimation);
        // Zero start delays make the slide begin immediately instead of waiting for the default
        // staggering.
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);

        transition.setDuration(150);
        setLayoutTransition(transition);
    }

    @Override
    public IFilterCompositeButtonView getFilterCompositeButtonView() {
        return filterCompositeButtonView;
    }

    // methods for overriding
    abstract protected LobbyItemArrayAdapter<T> getRecyclerViewAdapter(final LobbyItemViewHolder.Listener<T> listener);
    // eof methods for overriding

    public class GridListViewWrapper implements ILobbyListWrapper<T> {

        /**
         * Adapts the same adapter to a GridListView through its BaseAdapter wrapper; unlike
         * ListViewWrapper it registers no click or scroll listeners.
         */
        protected final GridListView listView;

        protected final LobbyItemArrayAdapter.ListViewWrapper<T> listViewAdapter;

        public GridListViewWrapper(final GridListView listView, final LobbyItemArrayAdapter<T> recyclerAdapter) {
            this.listView = listView;
            this.listViewAdapter = recyclerAdapter.toListViewWrapper();
            this.listView.setAdapter(listViewAdapter);
        }

        @Override
        public void replaceData(final List<T> data) {
            listViewAdapter.replaceData(data);
        }

        @Override
        public LobbyItemArrayAdapter<T> getRecyclerAdapter() {
            // Returns the wrapped adapter, so formatter and row settings reach the same object
            // that binds the rows.
            return listViewAdapter.adapter;
        }
    }

    /**
     * Drives a plain ListView through the BaseAdapter wrapper and handles taps and
     * scroll-direction bookkeeping itself.
     */
    public class ListViewWrapper implements ILobbyListWrapper<T>, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

        protected final ListView listView;

        protected final LobbyItemArrayAdapter.ListViewWrapper<T> listViewAdapter;

        /**
         * -1 means no position seen yet, so the first scroll callback always counts as a change.
         */
        private int lastFirstVisibleItem = -1;

        /**
         * +1 when the first visible row index grew, -1 when it shrank, 0 before any movement.
         */
        private int lastScrolledDirection = 0;

        /**
         * First visible row at the moment the current scroll direction began.
         */
        private int lastScrollDirectionLockItem;

        public ListViewWrapper(final ListView listView, final LobbyItemArrayAdapter<T> recyclerAdapter) {
            this.listView = listView;
            this.listViewAdapter = recyclerAdapter.toListViewWrapper();
            this.listView.setAdapter(listViewAdapter);
            // Single choice mode lets the list keep the tapped row checked.
            this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            this.listView.setOnScrollListener(this);
            this.listView.setOnItemClickListener(this);
        }

        @Override
        public void replaceData(final List<T> data) {
            listViewAdapter.replaceData(data);
        }

        @Override
        public LobbyItemArrayAdapter<T> getRecyclerAdapter() {
            return listViewAdapter.adapter;
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            // Callbacks that do not change the first visible row are ignored.
            if (lastFirstVisibleItem == firstVisibleItem) {
                return;
            }
            final int observedDirection = firstVisibleItem > lastFirstVisibleItem ? +1 : -1;
            int distance;
            // On a direction change the previous first visible row becomes the new lock point. For
            // example, starting from -1, rows 0 then 3 give direction +1, lock -1 and distance 1
            // then 4; a move back to row 2 sets direction -1, lock 3 and distance 1.
            if (observedDirection == lastScrolledDirection) {
                distance = Math.abs(firstVisibleItem - lastScrollDirectionLockItem);
            } else {
                this.lastScrollDirectionLockItem = lastFirstVisibleItem;
                this.lastScrolledDirection = observedDirection;
                distance = Math.abs(lastScrollDirectionLockItem - firstVisibleItem);
            }
            // Stored last, so the next callback compares against this one.
            this.lastFirstVisibleItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Looks up the row's data through the adapter and joins the common click path in
            // onLobbyItemClick.
            onLobbyItemClick(position, listViewAdapter.getItem(position));
        }
    }

    /**
     * Drives a RecyclerView directly with the adapter and registers itself as the scroll listener.
     */
    public class RecyclerViewWrapper extends RecyclerView.OnScrollListener implements ILobbyListWrapper<T> {

        private final RecyclerView recyclerView;

        private final LobbyItemArrayAdapter<T> recyclerAdapter;

        private final RecyclerView.LayoutManager layoutManager;

        private int lastFirstVisibleItem = -1;

        private int lastScrolledDirection = 0;

        private int lastScrollDirectionLockItem;

        public RecyclerViewWrapper(final RecyclerView recyclerView, final LobbyItemArrayAdapter<T> recyclerAdapter, final RecyclerView.LayoutManager layoutManager) {
            this.recyclerView = recyclerView;
            this.recyclerAdapter = recyclerAdapter;
            this.layoutManager = layoutManager;
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.recyclerAdapter);
            this.recyclerView.addOnScrollListener(this);
        }

        @Override
        public void replaceData(final List<T> data) {
            recyclerAdapter.replaceData(data);
        }

        @Override
        public LobbyItemArrayAdapter<T> getRecyclerAdapter() {
            return recyclerAdapter;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

            // Requires a LinearLayoutManager, as supplied by createListWrapper; tracking uses
            // whole row positions rather than the dx and dy pixel deltas.
            final int otherFirstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (lastFirstVisibleItem == otherFirstVisibleItem) {
                return;
            }
            // Same direction and lock-point bookkeeping as ListViewWrapper.onScroll.
            final int observedDirection = otherFirstVisibleItem > lastFirstVisibleItem ? +1 : -1;
            int distance;
            if (observedDirection == lastScrolledDirection) {
                distance = Math.abs(otherFirstVisibleItem - lastScrollDirectionLockItem);
            } else {
                this.lastScrollDirectionLockItem = lastFirstVisibleItem;
                this.lastScrolledDirection = observedDirection;
                distance = Math.abs(lastScrollDirectionLockItem - otherFirstVisibleItem);
            }
            this.lastFirstVisibleItem = otherFirstVisibleItem;
        }
    }

    /**
     * Hides the concrete list view type from the container: replacing data and reaching the shared
     * adapter are all the container needs.
     */
    public interface ILobbyListWrapper<T> {

        public void replaceData(List<T> data);

        public LobbyItemArrayAdapter<T> getRecyclerAdapter();
    }

    /**
     * Turns an animated value into a vertical offset of the captured view; the view's height is
     * read on every frame, so the slide distance follows size changes.
     */
    private static class LayoutSlideUpValueAnimListener implements ValueAnimator.AnimatorUpdateListener {

        final View viewToSlideUp;

        public LayoutSlideUpValueAnimListener(View viewToSlideUp) {
            this.viewToSlideUp = viewToSlideUp;
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            final Float progress = (Float) animator.getAnimatedValue();
            viewToSlideUp.setTranslationY(-viewToSlideUp.getHeight() * progress);
        }
    }

}
