/*
 * Shows one teacher's details and offers to save the teacher as a phone contact. The caller must
 * pass the data through setTeacher before the view is created. onCreateView fills the text views,
 * makes the three phone fields tappable through CallSmsClickListener and loads the avatar. The
 * add-contact button checks whether the first mobile number already exists among the contacts. It
 * then opens either an overwrite dialog or an add dialog, and both save the contact with the
 * avatar currently shown in imgAvartar.
 */
package vn.com.cyretro.qlth.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import vn.com.cyretro.qlth.base.CallSmsClickListener;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.parent.R;

/**
 * Thong tin giao vien phu trach
 */
public class TeacherDetailFragment extends Fragment {

    private TextView tvTeacherName, tvTeacherPosition, tvMobilePhone, tvWorkPhone, tvHomePhone, tvAddress, tvEmail, tvBirthDate;
    private ImageView imgAvartar;
    /**
     * Read only in onCreateView and the dialogs, so it must be set before the fragment's view is
     * created.
     */
    private TeacherInfo teacherInfo;
    /**
     * Generated once per fragment instance and appended to the avatar URL.
     */
    private String imageRefreshToken = UUID.randomUUID().toString();

    public void setTeacher(TeacherInfo teacher) {
        this.teacherInfo = teacher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_detail, null);
        // Without teacher data the bare layout is returned, with no fields filled and no button
        // listeners attached.
        if (teacherInfo == null) {
            return rootView;
        }

        tvTeacherName = (TextView) rootView.findViewById(R.id.tvTeacherName);
        tvTeacherName.setText(teacherInfo.getFullName());

        tvTeacherPosition = (TextView) rootView.findViewById(R.id.tvTeacherPosition);

        // A null subject hides the position line instead of showing an empty one.
        if (teacherInfo.getSubjectName() != null) {
            tvTeacherPosition.setText(teacherInfo.getSubjectName());
        } else {
            tvTeacherPosition.setVisibility(View.GONE);
        }

        tvMobilePhone = (TextView) rootView.findViewById(R.id.tvMobilePhone);
        tvMobilePhone.setText(teacherInfo.getMobile());
        tvMobilePhone.setOnClickListener(new CallSmsClickListener(0, teacherInfo.getMobile(), getActivity()));

        tvWorkPhone = (TextView) rootView.findViewById(R.id.tvWorkPhone);
        tvWorkPhone.setText(teacherInfo.getOfficeTel());
        tvWorkPhone.setOnClickListener(new CallSmsClickListener(0, teacherInfo.getOfficeTel(), getActivity()));

        tvHomePhone = (TextView) rootView.findViewById(R.id.tvHomePhone);
        tvHomePhone.setText(teacherInfo.getHomeTel());
        tvHomePhone.setOnClickListener(new CallSmsClickListener(0, teacherInfo.getHomeTel(), getActivity()));

        tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        tvAddress.setText(teacherInfo.getNativeAddress());

        tvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
        tvEmail.setText(teacherInfo.getEmail());

        tvBirthDate = (TextView) rootView.findViewById(R.id.tvBirthDate);
        tvBirthDate.setText(MISACommon.converDateToView(teacherInfo.getBirthDate()));

        imgAvartar = (ImageView) rootView.findViewById(R.id.avatar);

        // The token adds a temp parameter, so the URL differs for each fragment instance and an
        // image cached under an earlier URL is not reused.
        String mUrl = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(teacherInfo.getEmployeeID()), imageRefreshToken);
        MISACommon.glideLoadImage(getContext(), mUrl, imgAvartar, R.drawable.no_avatar_while);

        rootView.findViewById(R.id.btnAddContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Only the first number parsed from the mobile field is checked. An empty
                    // result throws here and is caught below, showing the generic error toast.
                    CharSequence[] mListPhone = MISACommon.getListMobileNumber_ToSend(teacherInfo.getMobile());

                    String ID = MISACommon.existContactByPhone(mListPhone[0].toString());

                    // A non-null id means a contact with that number already exists, so the user
                    // is asked to overwrite it instead of creating a duplicate.
                    if (ID != null) {
                        showOverwriteContactDialog(rootView, teacherInfo, ID);
                        return;
                    }

                    showAddContactDialog(rootView, teacherInfo);

                } catch (Exception ex) {
                    MISACommon.ShowToastWarning(getActivity(), getString(R.string.Error));
                }
            }
        });


        return rootView;
    }


    /**
     * Builds the overwrite confirmation. The first Callable, run on cancel, does nothing, and the
     * second carries out the overwrite.
     */
    private void showOverwriteContactDialog(View rootView, TeacherInfo data, String ID) {
        final TeacherInfo mContactInfoShare = data;
        final String mID = ID;
        String[] list = {getString(R.string.Confirm)};
        ArrayList<Integer> idChosens = new ArrayList<>();

        MISACommon.showDialog(getActivity(), list, getString(R.string.AddContactOveride), getActivity().getString(R.string.cancel), getActivity().getString(R.string.Remove), idChosens, true,
                new Callable() {
                    @Override
                    public Object call() {
                        return null;
                    }
                }, new Callable() {
                    @Override
                    public Object call() {

                        try {

                            // The old contact is deleted before the new one is added. If the add
                            // then fails or throws, the old contact is already gone and only a
                            // warning toast is shown.
                            MISACommon.deleteContactByID(mID);

                            // The contact photo comes from the image view, so it is whatever the
                            // avatar shows at confirm time, which may still be the placeholder.
                            if (MISACommon.addContactToPhone(mContactInfoShare, imgAvartar) == true) {
                                MISACommon.ShowToastSucess(getActivity(), getString(R.string.AddContactSuccess));
                            } else {
                                MISACommon.ShowToastWarning(getActivity(), getString(R.string.AddContactFaid));
                            }

                        } catch (Exception ex) {
                            MISACommon.ShowToastWarning(getActivity(), getString(R.string.Error));
                        }
                        return null;
                    }
                });
    }
    /**
     * Same dialog flow as the overwrite case, but with nothing to delete. Confirming only adds the
     * contact and reports success or failure by toast.
     */
    private void showAddContactDialog(View rootView, TeacherInfo data) {
        final TeacherInfo mcontactInfoShare = data;
        String[] list = {getString(R.string.AddContact)};
        ArrayList<Integer> idChosens = new ArrayList<>();

        MISACommon.showDialog(getActivity(), list, getString(R.string.Confirm), getActivity().getString(R.string.cancel), getActivity().getString(R.string.Yes), idChosens, true,
                new Callable() {
                    @Override
                    public Object call() {
                        return null;
                    }
                }, new Callable() {
                    @Override
                    public Object call() {
                        try {
                            if (MISACommon.addContactToPhone(mcontactInfoShare, imgAvartar) == true) {
                                MISACommon.ShowToastSucess(getActivity(), getString(R.string.AddContactSuccess));
                            } else {
                                MISACommon.ShowToastWarning(getActivity(), getString(R.string.AddContactFaid));
                            }
                        } catch (Exception ex) {
                            MISACommon.ShowToastWarning(getActivity(), getString(R.string.Error));
                        }
                        return null;
                    }
                });
    }
}
