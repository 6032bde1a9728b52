/*
 * Feeds the menu list of the "more" screen from a list of MoreFunction entries. An entry with id
 * -1 is drawn as a section title showing its text, and any other entry is drawn as a row with its
 * icon and link text.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.model.MoreFunction;
import vn.com.cyretro.qlth.parent.R;

public class MoreFunctionAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	private List<MoreFunction> items;
	/**
	 * One holder is shared by all rows and rewritten on every getView, so it only carries views
	 * within a single call.
	 */
	private ViewHolder holder;
	public MoreFunctionAdapter(Context context, List<MoreFunction> items) {
		 inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
		 this.items = items;
		 holder = new ViewHolder();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View vi = convertView;
		// convertView is always replaced by a fresh inflation, because otherwise one of the two
		// row layouts could be reused for the wrong kind of entry.
		if(items.get(pos).getMoreFunctionId()==-1){
			vi = inflater.inflate(R.layout.item_title_more, null);
			TextView txt = (TextView)vi.findViewById(R.id.title);
			txt.setText(items.get(pos).getTextLink());
		}else{
			vi = inflater.inflate(R.layout.item_more, null);
			holder.iconView = (ImageView)vi.findViewById(R.id.iconImage);
			holder.textView = (TextView) vi.findViewById(R.id.textLink);
			try {
				// The icon is applied as a background resource, and failures here are handled so
				// the row is still returned.
				holder.iconView.setBackgroundResource(items.get(pos).getIconImage()); 
				holder.textView.setText(items.get(pos).getTextLink());
			} catch (Exception ex) {
				MISACommon.handleException(ex);
			}
		}
		return vi;
	}

	public class ViewHolder{
		ImageView iconView;
		TextView textView;
	}

}
