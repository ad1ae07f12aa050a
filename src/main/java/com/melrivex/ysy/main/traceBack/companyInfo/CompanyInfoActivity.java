/*
 * Displays a company's profile read-only, with an image gallery and a button that leads to
 * editing. onCreate looks up the text views, takes the company and user ids from UserSession, and
 * requests the profile through CompanyInfoLoadCallback, which is given this activity. onLoadResult
 * reads the breeding types from the local per-user table, then fills the views from the
 * companyInfo and imageUrls fields. The edit button stays disabled until a load result arrives,
 * and a RESULT_OK from a returning activity requests the profile again.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ImagePreviewAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.BreedingTypeInfoEntity;
import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import us.feras.ecogallery.EcoGallery;

public class CompanyInfoActivity extends BaseActivity {

    // 控件们
    private ImageButton leftButton;
    private ImageButton editButton;
    private EcoGallery gallery;
    private TextView companyNameView, waterOriginView, addressView;
    private TextView contactPersonView, contactNumberView, tankNumberView, tankAreaView;
    private TextView tankBreedingTypesView, breedingModeView, companyBriefView;

    // 展示的数据
    CompanyInfoEntity companyInfo;
    private ImagePreviewAdapter previewAdapter;
    /**
     * Joined keys of breedingTypes; empty until loadBreedingTypes runs.
     */
    String breedingTypeNames = "";
    /**
     * Maps each breeding type's display name to its general code, in GeneralCode order. Names are
     * the keys, so two rows with the same name keep a single entry, holding the later code.
     */
    LinkedHashMap<String, String> breedingTypes = new LinkedHashMap<>();

    /**
     * Gallery source; while it is null, onLoadResult leaves the gallery without an adapter.
     */
    ArrayList<String> imageUrls;
    private long userId;
    private String companyId;
    SqliteDAO dao;

    Context context;

    @Override
    public void handleBack() {
        // Back runs the left button's listener, so it behaves like tapping that button.
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_company_info, R.id.toolbar);
        context = this;
        dao = SqliteDAO.getInstance();
        //展示的内容
        companyNameView = (TextView) findViewById(R.id.companyName);
        waterOriginView = (TextView) findViewById(R.id.waterOrigin);
        addressView = (TextView) findViewById(R.id.companyAdd);
        contactPersonView = (TextView) findViewById(R.id.contactPerson);
        contactNumberView = (TextView) findViewById(R.id.contactNumber);
        tankNumberView = (TextView) findViewById(R.id.tankNumber);
        tankAreaView = (TextView) findViewById(R.id.tankArea);
        breedingModeView = (TextView) findViewById(R.id.breedingMode);
        companyBriefView = (TextView) findViewById(R.id.companyBrief);
        tankBreedingTypesView = (TextView) findViewById(R.id.tankBreedingTypes);

        companyId = UserSession.getCompanyId();
        userId = UserSession.getUserId();
        gallery = (EcoGallery) findViewById(R.id.company_info_preview_gallery);
        editButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        editButton.setImageResource(R.drawable.edit_button_selector);
        editButton.setOnClickListener(new OpenEditBasicInfoClickListener(this));
        // Kept off until onLoadResult runs, so the edit action cannot fire before a load result
        // arrives.
        editButton.setEnabled(false);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new CloseCompanyInfoClickListener(this));

        //加载数据
        loadCompanyInfo();
    }

    /**
     * On failure it only re-enables the edit button and leaves the views as they were. On success
     * it fills the views only when companyInfo is set, and it loads breeding types first so their
     * names are ready when showCompanyInfo reads them. Images are shown only when external storage
     * is mounted; otherwise a message dialog appears and the gallery is left unchanged. The edit
     * button is enabled on every path.
     */
    void onLoadResult(boolean result) {
        if (!result) {
            editButton.setEnabled(true);
            return;
        } else {
            if (companyInfo != null) {
                loadBreedingTypes();
                showCompanyInfo(companyInfo);
            }
        }
        editButton.setEnabled(true);
        if (imageUrls != null) {
            // 检查SD卡
            String SDState = Environment.getExternalStorageState();
            if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                // SD卡已挂载
                previewAdapter=new ImagePreviewAdapter(imageUrls);
                gallery.setAdapter(previewAdapter);
                gallery.setOnItemClickListener(new GalleryItemClickListener(this));
            } else {
                // SD卡未挂载
                DialogUtil.showMessageRes(this, R.string.no_SD_to_display_img);
                return;
            }
        }
    }

    /**
     * Reads every row of the per-user table named breeding_type plus the user id (for user 42,
     * breeding_type42), ordered by GeneralCode. The map is cleared first, so a reload does not
     * keep types that are gone. An empty result leaves the map empty, and the names are then
     * joined from that empty map.
     */
    final void loadBreedingTypes() {
        String orderBy = "GeneralCode ASC";
        String tableName = "breeding_type" + userId;
        ArrayList<BreedingTypeInfoEntity> typeInfos =
                (ArrayList<BreedingTypeInfoEntity>) dao.loadAll(orderBy, tableName, BreedingTypeInfoEntity.class);
        //显示品种名字
        breedingTypes.clear();
        if (!StringListUtils.isListEmpty(typeInfos)) {
            for (BreedingTypeInfoEntity typeInfo : typeInfos) {
                breedingTypes.put(typeInfo.getCodeName(), typeInfo.getGeneralCode());
            }
        }
        breedingTypeNames = MapUtils.joinKeys(breedingTypes);
    }

    private void loadCompanyInfo() {
        ApiRequests.getCompanyInfo(companyId, new CompanyInfoLoadCallback(this));
    }

    /**
     * Null text fields are shown as empty text. The water origin is treated as a general code, and
     * its code name is looked up through DatabaseQueries. The area is always shown with the unit 亩
     * after it, and the brief is rendered from HTML.
     */
    protected void showCompanyInfo(CompanyInfoEntity companyInfo) {
        companyNameView.setText((companyInfo.getCompanyName() == null) ? "" : companyInfo.getCompanyName());
        String waterOriginCodeName = (companyInfo.getWaterOrigin() == null) ? "" :
                DatabaseQueries.queryCodeNameByGeneralCode(dao, companyInfo.getWaterOrigin());
        waterOriginView.setText(waterOriginCodeName);
        addressView.setText((companyInfo.getAdress() == null) ? "" : companyInfo.getAdress());
        contactPersonView.setText((companyInfo.getLinkName() == null) ? "" : companyInfo.getLinkName());
        contactNumberView.setText((companyInfo.getTel() == null) ? "" : companyInfo.getTel());
        tankNumberView.setText((companyInfo.getTankCount() == null) ? "" : companyInfo.getTankCount());
        tankAreaView.setText(companyInfo.getArea() + " 亩");
        breedingModeView.setText((companyInfo.getBreedingModes() == null) ? "" : companyInfo.getBreedingModes());
        companyBriefView.setText(Html.fromHtml((companyInfo.getRemake() == null) ? "" : companyInfo.getRemake()));
        // Shows breedingTypeNames as last set by loadBreedingTypes.
        tankBreedingTypesView.setText(breedingTypeNames);
    }

    /**
     * The request code is not checked, so any returning activity with RESULT_OK triggers a reload.
     * The button then stays disabled until that reload's onLoadResult enables it, while any other
     * result re-enables it at once.
     */
    @Override
    protected void onActivityResult(int requestType, int resultCode, Intent data) {
        editButton.setEnabled(false);
        if (resultCode == Activity.RESULT_OK) {
            loadCompanyInfo();
        } else {
            editButton.setEnabled(true);
        }
    }
}
