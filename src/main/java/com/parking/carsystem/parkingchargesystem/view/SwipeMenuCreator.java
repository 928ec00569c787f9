package com.parking.carsystem.parkingchargesystem.view;

/**
 * Builds the menus of one row each time the row is bound; position is the row's adapter position.
 * Only the right-hand menu is shown.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
