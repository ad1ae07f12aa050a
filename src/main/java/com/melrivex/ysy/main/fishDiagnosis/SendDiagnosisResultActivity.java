/*
 * Lets the user enter or edit a diagnosis result, a treatment note and a list of prescriptions for
 * one record, then send everything to the server. Starting values come from the intent extras
 * keyID, diagnoseResult, diagnosisResultDetail and prescriptionList (a JSON array). The user
 * number and organisation id come from shared preferences. A medicine is added to the
 * PrescriptionAdapter only if its name exists in the local diagnosis_medicine table. The adapter
 * also records removed ids, and submitDiagnosis sends both the current and the removed
 * prescriptions in one request.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.KeywordCursorAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.SubListLinearLayout;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专家诊断结果界面
 */
public class SendDiagnosisResultActivity extends BaseActivity {
    protected AutoCompleteTextView diagnosisResultInput;
    protected EditText diagnosisDetailInput;
    /**
     * The five medicine fields together describe one pending prescription that addMedicine
     * validates and appends.
     */
    protected AutoCompleteTextView medicineNameInput;
    protected EditText medicineAmountInput;
    protected EditText medicineUnitInput;
    protected EditText medicineUsageEaInput;
    protected EditText medicineUsageInput;
    /**
     * Holds the prescriptions shown in prescriptionList plus the ids removed from it.
     * submitDiagnosis reads both.
     */
    protected PrescriptionAdapter prescriptionAdapter;
    /**
     * Parsed from the launching intent and used only to seed prescriptionAdapter in initViews.
     */
    protected JSONArray prescriptionJson;
    NestedScrollView scrollView;
    private KeywordCursorAdapter medicineAdapter;
    /**
     * Its matched values supply the Deal_Idea text for the chosen diagnosis suggestion.
     */
    KeywordCursorAdapter diagnosisAdapter;
    /**
     * Used by hasMedicine. It is assigned at the end of onCreate, after initViews.
     */
    private SQLiteDatabase readDb;
    private String diagnoseResult;
    private String diagnosisResultDetail;
    private SubListLinearLayout prescriptionList;
    private ImageButton addPrescriptionButton;
    private ImageButton selectMedicineButton;
    private ImageButton removePrescriptionButton;
    private ImageButton leftButton;
    ImageButton rightButton;
    ProgressBar progressBar;
    /**
     * keyId identifies the record being diagnosed and is written into every prescription and into
     * the request body.
     */
    private String keyId;
    private String userNo;
    private String expertFlag;
    private String orgId;

    /**
     * Returns true when diagnosis_medicine has at least one row whose MedicinalName exactly equals
     * the given text. The name is bound as a query argument, and the cursor is closed on both
     * paths.
     */
    private boolean hasMedicine(String medicinalName) {
        boolean hasMedicine = false;
        StringBuffer selections = new StringBuffer();

        selections.append("MedicinalName")
                .append(" = ?");

        Cursor cur = readDb.query("diagnosis_medicine", null, selections.toString(),
                new String[]{medicinalName}, null, null, null);

        if (cur.getCount() > 0) {
            hasMedicine = true;
            cur.close();
        } else {
            cur.close();
        }
        return hasMedicine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_diagnose, R.id.toolbar);
        // Any failure while reading the extras is only logged, and initViews still runs. An absent
        // or malformed prescriptionList throws here, which leaves prescriptionJson null while
        // keyId and the texts read before it keep their values.
        try {
            loadUserInfo();
            Intent intent = getIntent();
            keyId = intent.getStringExtra("keyID");
            diagnoseResult = intent.getStringExtra("diagnoseResult");
            diagnosisResultDetail = intent
                    .getStringExtra("diagnosisResultDetail");
            String prescriptionContent = intent
                    .getStringExtra("prescriptionList");
            prescriptionJson = new JSONArray(prescriptionContent);

            if (!"expert".equals(expertFlag.toLowerCase(Locale.US))) {
            }

            Log.v("detail", "keyID:" + keyId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        // The readable database is opened only after the views exist, so nothing that runs during
        // initViews may query it.
        readDb = SqliteDAO.getInstance().getRDb();
    }

    /**
     * Back goes through the left toolbar button, so it does exactly what a tap on that button
     * does.
     */
    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    /**
     * Empties all five medicine fields. addMedicine calls this after a successful add, and the
     * remove button calls it too.
     */
    final void clearMedicineInputs() {
        medicineNameInput.setText("");
        medicineAmountInput.setText("");
        medicineUnitInput.setText("");
        medicineUsageEaInput.setText("");
        medicineUsageInput.setText("");
    }

    protected void addMedicine() {
        final String medicineName = medicineNameInput.getText().toString();
        final String amount = medicineAmountInput.getText().toString();
        final String unit = medicineUnitInput.getText().toString();
        final String eachUsage = medicineUsageEaInput.getText().toString();
        final String usage = medicineUsageInput.getText().toString();
        // All five fields must be non-blank before the name is looked up in the local medicine
        // table.
        if (!checkInput(medicineName, amount, unit, eachUsage, usage)) {
            DialogUtil.showMessageRes(this, R.string.medicinal_info_incomplete);
            return;
        }
        // Only names that exist in diagnosis_medicine are accepted, so free text that merely
        // resembles a medicine is rejected.
        if (!hasMedicine(medicineName)) {
            DialogUtil.showMessageRes(this, R.string.medicine_name_incorrect);
            return;
        }
        // Each prescription gets a new random UUID as its ID and carries the record key and the
        // organisation id. If keyId or orgId is null, JSONObject.put removes that key instead of
        // failing.
        JSONObject prescription = new JSONObject();
        try {
            prescription.put("ID", UUID.randomUUID().toString());
            prescription.put("MedicinalName", medicineName);
            prescription.put("Key_ID", keyId);
            prescription.put("MedicinalNum", amount);
            prescription.put("MedicinalUnit", unit);
            prescription.put("MedicinalUseStandard", eachUsage);
            prescription.put("MedicinalUseWay", usage);
            prescription.put("OrgID", orgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prescriptionAdapter.addPrescription(prescription);
        clearMedicineInputs();
        // The scroll task is posted to the view's queue instead of run immediately, so it runs
        // after this click handling has finished.
        scrollView.post(new ScrollToBottomTask(this));
    }

    /**
     * Both result and detail must be non-blank. Only then is the confirmation dialog shown, and
     * the listener passed to it calls submitDiagnosis.
     */
    void confirmSend(String result, String detail) {
        if (StringUtil.isBlankOrNull(result) || StringUtil.isBlankOrNull(detail)) {
            DialogUtil.showMessageRes(this, R.string.diagnosis_info_incomplete);
            return;
        }
        DialogUtil.showDialogRes(this, R.string.confirm_send, false,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        submitDiagnosis();
                    }
                });
    }

    /**
     * Re-reads and trims the two text inputs instead of reusing the strings checked in
     * confirmSend.
     */
    final void submitDiagnosis() {
        final JSONArray prescriptions = prescriptionAdapter.getPrescriptions();
        final ArrayList<String> removed = prescriptionAdapter.getRemovedIds();
        // The request body carries keyid, WebDealPerson, DiagNoseResult and DealIdea, plus the
        // current prescriptions as Medicinaling and the removed ids as toDelMedicinaling.
        JSONObject data = new JSONObject();
        try {
            data.put("keyid", keyId);
            data.put("WebDealPerson", userNo);
            data.put("DiagNoseResult", diagnosisResultInput.getText().toString().trim());
            data.put("DealIdea", diagnosisDetailInput.getText().toString().trim());
            data.put("WebDealPerson", userNo);
            data.put("Medicinaling", prescriptions);
            data.put("toDelMedicinaling", new JSONArray(removed));
            // The reply goes to DiagnosisSendResponseListener. A JSONException while building the
            // body skips the request and shows the error state.
            DiagnosisApi.diagnose(data, new DiagnosisSendResponseListener(this));

        } catch (JSONException e) {
            showDiagnoseError();
            e.printStackTrace();
        }
    }

    /**
     * The fields are set only when UserNO or OrgID is non-empty. Otherwise userNo, orgId and
     * expertFlag all keep their null defaults, and IS_EXPERT is copied even when it is empty.
     */
    private void loadUserInfo() {
        final SharedPreferences sp = getSharedPreferences("YSY_PREF",
                Context.MODE_PRIVATE);
        final String userNo = sp.getString("UserNO", "");
        final String orgId = sp.getString("OrgID", "");
        final String flag = sp.getString("IS_EXPERT", "");
        if (!"".equals(userNo) || !"".equals(orgId)) {
            this.userNo = userNo;
            this.orgId = orgId;
            this.expertFlag = flag;
        }
    }

    /**
     * 初始化控件。
     */
    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.diagnose_scrollview);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        medicineAmountInput = (EditText) findViewById(R.id.add_medicine_amount);
        medicineUnitInput = (EditText) findViewById(R.id.add_medicine_amount_unit);
        medicineUsageEaInput = (EditText) findViewById(R.id.add_medicine_usage_ea);
        medicineUsageInput = (EditText) findViewById(R.id.add_medicine_usage);

        addPrescriptionButton = (ImageButton) findViewById(R.id.add_prescription_btn);
        selectMedicineButton = (ImageButton) findViewById(R.id.select_medicine_btn);
        selectMedicineButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SendDiagnosisResultActivity.this,
                        GetMedicineListActivity.class);
                startActivityForResult(intent, 0);
            }

        });
        removePrescriptionButton = (ImageButton) findViewById(R.id.remove_prescription_content_btn);

        diagnosisDetailInput = (EditText) findViewById(R.id.add_diagnosisResultDetail);
        // Intent values prefill the inputs only when they are non-blank, so a null extra leaves
        // the layout's text as it is.
        if (!StringUtil.isBlankOrNull(diagnosisResultDetail)) {
            diagnosisDetailInput.setText(diagnosisResultDetail);
        }
        diagnosisResultInput = (AutoCompleteTextView) findViewById(R.id.add_diagnosisResult);
        if (!StringUtil.isBlankOrNull(diagnoseResult)) {
            diagnosisResultInput.setText(diagnoseResult);
        }

        prescriptionAdapter = new PrescriptionAdapter(
                SendDiagnosisResultActivity.this);
        // The adapter is seeded only when the intent carried a non-empty prescription array.
        if (!JsonUtils.isJsonEmpty(prescriptionJson)) {
            prescriptionAdapter.setPrescriptions(prescriptionJson);
        }

        // The selection string, the diagnosis_template table and the extra column Deal_Idea are
        // passed to KeywordCursorAdapter. Deal_Idea is the value later read at index 0 of
        // getMatchedValues.
        StringBuffer selections = new StringBuffer();
        selections.append("DiagNose_Result")
                .append(" like ")
                .append("'%constraint%'");
        diagnosisAdapter = new KeywordCursorAdapter(this,
                android.R.layout.simple_dropdown_item_1line, null,
                "DiagNose_Result", android.R.id.text1,
                "diagnosis_template", selections.toString(),
                new String[]{"Deal_Idea"});
        // A threshold of 1 makes suggestions start after the first typed character.
        diagnosisResultInput.setThreshold(1);
        diagnosisResultInput.setAdapter(diagnosisAdapter);
        diagnosisResultInput.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter records the chosen row's Deal_Idea while it converts the row to
                // text, just before this call. It replaces the detail text.
                String suggestion = diagnosisAdapter.getMatchedValues()[0];
                diagnosisDetailInput.setText(suggestion);
            }

        });
        // Medicine suggestions match on either MedicinalName or MedicinalNameSCE, show
        // MedicinalName, and request no extra columns.
        StringBuffer medicineSelects = new StringBuffer();
        medicineSelects.append("MedicinalName").append(" like ")
                .append("'%constraint%'")
                .append(" or ")
                .append("MedicinalNameSCE").append(" like ").append("'%constraint%'");
        medicineAdapter = new KeywordCursorAdapter(this,
                android.R.layout.simple_dropdown_item_1line, null,
                "MedicinalName", android.R.id.text1,
                "diagnosis_medicine", medicineSelects.toString(), null);
        medicineNameInput = (AutoCompleteTextView) findViewById(R.id.add_medicine_name);
        medicineNameInput.setThreshold(1);
        medicineNameInput.setAdapter(medicineAdapter);
        // The remove button only clears the entry fields. It does not touch prescriptions already
        // added.
        removePrescriptionButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                clearMedicineInputs();
            }
        });
        addPrescriptionButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                addMedicine();
            }
        });
        // Send passes trimmed text, and the blank check happens in confirmSend.
        rightButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String result = diagnosisResultInput.getText().toString().trim();
                String detail = diagnosisDetailInput.getText().toString().trim();
                confirmSend(result, detail);
            }
        });

        // The left button closes the screen without sending anything. handleBack relies on this
        // listener.
        leftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });
        // The adapter is attached after any seeded prescriptions have been set on it.
        prescriptionList = (SubListLinearLayout) findViewById(R.id.add_prescription);
        prescriptionList.setAdapter(prescriptionAdapter);

    }

    /**
     * Returns false if any of the five values is blank or null, as judged by
     * StringUtil.isBlankOrNull.
     */
    private boolean checkInput(String medicinalName, String amount,
                               String unit, String eachUsage, String usage) {
        if (StringUtil.isBlankOrNull(medicinalName)
                || StringUtil.isBlankOrNull(amount)
                || StringUtil.isBlankOrNull(unit)
                || StringUtil.isBlankOrNull(eachUsage)
                || StringUtil.isBlankOrNull(usage))
            return false;
        return true;
    }

    /**
     * Shows the send button again and hides the progress bar so the user can resend, then shows
     * the error toast.
     */
    public void showDiagnoseError() {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.diagnose_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the medicine picker started by selectMedicineButton. Its MedicinalName
        // extra fills only the name field, and the other medicine fields are left for the user.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String name = data.getExtras().getString("MedicinalName");
            medicineNameInput.setText(name);
        }
    }
}
