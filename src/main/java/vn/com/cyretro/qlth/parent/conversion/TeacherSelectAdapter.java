/*
 * Binds teacher rows for choosing chat recipients, and toggles a teacher's selection when its row
 * is tapped. Each tap marks the chat as not a group chat on the owning ParentSendChatFragment, and
 * flips the wrapper's selected flag. It then adds or removes the wrapper in the
 * ContactsCompletionView and redraws the list so the ticks follow. setCompletionView must be
 * called before any row is tapped, since the click handler uses completionView directly.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.TeacherInfoWrapper;
import vn.com.cyretro.qlth.parent.R;

/**
 * Adapter hiển thị danh sách giáo viên cho phần li trò chuyện
 */
public class TeacherSelectAdapter extends BaseListAdapter<TeacherInfoWrapper> {
    /**
     * The owning screen, which is told on every tap that the chat is no longer a group chat.
     */
    private ParentSendChatFragment selectionListener;
    private ContactsCompletionView completionView;
    private String imageCacheKey;

    public void setCompletionView(ContactsCompletionView completionView) {
        this.completionView = completionView;
    }

    public TeacherSelectAdapter(Context context,
                                ParentSendChatFragment listener) {
        super(context);
        selectionListener = listener;
        // Random for each adapter instance and appended as the temp parameter of avatar URLs, so
        // URLs are stable within this adapter and differ from those of earlier ones.
        imageCacheKey = UUID.randomUUID().toString();
    }

    @Override
    public View createItemView(final TeacherInfoWrapper wrapper, View view,
                               int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_parenthasacount, null);
        }
        // Because rows are recycled, each bind first shows the single-teacher layout and hides the
        // select-all one. Select-all wrappers switch them back further down.
        View selectLayout = view.findViewById(R.id.layoutSelect);
        selectLayout.setVisibility(View.VISIBLE);
        View allLayout = view.findViewById(R.id.layoutAll);
        allLayout.setVisibility(View.GONE);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvDes = (TextView) view.findViewById(R.id.tvDes);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivAvatar);
        String url = String.format("%s&temp=%s",
                MISACommon.getURLImageTeacher(wrapper.getTeacherInfo().getEmployeeID()),
                imageCacheKey);
        MISACommon.glideLoadImage(context, url, imageView,R.drawable.no_avatar_while);
        tvName.setText(wrapper.getTeacherInfo().getFullName());
        String sSubjectName = "";
        // A homeroom teacher with a subject gets "GVCN - " plus the subject label and subject.
        // Without a subject they get "GVCN " plus the class of the child whose ID is
        // MISAConstant.StudentID, or just "GVCN" when that child is unknown. Other teachers get
        // the subject label and subject, or "Giáo viên " plus that class, or an empty line.
        if (wrapper.getTeacherInfo().isIsHomeroomTeacher()) {
            if (wrapper.getTeacherInfo().getSubjectName() != null)
                sSubjectName = "GVCN" + " - " + getContext().getString(R.string.TeacherSubjectLB) + " "
                        + wrapper.getTeacherInfo().getSubjectName();
            else {
                ListChildren listChildren = MISACommon.getChildrenByID(MISAConstant.StudentID);
                if(listChildren!=null)
                {
                    sSubjectName = "GVCN " + listChildren.getClassName();
                }
                else
                {
                    sSubjectName = "GVCN";
                }

            }

        } else {
            if (wrapper.getTeacherInfo().getSubjectName() != null)
                sSubjectName = getContext()
                        .getString(R.string.TeacherSubjectLB)
                        + " "
                        + wrapper.getTeacherInfo().getSubjectName();
            else {
                ListChildren listChildren = MISACommon.getChildrenByID(MISAConstant.StudentID);
                if(listChildren!=null)
                {
                    sSubjectName = "Giáo viên " + listChildren.getClassName();
                }
                else
                {
                    sSubjectName = "";
                }
            }
        }
        tvDes.setText(sSubjectName);
        View check1 = view.findViewById(R.id.tvTick);
        View check2 = view.findViewById(R.id.tvTick2);
        // Select-all rows use the second tick and other rows the first. Only the tick for the
        // row's kind is updated on this bind.
        if (wrapper.isSelectAll()) {
            if (wrapper.isSelected())
                check2.setVisibility(View.VISIBLE);
            else
                check2.setVisibility(View.GONE);
        } else {
            if (wrapper.isSelected()) {
                check1.setVisibility(View.VISIBLE);
            } else {
                check1.setVisibility(View.GONE);
            }
        }
        if (wrapper.isSelectAll()) {
            selectLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any tap turns group chat off on the owning screen, including a tap that
                // deselects.
                selectionListener.setGroupChat(false);
                if (wrapper.isSelected()) {
                    // Bỏ chọn.
                    wrapper.setSelected(false);
                    completionView.removeObject(wrapper);
                } else {
                    // Chọn
                    wrapper.setSelected(true);
                    completionView.addObject(wrapper);
                }
                // Redraws every row so all ticks match the changed flags.
                notifyDataSetChanged();
            }
        });

        return view;
    }

}
