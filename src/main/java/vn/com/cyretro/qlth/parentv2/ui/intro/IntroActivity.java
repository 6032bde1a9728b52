/*
 * Shows the intro pages and leads to the login screen. onCreate removes the title bar and sets the
 * layout, then initViews connects a ViewPager to an IntroPagerAdapter, a CircleIndicator that
 * slides in from the right, and a skip button. Pressing skip shows an alert through MISACommon.
 * Only when that alert reports onHideDone is a LogOut value of 1 stored in QLTHCache and
 * LoginActivity started, after which this activity finishes.
 */
package vn.com.cyretro.qlth.parentv2.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import me.relex.circleindicator.CircleIndicator;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private Button skipButton;
    private IntroPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is added, which is why it runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vpFinance);
        indicator = (CircleIndicator) findViewById(R.id.tlDot);
        skipButton = (Button) findViewById(R.id.btnSkip);

        // Listener
        skipButton.setOnClickListener(skipListener);

        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());

        // CircleIndicator builds its dots from the pager's adapter, so the adapter is set before
        // indicator.setViewPager below.
        viewPager.setAdapter(pagerAdapter);
        indicator.setAnimation(createSlideAnimation());
        indicator.setViewPager(viewPager);

        // Listener
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private Animation createSlideAnimation() {
        // Starts the indicator one full parent width to the right (fromX 1.0 relative to parent)
        // and moves it to its laid-out position (toX 0.0) over 1500 ms while accelerating; the Y
        // offset stays 0 throughout.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(1500);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Listener xử lý change page
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {
        }

        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Called when the scroll state changes:
        // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the scroll-state callback does anything, so handlePageChange runs on every
            // change among idle, dragging and settling, which can be several times for one swipe.
            handlePageChange();
        }
    };

    public void handlePageChange() {
        final int page = viewPager.getCurrentItem();
        switch (page) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * Listener khi nhấn nút bỏ qua
     */
    private View.OnClickListener skipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Navigation sits inside onHideDone rather than directly in onClick, so the login
                // screen opens only after the alert's listener reports that it has hidden.
                MISACommon.showToastErrorWithAction(IntroActivity.this, getString(R.string.act_intro_skip_alert), new MISACommon.IAlertListener() {
                    @Override
                    public void onHideDone() {
                        try {
                            // The LogOut value of 1 is written to the shared cache before the
                            // intent is built, so it is already stored when LoginActivity starts.
                            QLTHCache.getInstance().putInt("LogOut", 1);
                            // Goto Login
                            Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
                            // LoginActivity receives these three extras present but empty: value
                            // and NotificationData as empty strings, and NotificationType as 0.
                            intent.putExtra("value", "");
                            intent.putExtra("NotificationType", 0);
                            intent.putExtra("NotificationData", "");
                            startActivity(intent);
                            // Finishing removes the intro from the back stack, so pressing back on
                            // the login screen does not return here.
                            finish();
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });
            } catch (Exception e) {
                // Failures in showing the alert are caught here, while failures during the
                // navigation inside onHideDone are caught separately by the inner handler; both go
                // to handleException.
                MISACommon.handleException(e);
            }
        }
    };
}
