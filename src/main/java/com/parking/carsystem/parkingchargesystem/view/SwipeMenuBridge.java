package com.parking.carsystem.parkingchargesystem.view;

/**
 * Tells a menu listener which menu item was tapped and lets it close the row's menu.
 */
public class SwipeMenuBridge {
    private final SwipeRecyclerView.SwipeRow row;
    private final int direction;
    private final int position;

    SwipeMenuBridge(SwipeRecyclerView.SwipeRow row, int direction, int position) {
        this.row = row;
        this.direction = direction;
        this.position = position;
    }

    /**
     * -1 for the right-hand menu, 1 for the left-hand one.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * The item's position in its menu.
     */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        row.close();
    }
}
