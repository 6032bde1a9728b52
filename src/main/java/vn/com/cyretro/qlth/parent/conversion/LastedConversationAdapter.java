/*
 * Binds each recent conversation to a row showing the teacher's avatar, a bold name line, a role
 * line, the last message and a day label. Tapping a row opens the detail screen. Rows with a
 * positive count of other users are group rows: they get "và N" plus the other-people text and no
 * role line. One-to-one rows get a role line built from the child's class and the teacher's
 * subject. The tap serialises a SendChat built from the item into the intent that starts
 * DetailConversationMain.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ConversationFullDetail;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.SendChat;
import vn.com.cyretro.qlth.parent.R;

/**
 * Adapter hiển thị danh sách cuộc trò chuyện gần đây
 */
public class LastedConversationAdapter extends BaseListAdapter<ConversationFullDetail> {
    /**
     * Random for each adapter instance and appended as the temp parameter of every avatar URL.
     * URLs therefore stay the same while this adapter lives, and differ from those of any earlier
     * adapter.
     */
    private String imageCacheBuster;

    private class ConversationClickListener implements View.OnClickListener {

        public ConversationClickListener(String studentID, ConversationFullDetail item, String studentName) {
            this.student = studentID;
            this.item = item;
            this.studentName = studentName;
        }

        private String student;
        private ConversationFullDetail item;
        private String studentName;

        @Override
        public void onClick(View v) {
            try {
                DetailConversationFragment detailConversationFragment = new DetailConversationFragment();
                SendChat send = new SendChat();
                send.setConversationID(item.getConversationID());
                // Any positive count of other users marks the chat as a group chat.
                if(item.getOtherUsersCount()>0)
                {
                    send.setIsSendToGroup(true);
                }
                else
                {
                    send.setIsSendToGroup(false);
                }
                send.setStudentIDList(item.getStudentID());
                send.setReceivedUserIDList(item.getEmployeeID());
                detailConversationFragment.setSendChat(send);
                detailConversationFragment.setTitle(studentName);
                // The detail activity receives the SendChat as Gson JSON under "send" and the
                // displayed name under "title". The adapter's context must be a BaseActivity;
                // otherwise the cast throws, and the tap only reaches handleException.
                Intent intent = new Intent(getContext(),DetailConversationMain.class);
                intent.putExtra("send", new Gson().toJson(send));
                intent.putExtra("title", studentName);
                ((BaseActivity)getContext()).startActivity(intent);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }

    public LastedConversationAdapter(Context context) {
        super(context);
        imageCacheBuster = UUID.randomUUID()
                .toString();
    }

    /**
     * Khởi tạo view cho item
     */
    @Override
    public View createItemView(ConversationFullDetail item, View view, int position) {
        // Rows are reused, so the text, visibility and click listener are all set again on each
        // bind.
        if (view == null) {
            view = inflater.inflate(R.layout.item_lasted_conversation, null);
        }
        try {
            view.setBackgroundResource(R.color.white);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
            String url = String.format("%s&temp=%s",
                    MISACommon.getURLImageTeacher(item.getEmployeeID()),
                    imageCacheBuster);
            MISACommon.glideLoadImage(context, url, ivAvatar,R.drawable.no_avatar_while);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvDes = (TextView) view.findViewById(R.id.tvDes);
            TextView tvDate = (TextView) view.findViewById(R.id.tvCreateDate);
            TextView tvNameParent = (TextView) view.findViewById(R.id.tvNameParent);
            String sName = "";
            //Nè nếu là nhóm người + <tổng số người khác> + " người khác" có số lượng người khác > 0 thì + thêm " và ".
            if (item.getOtherUsersCount() > 0) {
                // For example, the name "An" with two other users gives "An và 2 " followed by the
                // other-people string.
                sName = item.getFullName() + " và " + item.getOtherUsersCount() + " " + getContext().getString(R.string.OtherPeople);
            } else {
                sName = item.getFullName();
            }
            tvName.setText(Html.fromHtml("<b>" + sName + "</b>"));
            ListChildren listChildren = MISACommon.getChildrenByID(item.getStudentID());
           
            // For one-to-one rows, the role line reads the Master string when subjectID is -1.
            // Otherwise it uses the homeroom or class-teacher label with the child's class name,
            // plus " - " and the subject when one is present. If the child is not found, the line
            // stays visible but empty.
            if (item.getOtherUsersCount() > 0) {
                tvNameParent.setVisibility(View.GONE);
            } else {
                String sClassName = "";
                if(listChildren!=null)
                {
                    if (item.getSubjectID() == -1) {
                        sClassName = getContext().getString(R.string.Master);
                    } else {

                        if (item.isIsHomeroomTeacher()) {
                            if (item.getSubjectName() != null)
                                sClassName = getContext().getString(R.string.GVCN_Subject) + " " + listChildren.getClassName() + " - " + item.getSubjectName();
                            else
                                sClassName = getContext().getString(R.string.GVCN_Subject) + " " + listChildren.getClassName();
                        } else {
                            if (item.getSubjectName() != null)
                                sClassName = getContext().getString(R.string.TeacherOfClass) + " " + listChildren.getClassName() + " - " + item.getSubjectName();
                            else
                                sClassName = getContext().getString(R.string.TeacherOfClass) + " " + listChildren.getClassName();
                        }
                        
                    }
                }
                tvNameParent.setVisibility(View.VISIBLE);
                tvNameParent.setText(sClassName);
                 
            }
            tvDes.setText(Html.fromHtml(item.getDescription()));

            Calendar ca = Calendar.getInstance();
            // Dates are compared as formatted strings, so only the day matters. Yesterday is found
            // by stepping the calendar back one day of the year; Calendar normalises day zero to
            // the last day of the previous year.
            if (MISACommon.converDateToView(item.getCreatedDate()).equals(MISACommon.converDateToView(ca.getTime()))) {
                tvDate.setText(getContext().getString(R.string.Today));
            } else {
                ca.set(Calendar.DAY_OF_YEAR, ca.get(Calendar.DAY_OF_YEAR) - 1);
                if (MISACommon.converDateToView(ca.getTime()).equals(MISACommon.converDateToView(item.getCreatedDate())))
                    tvDate.setText(getContext().getString(R.string.TodayBefore));
                else
                    tvDate.setText(MISACommon.converDateToView(item.getCreatedDate()));
            }

            // The listener captures this row's item, so a recycled view opens the conversation it
            // currently shows.
            view.setOnClickListener(new ConversationClickListener(item.getStudentID(), item, sName));
            
        } catch (Exception ex) {
            // A failure part-way through leaves the row partly filled, and the row is still
            // returned.
            MISACommon.handleException(ex);
        }
        return view;
    }
    
}
