/*
 * Backs a ViewPager with one page per MenuByDay, each page holding a RecyclerView filled by a
 * MenuByDayAdapter. instantiateItem adds the page view to the container and returns it as its own
 * key, so isViewFromObject compares by identity and destroyItem removes that same view. Page
 * titles depend on the position alone.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.entities.predashboarh.MenuByDay;
import vn.com.cyretro.qlth.parent.R;

public class MenuByDayPagerAdapter extends PagerAdapter {
    private List<MenuByDay> menus;
    private Context context;

    /**
     * Layout inflater
     */
    private LayoutInflater inflater;

    public MenuByDayPagerAdapter(List<MenuByDay> menus, Context context) {
        this.menus = menus;
        this.context = context;
        // The inflater is fetched once from the given context and reused for every page.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.frament_menu_by_day, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcvDataMenuByDay);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        TextView tvSession = view.findViewById(R.id.tvSession);
        TextView tvMenu = view.findViewById(R.id.tvMenu);
        View vInperator = view.findViewById(R.id.vInperator);

        // Each page gets a fresh adapter built from the MenuByDay at this position. The list is
        // indexed directly, so position must be below menus.size().
        MenuByDayAdapter adapter = new MenuByDayAdapter(menus.get(position));
        recyclerView.setAdapter(adapter);

        // PagerAdapter expects the page view to be added to the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Position 0 is Monday and position 6 is Sunday. Any other position keeps the empty
        // string, so an eighth page would have no title.
        switch (position) {
            case 0:
                title = context.getString(R.string.monday);
                break;
            case 1:
                title = context.getString(R.string.tuesday);
                break;
            case 2:
                title = context.getString(R.string.wenday);
                break;
            case 3:
                title = context.getString(R.string.thusday);
                break;
            case 4:
                title = context.getString(R.string.friday);
                break;
            case 5:
                title = context.getString(R.string.saturday);
                break;
            case 6:
                title = context.getString(R.string.sunday);
                break;
        }
        return title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
