/*
 * Builds each row of the teacher list: full name, subject line when present, and an avatar loaded
 * from a per-teacher image URL. Tapping the row opens a teacher detail fragment through the
 * hosting activity. Tapping the chat icon starts a conversation activity, with this teacher as
 * recipient and the current student as context. Both handlers cast the adapter's context to
 * BaseActivity, so the adapter must be built with such an activity. The widget fields are
 * overwritten on every createItemView call, so they only refer to the row currently being bound.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.SendChat;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.main.TeacherDetailFragment;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.conversion.DetailConversationFragment;
import vn.com.cyretro.qlth.parent.conversion.DetailConversationMain;

public class TeacherAdapter extends BaseListAdapter<TeacherInfo> {
    private ImageView avatarView;
    private TextView nameView;
    private TextView positionView;
    private View chatButton;
    /**
     * Generated once per adapter and appended to every avatar URL as the "temp" parameter. All
     * rows of one adapter share it, while a new adapter produces URLs that differ from those
     * loaded before.
     */
    private String imageKey = UUID.randomUUID().toString();


    public TeacherAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(final TeacherInfo teacher, View convertView, int position) {
        View view = convertView;
        try {
            // A recycled convertView is reused as is; a row is inflated only when none is
            // supplied.
            if (view == null) {
                view = inflater.inflate(R.layout.item_teacher_list, null);
            }
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            nameView = (TextView) view.findViewById(R.id.TeacherName);
            positionView = (TextView) view.findViewById(R.id.tvTeacherPosition);
            chatButton = view.findViewById(R.id.tvIconChat);

            nameView.setText(teacher.getFullName());
            // Only null hides the subject line; an empty subject string keeps the line visible but
            // blank.
            if (teacher.getSubjectName() != null) {
                positionView.setText(teacher.getSubjectName());
                positionView.setVisibility(View.VISIBLE);
            } else {
                positionView.setVisibility(View.GONE);
            }
            // The "&" adds the key as an extra query parameter after the base URL. For example, a
            // base of ".../img?id=5" becomes ".../img?id=5&temp=<imageKey>".
            String imageUrl = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(teacher.getEmployeeID()), imageKey);
            MISACommon.glideLoadImage(context, imageUrl, avatarView, R.drawable.no_avatar_while);
            // A new listener is set on each bind so a recycled row opens the teacher it now shows,
            // not the one it held before.
            view.setOnClickListener(new TeacherClickListener(teacher));

            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DetailConversationFragment fragment = new DetailConversationFragment();
                        SendChat sendChat = new SendChat();
                        // The chat request carries the global current student ID and this
                        // teacher's employee ID as the receiver.
                        sendChat.setStudentIDList(MISAConstant.StudentID);
                        sendChat.setReceivedUserIDList(teacher.getEmployeeID());
                        fragment.setSendChat(sendChat);
                        fragment.setTitle(teacher.getFullName());
                        Intent intent = new Intent(getContext(), DetailConversationMain.class);
                        // DetailConversationMain receives the request as JSON under the key "send"
                        // and the teacher's name under "title"; both keys must match what that
                        // activity reads.
                        intent.putExtra("send", new Gson().toJson(sendChat));
                        intent.putExtra("title", teacher.getFullName());
                        ((BaseActivity) getContext()).startActivity(intent);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return view;

    }

    /**
     * Keeps the teacher captured at bind time, so the click opens details for that exact row's
     * data.
     */
    private class TeacherClickListener implements View.OnClickListener {
        private TeacherInfo teacher;

        public TeacherClickListener(TeacherInfo teacher) {
            this.teacher = teacher;
        }

        @Override
        public void onClick(View v) {
            try {
                BaseActivity activity = (BaseActivity) getContext();
                TeacherDetailFragment fragment = new TeacherDetailFragment();
                fragment.setTeacher(teacher);
                // The host activity decides how the fragment is shown; in ScoreMain it is added
                // above the current content, pushed on the back stack and given the teacher-detail
                // title.
                activity.onFragmentSelected(fragment);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

    }
}
