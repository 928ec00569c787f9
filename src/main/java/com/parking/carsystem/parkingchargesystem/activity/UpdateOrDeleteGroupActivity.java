/*
 * Lets the user either rename or delete plate groups from a list passed in through the launching
 * Intent, with the title extra choosing the mode. In delete mode a row tap toggles the bean's
 * chooseStatus flag. The settings button shows the choice marks and the delete/cancel bar, and
 * delete removes the chosen items and sends their ids in one DELETE request. In rename mode a tap
 * opens UpdateGroupActivity for a result, and onActivityResult writes the returned name into the
 * same list entry. Leaving goes through exitFinish, which sets one fixed result code.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

/**
 * 修改或删除分组 Activity
 * */
public class UpdateOrDeleteGroupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.layout_delete_cancle)
    LinearLayout layoutDeleteCancle;
    /**
     * The adapter and list hold the same ArrayList, so edits or removals followed by
     * notifyDataSetChanged are what the rows show.
     */
    private EXTRecyclerAdapter<GroupListModule.DataBean> recyclerAdapter;
    private ArrayList<GroupListModule.DataBean> list;
    /**
     * True only for the delete title; decides whether a row tap toggles selection or opens the
     * rename screen.
     */
    private boolean updateDeleteStatus;
    /**
     * Controls whether each row's choice mark is visible; the settings button sets it and cancel
     * or delete clears it.
     */
    private boolean editeStatus;
    /**
     * Row index returned by the rename screen. It starts at 0, and onActivityResult sets it to -1
     * when the result has no index.
     */
    private int position;

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        delete.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra(Constant.TITLE);
        list = getIntent().getParcelableArrayListExtra(Constant.GROUP_LIST);
        text.setText(title);
        // Only the delete title turns on the settings button and delete mode; any other title
        // leaves rename mode.
        if(title.equals("删除分组")){
            setting.setVisibility(View.VISIBLE);
            updateDeleteStatus = true;
        }
        groupList.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new EXTRecyclerAdapter<GroupListModule.DataBean>(R.layout.item_plate_group_edite) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, GroupListModule.DataBean bean) {
                ImageView chooseBut = holder.findViewById(R.id.choose_but);
                holder.setText(R.id.group_name , bean.groupName);
                // Marks show only after settings sets editeStatus; the chosen image comes from the
                // bean, so it survives rebinding.
                if(editeStatus){
                    chooseBut.setVisibility(View.VISIBLE);
                }else{
                    chooseBut.setVisibility(View.GONE);
                }
                if(bean.chooseStatus){
                    chooseBut.setImageResource(R.mipmap.bt_xuanze_press);
                }else{
                    chooseBut.setImageResource(R.mipmap.bt_xuanze);
                }
            }
        };
        recyclerAdapter.setDatas(list);
        groupList.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The click position indexes list directly, which matches the adapter because both
                // hold the same ArrayList.
                GroupListModule.DataBean bean = list.get(position);
                // In delete mode a tap flips chooseStatus even while the marks are hidden; the
                // full refresh redraws the mark image.
                if(updateDeleteStatus){
                    if(bean.chooseStatus){
                        bean.chooseStatus = false;
                    }else{
                        bean.chooseStatus = true;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }else{
                    showToast("修改分组名字");
                    Intent intent = new Intent(UpdateOrDeleteGroupActivity.this , UpdateGroupActivity.class);
                    // The bean and its index are sent together; onActivityResult expects the index
                    // back under GROUP_POSITION.
                    intent.putExtra(Constant.GROUP_NAME , bean);
                    intent.putExtra(Constant.GROUP_POSITION , position);
                    startActivityForResult(intent , 0);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_delete_group;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Since position starts at 0, this only blocks finishing after a rename result
                // that came back without an index.
                if(position != -1){
                    exitFinish();
                }
                break;
            case R.id.setting:
                if(layoutDeleteCancle.getVisibility() == View.GONE){
                    layoutDeleteCancle.setVisibility(View.VISIBLE);
                }
                editeStatus = true;
                recyclerAdapter.notifyDataSetChanged();
                break;
            case R.id.cancle:
                layoutDeleteCancle.setVisibility(View.GONE);
                // Clears every selection so the next edit session starts with nothing chosen.
                for (GroupListModule.DataBean bean : list) {
                    if(bean.chooseStatus){
                        bean.chooseStatus = false;
                    }
                }
                editeStatus = false;
                recyclerAdapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                layoutDeleteCancle.setVisibility(View.GONE);
                StringBuilder builder = new StringBuilder();
                // Walks from the end so removals never shift indexes still to be visited. Example:
                // chosen ids 5 at index 0 and 9 at index 2 build "9,5,", which is sent as "9,5".
                for(int i = list.size()-1 ; i >= 0 ; i--){
                    GroupListModule.DataBean bean = list.get(i);
                    if (bean.chooseStatus) {
                        // Rows are removed locally here, before deleteGroup sends the request.
                        list.remove(bean);
                        builder.append(bean.id);
                        builder.append(",");
                    }
                }
                editeStatus = false;
                recyclerAdapter.notifyDataSetChanged();
                // drop the trailing comma; nothing to delete when no group was chosen
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.toString().length() - 1);
                    deleteGroup(builder.toString());
                }
                break;
        }
    }

    /**
     * Appends the comma-separated ids onto the delete endpoint path and issues an HTTP DELETE; the
     * success body goes to parseJson and an error message is shown as a toast.
     */
    private void deleteGroup(String ids) {
        OkGo.<String>delete(Constant.url + Constant.DELETEGROUPSREMOVE+
                ids).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parseJson(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; requestCode is ignored.
        if(resultCode == Constant.UPDATEGROUPNAME){
            position = data.getIntExtra(Constant.GROUP_POSITION, -1);
            String groupName = data.getStringExtra(Constant.GROUP_NAME);
            // -1 means the result carried no index, and then nothing is renamed.
            if(position != -1){
                GroupListModule.DataBean dataBean = list.get(position);
                dataBean.groupName = groupName;
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always leaves through exitFinish, without the position check the
        // on-screen back button uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitFinish() {
        // The result code is set before finish so the launching activity receives it in
        // onActivityResult.
        setResult(Constant.ADDPARKINGGROUPRESULTCODE);
        finish();
    }
}
