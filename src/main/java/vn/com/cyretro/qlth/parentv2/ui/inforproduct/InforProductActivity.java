package vn.com.cyretro.qlth.parentv2.ui.inforproduct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Calendar;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseNormalActivity;

/**
 * Thông tin sản phẩm
 */
public class InforProductActivity extends BaseNormalActivity {

    @Bind(R.id.ivApp)
    ImageView ivApp;
    @Bind(R.id.tvVersionApp)
    TextView tvVersionApp;
    @Bind(R.id.imgFacebookCircle)
    ImageView imgFacebookCircle;
    @Bind(R.id.txtFacebook)
    TextView txtFacebook;
    @Bind(R.id.lnFacebookFan)
    LinearLayout lnFacebookFan;
    @Bind(R.id.tvCopyright)
    TextView tvCopyright;
    @Bind(R.id.tvMisaJSC)
    TextView tvMisaJSC;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    @Bind(R.id.lnCopyRight)
    LinearLayout lnCopyRight;


    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_product;
    }


    /**
     * Khởi tạo dữ liệu
     */
    @Override
    public void initData() {
        // Binding must come first: setupData and setListeners dereference tvVersionApp,
        // tvCopyright, ivBack, lnFacebookFan and tvMisaJSC, which stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this);

        setupData();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupData() {
        try {
            // The version name is placed into the version_parent format string and the whole
            // result is upper-cased, so letters in the version name are upper-cased too.
            String version = MISACommon.getMISAVersionName(this);

            // Đặt phiên bản
            tvVersionApp.setText(String.format(getString(R.string.version_parent), version).toUpperCase());

            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            // Picks the year argument for the AboutYear format: a current year Y later than 2014
            // gives " - Y" with a leading dash, while 2014 or any earlier clock year gives just
            // "2014".
            String year = thisYear > 2014 ? " - " + String.valueOf(thisYear) : "2014";
            String strCopyrights = String.format(getString(R.string.AboutYear), year);
            tvCopyright.setText(strCopyrights);

        } catch (Exception e) {
            // Any failure while reading the version or formatting leaves the text views as the
            // layout defines them, and the error goes to handleException.
            MISACommon.handleException(e, " InforProductActivity setupData");
        }
    }

    /**
     * click listener ve goi button de tra ve man hinh truoc
     */
    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // finish closes this screen, returning to whichever activity is below it in the task.
            finish();
        }
    };
    /**
     * Set listeners cho cac button dieu khien
     */
    protected void setListeners() {
        // Set listener
        ivBack.setOnClickListener(backListener);

        // The whole Facebook row receives the share tap, not only its icon or text; the company
        // name text opens the website.
        lnFacebookFan.setOnClickListener(facebookListener);

        tvMisaJSC.setOnClickListener(webListener);
    }

    /**
     * Listener khi click vào facebook
     **/
    private View.OnClickListener facebookListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The shared link is the store link prefix followed directly by this app's package
            // name, with no separator added between them.
            try {
                // Chia sẻ ứng dụng lên facebook
                MISACommon.shareFacebook(MISAConstant.GOOGLEPLAY_LINK + getPackageName(), InforProductActivity.this);
            } catch (Exception e) {
                MISACommon.handleException(e, " InforProductActivity onClick");
            }
        }
    };

    /**
     * Listener khi click vào trang web
     */
    private View.OnClickListener webListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Mở trang web
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with an http URI lets the system pick a browser. If no app can
                // handle it, startActivity throws ActivityNotFoundException, which the catch below
                // hands to handleException.
                intent.setData(Uri.parse("http://www.company.example"));
                startActivity(intent);
            } catch (Exception e) {
                MISACommon.handleException(e, " InforProductActivity onClick");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds once super.onCreate has returned; initData binds as well, and a repeated bind
        // simply assigns the same fields again.
        ButterKnife.bind(this);
    }

}
