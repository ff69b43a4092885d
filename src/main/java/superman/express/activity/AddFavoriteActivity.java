/*
 * Adds a new saved address or edits an existing one, then returns it to the caller as a result.
 * loadFavorite chooses the mode: a "favorite" extra in the launching intent means edit mode, with
 * the fields and titles filled in, and no extra means add mode. The address row opens
 * AddressSelectorDialog. setFavorite writes back the chosen province, city and district. The OK
 * button copies the typed details, name and phone into the favorite and finishes with that result.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import superman.express.beans.Favorite;
import superman.express.dialog.AddressSelectorDialog;
import superman.express.view.TitleBar;

/**
 * 修改或者添加常用地址
 */

public class AddFavoriteActivity extends FragmentActivity implements
        View.OnClickListener {
    private TitleBar titleBar;
    private Button okButton;
    private LinearLayout addressLayout;
    private TextView provinceView, cityView, districtView;
    private EditText detailsEdit, nameEdit, phoneEdit;
    private Favorite favorite;
    /**
     * True only when the launching intent carried a favorite; it switches the title and button
     * text to the edit wording.
     */
    private boolean editMode = false;
    /**
     * Created on the first address click and kept, so the same dialog instance is shown again on
     * later clicks.
     */
    private DialogFragment addressDialog;

    public Favorite getFavorite() {
        return favorite;
    }

    /**
     * Replaces the held favorite and refreshes only the three address labels; the text boxes keep
     * what the user typed. Call it after initViews, because the labels are dereferenced here.
     */
    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
        provinceView.setText(this.favorite.getProvince() + "");
        cityView.setText(this.favorite.getCity() + "");
        districtView.setText(this.favorite.getDistrict() + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfavorite);
        initViews();
        loadFavorite();
        bindListeners();
    }

    // 初始化控件
    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setLeftButton(R.drawable.icon_back, new AddFavoriteCloseListener(this));
        addressLayout = (LinearLayout) findViewById(R.id.ll_address_addfavorite_activity);
        provinceView = (TextView) findViewById(R.id.tv_province_addfavorite_activity);
        cityView = (TextView) findViewById(R.id.tv_city_addfavorite_activity);
        districtView = (TextView) findViewById(R.id.tv_district_addfavorite_activity);
        okButton = (Button) findViewById(R.id.btn_ok_addfavorite_activity);
        detailsEdit = (EditText) findViewById(R.id.et_details_addfavorite_activity);
        nameEdit = (EditText) findViewById(R.id.et_name_addfavorite_activity);
        phoneEdit = (EditText) findViewById(R.id.et_phone_addfavorite_activity);
    }

    private void loadFavorite() {
        // getSerializableExtra returns null when the extra is absent, and that null is how add
        // mode is detected.
        favorite = (Favorite) this.getIntent().getSerializableExtra("favorite");
        if (favorite != null) {
            editMode = true;
        }
        if (editMode) {
            titleBar.setTitle("修改信息");
            okButton.setText("修改");
            provinceView.setText(favorite.getProvince() + "");
            cityView.setText(favorite.getCity() + "");
            districtView.setText(favorite.getDistrict() + "");
            detailsEdit.setText(favorite.getDetails() + "");
            nameEdit.setText(favorite.getName() + "");
            phoneEdit.setText(favorite.getPhone() + "");
            // Moves the cursor to the end of the prefilled details; when the details are empty or
            // null the default cursor is kept.
            if (!TextUtils.isEmpty(favorite.getDetails())) {
                detailsEdit.setSelection(favorite.getDetails().length());
            }

        } else {
            titleBar.setTitle("添加信息");
            okButton.setText("添加");
        }
    }

    // 绑定事件
    private void bindListeners() {
        addressLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_addfavorite_activity:
                if (addressDialog == null) {
                    addressDialog = AddressSelectorDialog.getInstance();
                }
                // The dialog is shown only while the activity is alive and the fragment is not
                // already attached, showing or being removed, so repeated taps do not add it
                // twice.
                if (!isFinishing() && !addressDialog.isAdded()
                        && !addressDialog.isVisible() && !addressDialog.isRemoving()) {
                    addressDialog.show(getSupportFragmentManager(), "address");
                }
                break;
            case R.id.btn_ok_addfavorite_activity:
                // The filled-in favorite goes back to the list with result code 100002.
                if (favorite == null) {
                    // In add mode a fresh Favorite is built here. In edit mode the loaded object
                    // is updated in place, so its province, city and district stay as loaded or as
                    // last set by setFavorite.
                    favorite = new Favorite();
                }
                favorite.setDetails(detailsEdit.getText().toString());
                favorite.setName(nameEdit.getText().toString());
                favorite.setPhone(phoneEdit.getText().toString());
                setResult(100002, new Intent().putExtra("favorite", favorite));
                finish();
                break;
        }
    }
}
