/*
 * Builds the rows of a two-level expandable list. Each group is a string key that is also the
 * header text, and its children are the THListInfo records stored under that key in childrenMap.
 * Both view methods reuse a recycled convertView when one is given and keep its subviews in a
 * holder stored as the view's tag. For each child, the record's type picks one bind method, and
 * that method writes into the childHolder field, so createChildView sets that field before calling
 * it. Exceptions go to MISACommon.handleException and the view is still returned.
 */
package vn.com.cyretro.qlth.parent.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.THListInfo;
import vn.com.cyretro.qlth.parent.R;

/**
 * Adapter hiển thị timeline của học sinh theo nhóm ngày
 */
public class StatusExpandableAdapter3 extends
		GroupedExpandableAdapter<String, THListInfo> {
	/**
	 * HeaderHolder: Khởi tạo view item header
	 */
	private HeaderHolder headerHolder;
	/**
	 * ChildHolder: Khởi tạo view item
	 */
	private ChildHolder childHolder;

	public StatusExpandableAdapter3(Context context, List<String> items,
									HashMap<String, List<THListInfo>> childrenMap) {
		super(context, items, childrenMap);
	}

	@Override
	public View createChildView(int groupPosition, int childPosition,
								boolean isLastChild, View convertView, ViewGroup parent) {
		// With no recycled row, the layout is inflated and its four subviews are looked up once
		// and saved in the tag. A recycled row takes them from the tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.th_status_row, null);
			childHolder = new ChildHolder();
			childHolder.icon = (ImageView) convertView
					.findViewById(R.id.iconStatus);
			childHolder.title = (TextView) convertView
					.findViewById(R.id.tvStatus);
			childHolder.measure = (TextView) convertView
					.findViewById(R.id.tvMeasure);
			childHolder.handling = (TextView) convertView
					.findViewById(R.id.tvHandling);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		try {
			// View tái sử dụng có thể đã bị ẩn tiêu đề
			childHolder.title.setVisibility(View.VISIBLE);
			// The group position picks the key from items, then the child list from childrenMap.
			// If that key has no list, the chained get throws, and the catch returns the row
			// without binding it.
			THListInfo thListInfo = childrenMap.get(items.get(groupPosition))
					.get(childPosition);
			if (thListInfo != null) {
				// The numeric type id maps to a status type. Each of the five listed types has its
				// own bind method, and any other type binds nothing.
				switch (CommonEnum.THStatusType
						.getStatusTypeByID(thListInfo.getType())) {
					case DailyComment:
						bindDailyComment(thListInfo);
						break;
					case Attendance:
						bindAttendance(thListInfo);
						break;
					case Award:
						bindAward(thListInfo);
						break;
					case Mistake:
						bindMistake(thListInfo);
						break;
					case Health:
						bindHealth(thListInfo);
						break;
					default:
						break;
				}
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} catch (Exception e) {
			MISACommon.handleException(e);
		}

		return convertView;
	}

	/**
	 * Bind giá trị kiểu thông tin nhận xét hàng ngày
	 */
	private void bindDailyComment(THListInfo thListInfo) {
		try {
			String comment = thListInfo.getDescription();
			childHolder.title.setText(comment);
			childHolder.icon.setBackgroundResource(R.drawable.timeline_edit);
			// Measure and handling are hidden here because a recycled row may still show them from
			// an earlier Health item.
			childHolder.measure.setVisibility(View.GONE);
			childHolder.handling.setVisibility(View.GONE);
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Bind giá trị kiểu thông tin điểm danh
	 */
	private void bindAttendance(THListInfo thListInfo) {
		try {
			// Only comment type III gets the late icon; every other comment type gets the absent
			// icon.
			if (CommonEnum.CommentType.getByValue(thListInfo.getCommentType()) == CommonEnum.CommentType.CommentTypeIII) {
				childHolder.icon.setBackgroundResource(R.drawable.timeline_trucking_late);
			} else {
				childHolder.icon.setBackgroundResource(R.drawable.timeline_absent);
			}

			// The title is the comment type's display string, not the record's description.
			String absentStr = CommonEnum.CommentType.getByValue(thListInfo.getCommentType()).getString();
			childHolder.title.setText(absentStr);
			childHolder.measure.setVisibility(View.GONE);
			childHolder.handling.setVisibility(View.GONE);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Bind giá trị kiểu thông tin khen thưởng
	 */
	private void bindAward(THListInfo thListInfo) {
		try {
			String award = thListInfo.getDescription();
			childHolder.title.setText(award);
			childHolder.icon.setBackgroundResource(R.drawable.icon_award);
			childHolder.measure.setVisibility(View.GONE);
			childHolder.handling.setVisibility(View.GONE);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Bind giá trị kiểu thông tin loi lam
	 */
	private void bindMistake(THListInfo thListInfo) {
		try {
			String description = thListInfo.getDescription();
			childHolder.title.setText(description);
			childHolder.icon.setBackgroundResource(R.drawable.icon_mistake);
			childHolder.measure.setVisibility(View.GONE);
			childHolder.handling.setVisibility(View.GONE);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Bind giá trị kiểu thông tin suc khoe
	 */
	private void bindHealth(THListInfo thListInfo) {
		try {
			// Nếu có vấn đề sức khỏe thì hiển thị, ngược lại ẩn tiêu đề
			if (!MISACommon.isNullOrEmpty(thListInfo.getHealthProblem())) {
				childHolder.title.setText(thListInfo.getHealthProblem());
			} else {
				childHolder.title.setVisibility(View.GONE);
			}

			// Hiển thị mức độ nghiêm trọng
			String severityStr = String.format("%s: %s",
					getContext().getString(R.string.Serverity),
					CommonEnum.Severity.getByValue(thListInfo.getSeverity())
							.getString());
			// Severity is shown for every Health item as the label, a colon, then the severity's
			// display string.
			childHolder.measure.setText(severityStr);
			childHolder.measure.setVisibility(View.VISIBLE);

			// Nếu hình thức xử lý có giá trị thì set giá trị
			if (!MISACommon.isNullOrEmpty(thListInfo.getHandling())) {
				// The handling line joins the label and the value with a space and no colon. It is
				// shown only when handling is non-empty.
				String handlingString = String
						.format("%s %s",
								getContext().getString(R.string.HandlingTitle2),
								thListInfo.getHandling());
				childHolder.handling.setText(handlingString);
				childHolder.handling.setVisibility(View.VISIBLE);
			} else {
				childHolder.handling.setVisibility(View.GONE);
			}

			childHolder.icon.setBackgroundResource(R.drawable.icon_medical);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public View createGroupView(int groupPosition, boolean isLastChild,
								View convertView, ViewGroup parent) {
		// Same reuse pattern as the child rows: inflate and store the holder only when no view is
		// recycled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.status_row_header, null);
			headerHolder = new HeaderHolder();
			headerHolder.dateText = (TextView) convertView
					.findViewById(R.id.tvCreatedDate);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (HeaderHolder) convertView.getTag();
		}

		try {
			// The group's key is shown unchanged as the header date.
			headerHolder.dateText.setText(String.valueOf(items
					.get(groupPosition)));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
		return convertView;
	}

	/**
	 * ChildHolder: Khởi tạo view item
	 */
	private class ChildHolder {
		/**
		 * Bind methods set this icon with setBackgroundResource, replacing the background rather
		 * than an image source.
		 */
		ImageView icon;
		TextView handling;
		TextView measure;
		TextView title;
	}

	/**
	 * HeaderHolder: Khởi tạo view item header
	 */
	private class HeaderHolder {
		TextView dateText;
	}

}
