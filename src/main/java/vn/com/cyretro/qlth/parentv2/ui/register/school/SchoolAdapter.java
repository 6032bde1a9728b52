/*
 * Shows a list of Company rows, each with the company name and an address joined from its parts,
 * and reports a tapped row's company to a SchoolItemListener. RecyclerView calls the two overrides
 * at the bottom, which pass straight to createItemViewHolder and bindItemViewHolder. The adapter
 * keeps the list reference it is given, so a caller that adds to or clears that same list changes
 * what is shown once it calls notifyDataSetChanged.
 */
package vn.com.cyretro.qlth.parentv2.ui.register.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Company;
import vn.com.cyretro.qlth.parent.R;

public class SchoolAdapter extends RecyclerView.Adapter {

    /**
     * Looks up the row's views once when the row is created, so each later bind only sets text.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView nameView;
        private TextView addressView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of item_choose_school to be a LinearLayout, or a
            // ClassCastException is thrown here.
            container = (LinearLayout) itemView;
            nameView = (TextView) itemView.findViewById(R.id.tvSchoolName);
            addressView = (TextView) itemView.findViewById(R.id.tvSchoolAddress);
        }

        private void bind(Company company) {
            // A null entry returns before any text is set, so a recycled row keeps the text it
            // showed for its earlier company.
            if (company == null) {
                return;
            }
            try {
                // A null or empty name is shown as an empty string instead of passing null to
                // setText.
                nameView.setText(!MISACommon.isNullOrEmpty(company.getCompanyName()) ? company.getCompanyName() : "");
                addressView.setText(buildAddress(company));
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        /**
         * Joins address, district and province with ", ", skipping empty parts.
         */
        private String buildAddress(Company company) {
            String fullAddress = "";
            if (company == null) {
                return fullAddress;
            }
            try {
                if (!MISACommon.isNullOrEmpty(company.getAddress())) {
                    fullAddress = company.getAddress();
                }
                if (!MISACommon.isNullOrEmpty(company.getDistrict())) {
                    // Adds the separator only when something is already present. For example,
                    // address "A", an empty district and province "P" give "A, P", and a district
                    // "D" alone gives "D".
                    fullAddress = MISACommon.isNullOrEmpty(fullAddress) ? company.getDistrict() : (fullAddress + ", " + company.getDistrict());
                }
                if (!MISACommon.isNullOrEmpty(company.getProvine())) {
                    fullAddress = MISACommon.isNullOrEmpty(fullAddress) ? company.getProvine() : (fullAddress + ", " + company.getProvine());
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return fullAddress;
        }
    }

    private Context context;
    private List<Company> companies;
    /**
     * Called on every row click; may be null, in which case clicks do nothing.
     */
    private SchoolItemListener listener;

    public interface SchoolItemListener {
        void onSchoolSelected(Company company);
    }

    public SchoolAdapter(Context context, List<Company> companies, SchoolItemListener listener) {
        this.context = context;
        this.companies = companies;
        this.listener = listener;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged afterwards for the new
     * list to be drawn.
     */
    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public SchoolViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_school, parent, false);
        return new SchoolViewHolder(itemView);
    }

    public void bindItemViewHolder(SchoolViewHolder holder, int position) {
        // The position comes from RecyclerView and lies below getItemCount, so get stays within
        // the list.
        final Company company = companies.get(position);
        holder.bind(company);
        // The click listener is set again on every bind because holders are reused; the final
        // company captured here is the one reported for this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (listener != null) {
                        listener.onSchoolSelected(company);
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return companies != null ? companies.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SchoolViewHolder instances.
        bindItemViewHolder((SchoolViewHolder) holder, position);
    }
}
