/*
 * Shows the signed-in user's full name, user name, email, mobile number and avatar, all read once
 * when the view is created. The user name comes from QLTHCache and the other fields from the Infor
 * returned by the shared helper.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseFragment;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Infor;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;

/**
 * Fragment's contact information
 */
public class ProfileFragment extends BaseFragment {


    // Avatar
    private ImageView avatarImage;

    // UserName Text
    private TextView userNameText;


    // Email Text
    private TextView emailText;

    // Mobile Text
    private TextView mobileText;

    // Teacher full name text
    private TextView teacherNameText;

    /**
     * Loaded in onCreateView; its full name, email, mobile and user id fill the views and the
     * avatar URL.
     */
    private Infor infor;

    /**
     * Random for each instance and appended to the avatar URL, so each new fragment requests a
     * different URL and an image cache keyed by URL cannot serve an older picture.
     */
    private String imageToken = UUID.randomUUID().toString();


    /**
     * CALL WHEN CREATE VIEW OF FRAGMENT
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // get view in resource layout
        View viewRoot = inflater.inflate(R.layout.fragment_profile,
                null);
        //get each view in view information user
        avatarImage = (ImageView) viewRoot.findViewById(R.id.avatar);
        userNameText = (TextView) viewRoot.findViewById(R.id.tvUserName);
        emailText = (TextView) viewRoot.findViewById(R.id.tvEmail);
        mobileText = (TextView) viewRoot.findViewById(R.id.tvMobilePhone);
        teacherNameText = (TextView) viewRoot.findViewById(R.id.tvTeacherName);

        infor = MISACommon.getInfor();
        teacherNameText.setText(infor.getFullName());

        String userName = QLTHCache.getInstance().getString("UserName");
        userNameText.setText(userName);

        String url = MISACommon.getURLImageTeacher(infor.getUserID());
        // Appends this instance's token as a temp parameter.
        url += String.format("&temp=%s", imageToken);
        MISACommon.glideLoadImage(getContext(),url, avatarImage, R.drawable.no_avatar_while);

        emailText.setText(infor.getEmail());
        mobileText.setText(infor.getMobile());

        return viewRoot;
    }

}
