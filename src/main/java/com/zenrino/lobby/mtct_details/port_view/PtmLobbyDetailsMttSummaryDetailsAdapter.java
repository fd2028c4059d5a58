/*
 * Shows a table in a RecyclerView: adapter position 0 is a header row built from header, and each
 * later position shows one row of data. Both view types inflate the same row layout. Each bind
 * clears that layout and fills it with one equal-width TextView per cell, laid out horizontally.
 * Header cells are bold on a fixed background, and data rows alternate two background colours by
 * adapter position.
 */
package com.zenrino.lobby.mtct_details.port_view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.poker.droid.lib.R;

public class PtmLobbyDetailsMttSummaryDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * View-type ids returned by getItemViewType; only these two values are ever produced.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    String[] header;

    String[][] data;

    public PtmLobbyDetailsMttSummaryDetailsAdapter(String[] header, String[][] data)
    {
        this.header = header;
        this.data = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_ITEM)
        {
            return new VHItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_details_mtt_summary_list_item, parent, false));
        } else if (viewType == TYPE_HEADER)
        {
            return new VHHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_details_mtt_summary_list_item, parent, false));
        }
        // Reached only if some other viewType value arrives, since getItemViewType returns only 0
        // or 1.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof VHItem)
        {
            String[] menuItem = getItem(position);
            ((VHItem) holder).bind(menuItem);
        } else if (holder instanceof VHHeader)
        {
            ((VHHeader) holder).bind("Header");
        }
    }

    @Override
    public int getItemCount()
    {
        // data must be non-null; 3 data rows give 4 items, and an empty array gives only the
        // header.
        return data.length + 1; // one more for header
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isPositionHeader(position))
        {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private String[] getItem(int position)
    {
        // Shifts past the header: position 1 reads data[0] and position 3 reads data[2].
        return data[position - 1]; // minus one to get right position as we  have a header in first row now
    }

    private boolean isPositionHeader(int position)
    {
        return position == 0;
    }


    class VHHeader extends RecyclerView.ViewHolder
    {

        LinearLayout linearLayout;

        public VHHeader(@NonNull View itemView)
        {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            // The header background is set once here, not on each bind.
            itemView.setBackgroundColor(Color.parseColor("#000000"));
        }

        public void bind(String mTitle)
        {
            // A null or empty header array hides the header row instead of drawing an empty one.
            if (header == null || header.length == 0)
            {
                itemView.setVisibility(View.GONE);
            } else
            {
                // Holders are recycled, so old cells are removed first; without this each bind
                // would add another set of columns.
                linearLayout.removeAllViews();
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // With weightSum equal to the column count, 0 width and weight 1, every column
                // gets an equal share; four headers give each a quarter of the row.
                linearLayout.setWeightSum(header.length);

                for (String mString : header)
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = (float) 1.0;
                    TextView textView = new TextView(itemView.getContext());
                    textView.setLayoutParams(layoutParams);
                    textView.setText(mString);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setPadding(8, 12, 8, 12);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    linearLayout.addView(textView);
                }
            }
        }
    }

    class VHItem extends RecyclerView.ViewHolder
    {

        LinearLayout linearLayout;

        public VHItem(@NonNull View itemView)
        {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayout);

        }

        public void bind(String[] strings)
        {

            // The header sits at position 0, so the first data row (position 1) takes the second
            // colour and the colours then alternate row by row.
            if (getAdapterPosition() % 2 == 0)
            {
                itemView.setBackgroundColor(Color.parseColor("#0F0F0F"));
            } else
            {
                itemView.setBackgroundColor(Color.parseColor("#151515"));
            }

            linearLayout.removeAllViews();

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each row takes its column count from its own array, so rows of different lengths
            // divide the width differently from the header.
            linearLayout.setWeightSum(strings.length);

            for (String s : strings)
            {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = (float) 1.0;
                TextView textView = new TextView(itemView.getContext());
                textView.setLayoutParams(layoutParams);
                textView.setText(s);
                textView.setPadding(8, 12, 8, 12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                linearLayout.addView(textView);
            }
        }
    }

}
