/*
 * Renders a conversation as an expandable list in which each group row shows a string title in
 * bold and each child row shows one ConversationDetail message. The message's user type picks one
 * of two layouts. Type 0 uses the layout with an avatar, whose image URL carries this adapter's
 * random key, and every other type uses the second layout, which has no avatar.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ConversationDetail;
import vn.com.cyretro.qlth.parent.R;

public class ConversationExpandableAdapter extends GroupedExpandableAdapter<String, ConversationDetail> {

    /**
     * Random per adapter instance and appended to avatar URLs, so rows of one adapter share one
     * URL while a newly built adapter requests a different one.
     */
    private String sessionKey;

    public ConversationExpandableAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<ConversationDetail>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);

        sessionKey = UUID.randomUUID().toString();
    }

    @Override
    public View createChildView(int listPosition, int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null root drops the layout root's layout_ attributes; when the list
            // hands back a recycled convertView, this inflation is skipped.
            convertView = inflater.inflate(R.layout.item_detail_conversation, null);
        }
        ConversationDetail item = (ConversationDetail) getChild(listPosition, expandedListPosition);
        // Both branches set the visibility of both layouts because a recycled view may still show
        // the other branch; for example, a view last used for type 0 and now shown for type 1 must
        // hide layout1.
        if (item.getUserType() == 0) {
            convertView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.layout2).setVisibility(View.GONE);
            TextView tvDes = (TextView) convertView.findViewById(R.id.tvDes);
            tvDes.setText(Html.fromHtml(item.getDescription()));

            TextView tvDateCreate = (TextView) convertView.findViewById(R.id.tvDateCreate);
            tvDateCreate.setText(MISACommon.convertSQLStringToMINUS(item.getCreatedDate()));

            ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
            // With key k, the URL becomes the teacher image URL followed by "&temp=k".
            String imageUrlString = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(item.getUserID()), sessionKey);

            MISACommon.glideLoadImage(getContext(), imageUrlString, ivAvatar, R.drawable.no_avatar_while);

        } else {
            convertView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.layout1).setVisibility(View.GONE);
            TextView tvDes = (TextView) convertView.findViewById(R.id.tvDes2);
            tvDes.setText(Html.fromHtml(item.getDescription()));

            TextView tvDateCreate = (TextView) convertView.findViewById(R.id.tvDateCreate2);
            tvDateCreate.setText(MISACommon.convertSQLStringToMINUS(item.getCreatedDate()));

        }
        // Setting a listener, even an empty one, makes the row clickable, so taps are handled by
        // the row instead of reaching the list's own item-click handling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public View createGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_detail_conversation, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.lblListHeader);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        // Listen the click event on the status view
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;

    }
}
