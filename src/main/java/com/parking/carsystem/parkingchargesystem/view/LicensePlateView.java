/*
 * The plate lives in the cells' own text. filledCount finds the first empty cell, and cellCount
 * depends only on whether the eighth cell is visible. input, delete, getContent and refresh all
 * work from those two counts. Key taps go to input or delete: input fills the next empty cell and
 * fires inputComplete once the last counted cell is filled, and delete clears the last filled cell
 * and fires deleteContent. refresh must follow every change to text, visibility or colour, because
 * it swaps the province and letter key sets and moves the highlighted outline.
 */
package com.parking.carsystem.parkingchargesystem.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plate entry: a row of 7 cells (8 with the new-energy cell shown) filled from its own keyboard,
 * which sits at the bottom of the container given to setKeyboardContainerLayout. The first cell
 * takes a province abbreviation, the others letters (no I or O) and digits. Tapping a cell shows
 * the keyboard.
 */
public class LicensePlateView extends LinearLayout {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String[] LETTER_ROWS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    private static final String DELETE = "删除";
    private static final int BORDER = Color.parseColor("#FFCCCCCC");

    /**
     * All eight cells are created up front. The eighth counts toward the plate only while it is
     * visible.
     */
    private final TextView[] cells = new TextView[8];
    private final LinearLayout keyboard;
    private final LinearLayout provinceKeys;
    private final LinearLayout letterKeys;
    /**
     * Used for the cells' text and for the outline of the cell that takes the next key.
     */
    private int textColor = Color.BLACK;
    private InputListener inputListener;

    public interface InputListener {
        void inputComplete(String content);

        void deleteContent();
    }

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setBackground(new GradientDrawable());
            // Tapping any cell opens the keyboard, but keys always fill the first empty cell, not
            // the one tapped.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboard.setVisibility(VISIBLE);
                    refresh();
                }
            });
            // Zero width with weight 1 splits the row evenly among the visible cells.
            LayoutParams params = new LayoutParams(0, dp(44), 1);
            params.setMargins(dp(3), 0, dp(3), 0);
            addView(cell, params);
            cells[i] = cell;
        }
        keyboard = new LinearLayout(context);
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#FFD1D5DB"));
        keyboard.setPadding(dp(3), dp(6), dp(3), dp(6));
        // Because it is clickable, the keyboard consumes taps on its background, so they do not
        // reach views beneath it in the container.
        keyboard.setClickable(true);
        keyboard.setVisibility(GONE);
        String[] provinceRows = new String[4];
        for (int i = 0; i < 4; i++) {
            // Splits the 31 characters into rows of 8 (0-8, 8-16, 16-24 and 24-31), so the last
            // row has 7 keys.
            provinceRows[i] = PROVINCES.substring(i * 8, Math.min(PROVINCES.length(), i * 8 + 8));
        }
        provinceKeys = buildKeys(context, provinceRows, 8);
        // Letter rows hold 10, 8, 9 and 7 keys against a weight sum of 10. Rows are centred, so
        // shorter rows leave equal gaps at both ends.
        letterKeys = buildKeys(context, LETTER_ROWS, 10);
        keyboard.addView(provinceKeys);
        keyboard.addView(letterKeys);
        refresh();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Puts the keyboard at the bottom of the container.
     */
    public void setKeyboardContainerLayout(RelativeLayout container) {
        if (keyboard.getParent() != null) {
            ((android.view.ViewGroup) keyboard.getParent()).removeView(keyboard);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(keyboard, params);
    }

    /**
     * Shows the 8th (new-energy) cell.
     */
    public void showLastView() {
        cells[7].setVisibility(VISIBLE);
        refresh();
    }

    /**
     * Hides the 8th cell and drops what it held.
     */
    public void hideLastView() {
        cells[7].setText("");
        // Clearing the text first means the cell starts empty when it is shown again.
        cells[7].setVisibility(GONE);
        refresh();
    }

    public void onSetTextColor(int colorRes) {
        textColor = getResources().getColor(colorRes);
        refresh();
    }

    public boolean getKeyDownVisible() {
        return keyboard.getVisibility() == VISIBLE;
    }

    public void hildeKeyDown() {
        keyboard.setVisibility(GONE);
        refresh();
    }

    private LinearLayout buildKeys(Context context, String[] rows, int perRow) {
        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(VERTICAL);
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setWeightSum(perRow);
            for (int i = 0; i < rows[r].length(); i++) {
                row.addView(buildKey(context, String.valueOf(rows[r].charAt(i))), keyParams(1));
            }
            if (r == rows.length - 1) {
                // The delete key takes the spare width of the last row: 10 - 7 = 3 key widths for
                // letters and 8 - 7 = 1 for provinces. It is never narrower than 1.
                row.addView(buildKey(context, DELETE), keyParams(Math.max(1, perRow - rows[r].length())));
            }
            keys.addView(row);
        }
        return keys;
    }

    private TextView buildKey(Context context, final String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(16);
        key.setTextColor(Color.BLACK);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        key.setBackground(background);
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DELETE.equals(text)) {
                    delete();
                } else {
                    input(text);
                }
            }
        });
        return key;
    }

    private LayoutParams keyParams(float weight) {
        LayoutParams params = new LayoutParams(0, dp(42), weight);
        params.setMargins(dp(2), dp(3), dp(2), dp(3));
        return params;
    }

    private void input(String key) {
        int index = filledCount();
        // Once every counted cell is full, further keys are ignored.
        if (index >= cellCount()) {
            return;
        }
        cells[index].setText(key);
        refresh();
        // Example: with 7 cells and 6 filled, a key fills index 6, and 6 + 1 == 7, so
        // inputComplete receives all 7 characters.
        if (index + 1 == cellCount() && inputListener != null) {
            inputListener.inputComplete(getContent());
        }
    }

    private void delete() {
        int index = filledCount();
        if (index == 0) {
            return;
        }
        cells[index - 1].setText("");
        refresh();
        // deleteContent fires only when a cell was cleared. Delete on an empty plate returns
        // earlier.
        if (inputListener != null) {
            inputListener.deleteContent();
        }
    }

    private int cellCount() {
        return cells[7].getVisibility() == VISIBLE ? 8 : 7;
    }

    private int filledCount() {
        int count = 0;
        // Counts only the filled run from the start and stops at the first empty cell.
        while (count < cellCount() && cells[count].length() > 0) {
            count++;
        }
        return count;
    }

    private String getContent() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cellCount(); i++) {
            builder.append(cells[i].getText());
        }
        return builder.toString();
    }

    /**
     * Province keys for the first cell, letters and digits after it; the cell the next key fills
     * is outlined in the text colour while the keyboard shows.
     */
    private void refresh() {
        int next = filledCount();
        // Province keys show only while the first cell is empty; after that the letter keys
        // replace them.
        provinceKeys.setVisibility(next == 0 ? VISIBLE : GONE);
        letterKeys.setVisibility(next == 0 ? GONE : VISIBLE);
        for (int i = 0; i < cells.length; i++) {
            cells[i].setTextColor(textColor);
            GradientDrawable background = (GradientDrawable) cells[i].getBackground();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            // Only the next cell gets the text-colour outline, and only while the keyboard shows.
            // Every other cell gets the grey border.
            background.setStroke(dp(1), i == next && getKeyDownVisible() ? textColor : BORDER);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
