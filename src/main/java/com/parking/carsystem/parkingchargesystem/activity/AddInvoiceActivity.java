/*
 * Lets the user pick a title type, fill in a name and tax number, and save them in one POST.
 * chooseType is the only place type changes, and it also shows or hides the tax field, so the
 * screen and the saved code stay in step. saveInvoice checks the input on the device first, then
 * sends the map as a JSON body. Only a reply that parseJson accepts closes the screen with a
 * result code. A network error keeps the form open with its input intact.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Form for a new invoice title: 单位 ("01", needs a tax number) or 个人 ("03"). It posts
 * {"type", "name", "tax"} to INVOICEADD and, once the server accepts, returns
 * MONTHLYSUBSCRIPTIONPARKING so InvoiceMessageActivity reloads its list.
 */
public class AddInvoiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView companyType;
    private TextView personType;
    private EditText invoiceName;
    private EditText invoiceTax;
    /**
     * The code of the selected type, "01" or "03". saveInvoice reads it to decide whether a tax
     * number is required and whether one is sent.
     */
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    public void initView() {
        companyType = findViewById(R.id.invoice_type_company);
        personType = findViewById(R.id.invoice_type_person);
        invoiceName = findViewById(R.id.invoice_name);
        invoiceTax = findViewById(R.id.invoice_tax);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save_invoice).setOnClickListener(this);
        companyType.setOnClickListener(this);
        personType.setOnClickListener(this);
    }

    @Override
    public void initData() {
        chooseType("01");
    }

    /**
     * Updates the stored code, both toggles' colours and the tax field together. The chosen toggle
     * gets the primary background with white text; the other gets a white background with the
     * normal text colour.
     */
    private void chooseType(String type) {
        this.type = type;
        boolean company = "01".equals(type);
        int selectedBg = getResources().getColor(R.color.colorPrimary);
        int normalBg = getResources().getColor(R.color.white);
        int selectedText = getResources().getColor(R.color.white);
        int normalText = getResources().getColor(R.color.diff_text_color);
        companyType.setBackgroundColor(company ? selectedBg : normalBg);
        companyType.setTextColor(company ? selectedText : normalText);
        personType.setBackgroundColor(company ? normalBg : selectedBg);
        personType.setTextColor(company ? normalText : selectedText);
        // Hiding the tax field does not clear what was typed in it. For the personal type,
        // saveInvoice ignores that text instead.
        invoiceTax.setVisibility(company ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invoice_type_company:
                chooseType("01");
                break;
            case R.id.invoice_type_person:
                chooseType("03");
                break;
            case R.id.save_invoice:
                saveInvoice();
                break;
        }
    }

    private void saveInvoice() {
        String name = invoiceName.getText().toString().trim();
        String tax = invoiceTax.getText().toString().trim();
        boolean company = "01".equals(type);
        if (TextUtils.isEmpty(name)) {
            showToast("请输入抬头名称");
            return;
        }
        // The tax number is checked only for the company type, so a personal title saves with the
        // tax field empty.
        if (company && TextUtils.isEmpty(tax)) {
            showToast("请输入税号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        // The personal type sends no "tax" key at all, rather than an empty one.
        if (company) {
            map.put("tax", tax);
        }
        JSONObject jsonObject = new JSONObject(map);
        // The loading indicator shown here is dismissed by stopLoading in both the success and the
        // error callback.
        showLoading();
        OkGo.<String>post(Constant.url + Constant.INVOICEADD)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        // A reply that parseJson rejects leaves the screen open and sets no
                        // result.
                        if (parseJson(response.body())) {
                            setResult(Constant.MONTHLYSUBSCRIPTIONPARKING);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                        showToast("保存失败");
                    }
                });
    }
}
