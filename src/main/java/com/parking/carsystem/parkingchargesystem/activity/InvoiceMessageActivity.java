/*
 * Shows the user's invoice titles in a swipe list split into a company section and a personal
 * section, each under a header row of type "10", and lets the user delete titles, add new ones or
 * request an invoice. initView reads the "choose" and "recordId" extras and creates the lists.
 * initData wires the adapter and listeners, then calls getInvoiceTitles, which sorts server titles
 * into companyData and userData and flattens them into inVoiceData for display. In choose mode a
 * tap marks one title in tempDataBean, and draw_invoice posts that title with recordId. A child
 * that returns MONTHLYSUBSCRIPTIONPARKING makes the screen reload.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.adapter.InvoiceMessageAdapter;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.InvoiceMessageTitle;
import com.parking.carsystem.parkingchargesystem.view.OnItemClickListener;
import com.parking.carsystem.parkingchargesystem.view.OnItemMenuClickListener;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenu;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuBridge;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuCreator;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuItem;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class InvoiceMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.invoice_company_message)
    SwipeRecyclerView invoiceCompanyMessage;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.invoice_record)
    TextView invoice_record;
    @BindView(R.id.draw_invoice)
    TextView draw_invoice;
    private InvoiceMessageAdapter companyAdapter;
    /**
     * Holds titles of type "03", the personal section; filled only by getInvoiceTitles.
     */
    ArrayList<InvoiceMessageTitle.DataBean> userData ;
    /**
     * Holds titles of type "01", the company section.
     */
    ArrayList<InvoiceMessageTitle.DataBean> companyData ;
    /**
     * Holds the rows on screen in order: company header, company titles, personal header, personal
     * titles. A header is present only when its section has rows.
     */
    ArrayList<InvoiceMessageTitle.DataBean> inVoiceData;
    /**
     * True when the screen is opened to pick a title for the order in recordId; it makes rows
     * selectable and shows draw_invoice.
     */
    private boolean  choose;
    private String recordId;
    /**
     * Holds the title picked in choose mode, or null when none is picked; draw_invoice refuses to
     * submit while it is null.
     */
    InvoiceMessageTitle.DataBean tempDataBean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initView() {
         // choose defaults to false when the extra is absent, and recordId is then null.
         choose= getIntent().getBooleanExtra("choose", false);
        recordId= getIntent().getStringExtra("recordId");
        if (choose){
            draw_invoice.setVisibility(View.VISIBLE);
        }
        back.setVisibility(View.VISIBLE);
        text.setText("发票信息");
        setting.setVisibility(View.VISIBLE);
        setting.setText("+新增发票");
        setting.setOnClickListener(this);
        // Each list is created only when null, so a later call keeps its contents.
        if (userData==null){
            userData=new ArrayList<>();
        }
        if (companyData==null){
            companyData=new ArrayList<>();
        }
        if (inVoiceData==null){
            inVoiceData=new ArrayList<>();
        }
        draw_invoice.setOnClickListener(this);
        invoice_record.setOnClickListener(this);
    }

    @Override
    public void initData() {
        invoiceCompanyMessage.setLayoutManager(new LinearLayoutManager(this));
        // Starts on companyData, but getInvoiceTitles swaps in inVoiceData through setDatas. All
        // listener positions index inVoiceData.
        companyAdapter = new InvoiceMessageAdapter(companyData,this,choose);
        invoiceCompanyMessage.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                InvoiceMessageTitle.DataBean dataBean=inVoiceData.get(adapterPosition);
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // -1: right-side menu, 1: left-side menu
                if (direction == -1) {
                    showToast("list第" + adapterPosition + "; 右侧菜单第" + menuPosition);
                    // The row is removed locally before the request. A refused or failed delete
                    // is only reported, so the list is not reloaded after the call.
                    inVoiceData.remove(dataBean);
                    // Clears the selection when the deleted row was the picked one, so
                    // draw_invoice cannot send a title that has just been removed.
                    if (dataBean == tempDataBean) {
                        tempDataBean = null;
                    }
                    companyAdapter.setDatas(inVoiceData);
                    deleteInvoiceMsg(dataBean);
                } else if (direction == 1) {
                    showToast("list第" + adapterPosition + "; 左侧菜单第" + menuPosition);
                }
            }
        });
        invoiceCompanyMessage.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // dp_70 is turned into pixels here and used as the delete button's width.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                // Only rows the adapter reports as view type 1 get a red delete item on the right;
                // every other row gets no swipe menu.
                int viewType = companyAdapter.getItemViewType(position);
                if (viewType==1){
                    SwipeMenuItem deleteItem = new SwipeMenuItem(InvoiceMessageActivity.this)
                            .setBackground(R.drawable.parking_plate_red)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
                }

            }


        });
    invoiceCompanyMessage.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            InvoiceMessageTitle.DataBean dataBean=inVoiceData.get(position);
            Log.d("parking","第"+position+"个");
            // Header rows (type "10") ignore taps.
            if (!dataBean.type.equals("10")){
                // Works as a single-choice toggle. Tapping the picked row clears it. Tapping
                // another row clears the old pick and marks the new one. For example, tapping A,
                // then B, then B again leaves A false, B false and tempDataBean null.
                if (choose){
                    if (dataBean.choose){
                        tempDataBean.choose=false;
                        tempDataBean=null;
                    }else{
                       if (tempDataBean!=null){
                           tempDataBean.choose=false;
                       }
                        dataBean.choose=true;
                        tempDataBean=dataBean;
                    }
                }
                // Redraws every row so the changed choose flags show.
                companyAdapter.notifyDataSetChanged();
                showToast("点击发票");
            }

        }
    });
        invoiceCompanyMessage.setAdapter(companyAdapter);
        getInvoiceTitles();

}

    /**
     * Sends a DELETE for the title's recordId. A refusal shows the server msg, a failure its message.
     */
    private void  deleteInvoiceMsg(InvoiceMessageTitle.DataBean dataBean){

        // The recordId is appended straight onto the remove path to form the URL.
        OkGo.<String>delete(Constant.url + Constant.INVOICEREMOVE+dataBean.recordId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The result of parseJson is not used; only its own handling of the reply
                        // takes effect.
                        parseJson(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast(response.message());
                    }
                });
    }

    //获取发票抬头
private  void  getInvoiceTitles(){
        showLoading();
        OkGo.<String>get(Constant.url + Constant.INVOICELISTTITLE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                Gson gson = new Gson();
                InvoiceMessageTitle invoiceMessageTitle = gson.fromJson(response.body(), InvoiceMessageTitle.class);
                if (invoiceMessageTitle.code == 200) {
                    // An empty or missing data list leaves tips hidden and the adapter unchanged.
                    if (invoiceMessageTitle.data!=null&&invoiceMessageTitle.data.size()>0){
                        tips.setVisibility(View.VISIBLE);
                        for (InvoiceMessageTitle.DataBean dataBean : invoiceMessageTitle.data) {

                            // Every choose flag is reset on load, so a freshly loaded list starts
                            // with no row ticked.
                            if (choose){
                                dataBean.choose=false;
                            }

                            String type = dataBean.type;
                            // Types other than "01" and "03" are dropped. For example, data [01 A,
                            // 03 B, 01 C] gives inVoiceData [单位 header, A, C, 个人 header, B].
                            if (TextUtils.equals(type,"01")){
                                companyData.add(dataBean);
                            }else if(dataBean.type.equals("03")){
                                userData.add(dataBean);
                            }
                        }
                        if (companyData.size()>0){
                            // The header is a bare bean with type "10", the value the tap listener
                            // uses to skip it.
                            InvoiceMessageTitle.DataBean dataBean =new InvoiceMessageTitle.DataBean();
                            dataBean.name="单位";
                            dataBean.type="10";
                            inVoiceData.add(dataBean);
                            inVoiceData.addAll(companyData);
                        }
                        if (userData.size()>0){
                            InvoiceMessageTitle.DataBean dataBean =new InvoiceMessageTitle.DataBean();
                            dataBean.name="个人";
                            dataBean.type="10";
                            inVoiceData.add(dataBean);
                            inVoiceData.addAll(userData);
                        }
                        companyAdapter.setDatas(inVoiceData);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a failed request only the spinner is hidden, and the list stays as it was.
                stopLoading();
            }
        });
}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                // Started for a result, so a title added there can trigger the reload in
                // onActivityResult.
                Intent addIntent = new Intent(this, AddInvoiceActivity.class);

                startActivityForResult(addIntent, 0);
                break;
            case R.id.invoice_record:
                Intent intent = new Intent(this, InvoiceRecordActivity.class);
                startActivity(intent);
                break;
                case R.id.draw_invoice:
                    if (tempDataBean!=null){
                        createInvoice();
                    }else{
                        showToast("请选择发票");
                    }

                    break;
            default:
                break;
        }
    }

    private  void createInvoice(){
        // Sends the JSON body {"orderRecordId": recordId, "titleId": picked title's recordId}.
        final HashMap<String, String> map = new HashMap<>();
        map.put("orderRecordId",recordId);
        map.put("titleId",tempDataBean.recordId);
        JSONObject jsonObject=new JSONObject(map);
        showLoading();
        OkGo.<String>post(Constant.url + Constant.INVOICECREATEINVOICE)
                .upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                // Only a reply that parseJson accepts returns MONTHLYSUBSCRIPTIONPARKING to the
                // caller and closes this screen; any other shows the server msg.
                if (parseJson(response.body())) {
                    setResult(Constant.MONTHLYSUBSCRIPTIONPARKING);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Reloads only when a child returns MONTHLYSUBSCRIPTIONPARKING. requestCode is ignored.
         // All three lists are cleared first because getInvoiceTitles appends.
         if (Constant.MONTHLYSUBSCRIPTIONPARKING==resultCode){
             userData.clear();
             companyData.clear();
             inVoiceData.clear();
             getInvoiceTitles();
         }
    }
}
