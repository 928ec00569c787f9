package com.parking.carsystem.parkingchargesystem.view;

import android.view.View;

/**
 * A tap on a SwipeRecyclerView row; adapterPosition is the row's position in the user's adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int adapterPosition);
}
