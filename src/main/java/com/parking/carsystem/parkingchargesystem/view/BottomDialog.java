/*
 * Shows a full-width dialog pinned to the bottom of the screen whose content depends on type. Type
 * 0 is a list where tapping an item reports it at once, type 1 is a single-choice list confirmed
 * by a button, and type 2 is a text field confirmed by a button. A size above 10 switches the list
 * variants to their alternate layouts. Each result goes out through ChooseTextLisenter, so callers
 * register a listener and, for the list variants, supply items with setBottomData after
 * construction.
 */
package com.parking.carsystem.parkingchargesystem.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class BottomDialog extends Dialog {
    private TextView textDialog;
    private TextView image_name;
    private TextView inpu_name;
    private TextView input_phone;
    private EXTRecyclerAdapter<AbsenceData> eventAdapter;
    private RecyclerView event_text_recycle;
    private RecyclerView eventTextRecycle;
    View view;
    private WindowManager.LayoutParams params;
    /**
     * Current choice in the type 1 list; the confirm views pass it to the listener, and it may
     * still be null if no items were supplied.
     */
    private AbsenceData tempData;
    /**
     * Selects the main layout (true) or the alternate layout (false). It must be set before
     * init(), which reads it when inflating.
     */
    private boolean flag;
    /**
     * Picks the content variant in init(): 0 is the tap-to-pick list, 1 is the confirmed single
     * choice, 2 is text input. Any constructor that does not set it leaves it at 0.
     */
    private int type;
    public Context context;

    public boolean isFlag() {
        return flag;
    }

    // The argument is ignored; flag keeps its current value.
    public void setFlag(int value) {
        flag = flag;
    }

    public ChooseTextLisenter getChooseTextLisenter() {
        return chooseTextLisenter;
    }

    public void setChooseTextLisenter(ChooseTextLisenter chooseTextLisenter) {
        this.chooseTextLisenter = chooseTextLisenter;
    }

    private ChooseTextLisenter chooseTextLisenter;


    /**
     * Item counts up to 10 use the main layout: size 10 gives flag true, and size 11 gives false
     * and the alternate layout. Type stays 0, so this builds the tap-to-pick list.
     */
    public BottomDialog(int size, @NonNull Context context) {
        super(context);
        this.context = context;
        if (size > 10) {
            flag = false;
        } else {
            flag = true;
        }
        init();
    }

    /**
     * type is assigned before init() runs, because init() branches on it.
     */
    public BottomDialog(int size, @NonNull Context context, int type) {
        super(context);
        this.context = context;
        if (size > 10) {
            flag = false;
        } else {
            flag = true;
        }
        this.type = type;
        init();
    }

    /**
     * flag and type keep their defaults (false and 0), so this builds the type 0 list with its
     * alternate layout.
     */
    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @SuppressLint("RestrictedApi")
    private void init() {
        if (type == 0) {
            initRadiusView();
        } else if (type == 1) {
            initBottomView();
        } else if (type == 2) {
            initGroupText();
        }
        // view is the layout inflated by the branch above.
        setContentView(view);
        setCanceledOnTouchOutside(false);
        params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setAttributes(params);
    }

    private void initGroupText() {
        view = View.inflate(getContext(), R.layout.item_bottomedit_dialog, null);
        inpu_name = view.findViewById(R.id.inpu_name);
        image_name = view.findViewById(R.id.image_name);
        TextView close = view.findViewById(R.id.close);
        TextView sureView = view.findViewById(R.id.sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open unless a listener exists and the trimmed text is
                // non-empty, so input of only spaces does nothing.
                if (chooseTextLisenter != null) {
                    String text = inpu_name.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // The result is a new AbsenceData built from the typed text rather than an
                        // item from a list.
                        AbsenceData data = new AbsenceData(text);
                        chooseTextLisenter.chooseText(data);
                        dismiss();
                    }
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initBottomView() {
        if (flag) {
            view = View.inflate(getContext(), R.layout.item_bottom_type_dialog, null);
        } else {
            view = View.inflate(getContext(), R.layout.item_bottom_type_dialog_spare, null);
        }
        TextView cancleView = view.findViewById(R.id.cancle);
        TextView sureView = view.findViewById(R.id.sure);
        textDialog = view.findViewById(R.id.text_dialog);
        image_name = view.findViewById(R.id.image_name);
        eventTextRecycle = view.findViewById(R.id.event_text_recycle);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (chooseTextLisenter != null) {
                    chooseTextLisenter.chooseText(tempData);
                }
            }
        });
        // Tapping the title text confirms the current choice in the same way as the sure button.
        textDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (chooseTextLisenter != null) {
                    chooseTextLisenter.chooseText(tempData);
                }
            }
        });
        eventTextRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        eventAdapter = new EXTRecyclerAdapter<AbsenceData>(R.layout.item_dialog_type_text) {
            @Override
            public void onBindViewHolder(EXTViewHolder viewHolder, int position, AbsenceData absenceData) {
                TextView text_dialog = viewHolder.findViewById(R.id.text_dialog);
                ImageView choose_image = viewHolder.findViewById(R.id.choose_image);
                text_dialog.setText(absenceData.text);
                if (absenceData.choose) {
                    choose_image.setImageResource(R.mipmap.selected);
                } else {
                    choose_image.setImageResource(R.mipmap.unselected);
                }
            }
        };
        // The adapter starts with null data; setBottomData supplies the real list later.
        eventAdapter.setDatas(null);
        eventAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int pos) {
                // Selection is exclusive. If A is chosen and B is tapped, A.choose becomes false,
                // and B becomes tempData with choose true. Tapping the item already chosen changes
                // nothing but still redraws.
                AbsenceData absenceData = eventAdapter.getDatas().get(pos);
                if (!absenceData.choose) {
                    if (tempData != null) {
                        tempData.choose = false;
                    }
                    tempData = absenceData;
                    absenceData.choose = true;
                }
                // The whole list is redrawn so both the old and the new selection icons update.
                eventAdapter.notifyDataSetChanged();
            }
        });
        eventTextRecycle.setAdapter(eventAdapter);
    }

    private void initRadiusView() {
        if (flag) {
            view = View.inflate(getContext(), R.layout.item_bottom_dialog, null);
        } else {
            view = View.inflate(getContext(), R.layout.item_bottom_dialog_spare, null);
        }
        event_text_recycle = view.findViewById(R.id.event_text_recycle);
        View text_dialog = view.findViewById(R.id.text_dialog);
        image_name = view.findViewById(R.id.image_name);
        text_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        event_text_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        eventAdapter = new EXTRecyclerAdapter<AbsenceData>(R.layout.item_dialog_text) {
            @Override
            public void onBindViewHolder(EXTViewHolder viewHolder, int position, AbsenceData absenceData) {
                TextView text_dialog = viewHolder.findViewById(R.id.text_dialog);
                text_dialog.setText(absenceData.text);
                if (absenceData.choose) {
                    // Chosen items are drawn in the red color, and all other items in the primary
                    // color.
                    text_dialog.setTextColor(BottomDialog.this.getContext().getResources().getColor(R.color.cal_color_red));
                } else {
                    text_dialog.setTextColor(BottomDialog.this.getContext().getResources().getColor(R.color.colorPrimary));
                }
                // Hides the divider under the last row only: with 3 items, position 2 hides it and
                // positions 0 and 1 show it.
                if (eventAdapter.getDatas().size() - 1 == position) {
                    viewHolder.setVisibility(R.id.line_dialog, View.GONE);
                } else {
                    viewHolder.setVisibility(R.id.line_dialog, View.VISIBLE);
                }
            }
        };
        eventAdapter.setDatas(null);
        eventAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int pos) {
                // In this variant a tap both reports the item and closes the dialog; there is no
                // confirm step.
                if (chooseTextLisenter != null) {
                    chooseTextLisenter.chooseText(eventAdapter.getDatas().get(pos));
                }
                dismiss();
            }
        });
        event_text_recycle.setAdapter(eventAdapter);
    }

    /**
     * For type 1 the first item becomes the preselected choice, so confirming without tapping
     * passes that item; its choose flag is left as given. An empty list leaves tempData unchanged.
     */
    public void setBottomData(ArrayList<AbsenceData> mlistdata) {
        if (type == 1) {
            if (mlistdata.size()>0){
                tempData = mlistdata.get(0);
            }
        }
        eventAdapter.setDatas(mlistdata);
        // Notifies after replacing the data so the RecyclerView rebuilds its rows from the new
        // list.
        eventAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        // image_name is looked up in every variant, so this works for all three types.
        image_name.setText(title);
    }

    public void setBottomTitle(String title) {
        // textDialog is assigned only in the type 1 layout setup.
        textDialog.setText(title);
    }

    public void dialogDismiss() {
        dismiss();
    }

    /**
     * Called once per confirmed choice with either a list item or, for type 2, a new item holding
     * the typed text.
     */
    public interface ChooseTextLisenter {
        void chooseText(AbsenceData absenceData);
    }
}
