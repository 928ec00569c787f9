/*
 * Fetches the user's invoice records and lists them in a company section and a personal section,
 * each preceded by a header row. initData first attaches an adapter over the empty invoiceRecords
 * list, then the request fills that list and notifies the adapter. A MultiType maps each row to
 * the header layout or the record layout. A record row shows title name, creation time and invoice
 * number, and its detail link opens TbsReaderViewActivity with the record's pdfUrl.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.InvoiceRecordModel;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;
import ttyy.com.recyclerexts.base.MultiType;

public class InvoiceRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.invoice_record)
    RecyclerView invoiceRecord;
    /**
     * The display list, built in this order: company header, company records, personal header,
     * personal records.
     */
    ArrayList<InvoiceRecordModel.RowsBean> invoiceRecords;
    private EXTRecyclerAdapter<InvoiceRecordModel.RowsBean> invoiceAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invoice_record;
    }

    @Override
    public void initView() {

        back.setVisibility(View.VISIBLE);
        text.setText("开票记录");
    }

    @Override
    public void initData() {
        if (invoiceRecords==null){
            invoiceRecords=new ArrayList<>();
        }
        invoiceRecord.setLayoutManager(new LinearLayoutManager(this));
        // Maps rows of title type "01" or "03" to the record layout (1) and every other type,
        // including the "10" headers, to the header layout (0). It reads row.invoiceTitle, so
        // every row in the list must have one.
        MultiType<InvoiceRecordModel.RowsBean> itemType = new MultiType<InvoiceRecordModel.RowsBean>() {
            @Override
            public int getItemType(int index, InvoiceRecordModel.RowsBean row) {

                if (row.invoiceTitle.type.equals("01")||row.invoiceTitle.type.equals("03")){
                    return 1;
                }else{
                    return 0;
                }
            }
        };
        itemType.add(0, R.layout.item_list_invoice_type);
        itemType.add(1,R.layout.item_invoice_record);
        invoiceAdapter= new EXTRecyclerAdapter<InvoiceRecordModel.RowsBean>(itemType) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, InvoiceRecordModel.RowsBean rowsBean) {
                // The layout was chosen by the same MultiType, so type 1 holds the record views
                // and type 0 only company_title.
                if (getItemViewType(position)==1){
                    TextView detail_look=holder.findViewById(R.id.detail_look);
                    holder.setText(R.id.invoice_title,rowsBean.invoiceTitle.name);
                    holder.setText(R.id.invoice_time,rowsBean.createTime);
                    holder.setText(R.id.invoice_number,rowsBean.invoiceNo);
                    // A new listener is set on each bind, so a recycled holder opens the pdfUrl of
                    // the row it currently shows.
                    detail_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InvoiceRecordActivity.this, TbsReaderViewActivity.class);
                            intent.putExtra("pdfUrl",rowsBean.pdfUrl);
                            startActivity(intent);
                        }
                    });
                }else{
                    holder.setText(R.id.company_title,rowsBean.invoiceTitle.name);
                }

            }
        };
        invoiceAdapter.setDatas(invoiceRecords);
        invoiceRecord.setAdapter(invoiceAdapter);
        showLoading();
        OkGo.<String>get(Constant.url + Constant.INVOICELIST).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                Gson gson = new Gson();
                InvoiceRecordModel invoiceRecordModel = gson.fromJson(response.body(), InvoiceRecordModel.class);
                // The grouping lists are local, so each response is sorted on its own before being
                // appended to invoiceRecords.
                ArrayList<InvoiceRecordModel.RowsBean> companyBeans = new ArrayList<>();
                ArrayList<InvoiceRecordModel.RowsBean> userBeans = new ArrayList<>();
                // When the code is not 200, both groups stay empty, nothing is added, and the
                // adapter is still notified.
                if (invoiceRecordModel.code==200){
                    for (InvoiceRecordModel.RowsBean rowsBean : invoiceRecordModel.rows) {
                        // Records without an invoiceTitle are skipped, because getItemType
                        // dereferences it. Types other than "01" and "03" are dropped too.
                        if (rowsBean.invoiceTitle!=null){
                            if (rowsBean.invoiceTitle.type.equals("01")){
                                companyBeans.add(rowsBean);
                            }else if(rowsBean.invoiceTitle.type.equals("03")){
                                userBeans.add(rowsBean);
                            }
                        }
                    }
                }
                // For example, rows [01 X, 03 Y] give [单位 header, X, 个人 header, Y]. A header is
                // built with its own InvoiceTitleBean so that getItemType can read its type "10".
                if (companyBeans.size()>0){
                    InvoiceRecordModel.RowsBean rowsBean = new InvoiceRecordModel.RowsBean();
                    InvoiceRecordModel.RowsBean.InvoiceTitleBean invoiceTitleBean = new InvoiceRecordModel.RowsBean.InvoiceTitleBean();
                    invoiceTitleBean.name="单位";
                    invoiceTitleBean.type="10";
                    rowsBean.invoiceTitle=invoiceTitleBean;
                    invoiceRecords.add(rowsBean);
                    invoiceRecords.addAll(companyBeans);
                }
                if (userBeans.size()>0){
                    InvoiceRecordModel.RowsBean rowsBean = new InvoiceRecordModel.RowsBean();
                    InvoiceRecordModel.RowsBean.InvoiceTitleBean invoiceTitleBean = new InvoiceRecordModel.RowsBean.InvoiceTitleBean();
                    invoiceTitleBean.name="个人";
                    invoiceTitleBean.type="10";
                    rowsBean.invoiceTitle=invoiceTitleBean;
                    invoiceRecords.add(rowsBean);
                    invoiceRecords.addAll(userBeans);
                }
                // The list passed here is the same one already set in initData, so
                // notifyDataSetChanged is what makes the new rows show.
                invoiceAdapter.setDatas(invoiceRecords);
                invoiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
            }
        });
    }
}
