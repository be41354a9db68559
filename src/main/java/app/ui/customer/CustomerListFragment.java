/*
 * Fragment that lists customers with a segment filter. It builds its binding by hand in
 * onCreateView and creates a kind-1 CustomerListAdapter in onViewCreated. It queues a repository
 * load on AppDatabase.executor there and again in every onResume, and each result reaches a
 * ListResultConsumer with action 0, which stores it in customers and calls updateList. updateList
 * filters the stored customers by the checked chip without going back to the repository.
 */
package app.ui.customer;

import android.os.Bundle;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;

import com.velronix.app.databinding.FragmentCustomersBinding;

import app.callbacks.ResultCallback;
import app.profile.SwitchRunnable;

import java.util.ArrayList;
import java.util.List;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;

import app.repository.CustomerRepository;

public class CustomerListFragment extends Fragment {
    /**
     * Null after onDestroyView; code that runs after a background load must check it first.
     */
    public FragmentCustomersBinding binding;
    public CustomerListAdapter adapter;
    /**
     * Starts empty until the first load result replaces it.
     */
    public List<Customer> customers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers, container, false);
        // Each lookup first sets missingId, so the thrown message names the first absent view.
        int missingId = R.id.chip_group_segment;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_segment);
        if (chipGroup != null) {
            missingId = R.id.chip_loyal;
            Chip chipLoyal = (Chip) ViewBindings.findChildViewById(view, R.id.chip_loyal);
            if (chipLoyal != null) {
                missingId = R.id.chipSemua;
                // chipSemua only has to exist; it is not stored, and checking it leaves updateList
                // with no segment filter.
                if ((Chip) ViewBindings.findChildViewById(view, R.id.chipSemua) != null) {
                    missingId = R.id.chip_no_status;
                    Chip chipNoStatus = (Chip) ViewBindings.findChildViewById(view, R.id.chip_no_status);
                    if (chipNoStatus != null) {
                        missingId = R.id.chip_vip;
                        Chip chipVip = (Chip) ViewBindings.findChildViewById(view, R.id.chip_vip);
                        if (chipVip != null) {
                            missingId = R.id.rv_customers;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_customers);
                            if (recyclerView != null) {
                                missingId = R.id.tv_empty_customers;
                                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_customers);
                                if (emptyText != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new FragmentCustomersBinding(root, chipGroup, chipLoyal, chipNoStatus, chipVip, recyclerView, emptyText);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; results still in flight then find binding null and are
        // ignored.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the list reflects the repository's current
        // contents.
        CustomerRepository repository = CustomerRepository.getInstance(requireContext());
        ListResultConsumer listResultConsumer = new ListResultConsumer(this, 0);
        AppDatabase.executor.execute(new SwitchRunnable(8, repository, listResultConsumer));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter starts with an empty ArrayList; kind 1 casts payload to ArrayList, so the
        // list must stay of that class.
        ArrayList list = new ArrayList<>();
        ListResultConsumer clickConsumer = new ListResultConsumer(this, 1);
        // The action-1 consumer goes into the adapter's extra; it opens the detail screen for a
        // Customer.
        this.adapter = new CustomerListAdapter(list, clickConsumer, 1);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.chipGroup.setOnCheckedChangeListener(new ResultCallback(this, 11));
        CustomerRepository repository = CustomerRepository.getInstance(requireContext());
        ListResultConsumer listResultConsumer = new ListResultConsumer(this, 0);
        // On first display this load and the one from onResume both run, onViewCreated coming
        // first; each result replaces customers.
        AppDatabase.executor.execute(new SwitchRunnable(8, repository, listResultConsumer));
    }

    public final void updateList() {
        // With nothing checked, getCheckedChipId returns View.NO_ID, which matches no chip and so
        // disables filtering, as chipSemua does.
        int id = this.binding.chipGroup.getCheckedChipId();
        CustomerSegment segment;
        if (id == this.binding.chipVip.getId()) {
            segment = CustomerSegment.VIP;
        } else if (id == this.binding.chipLoyal.getId()) {
            segment = CustomerSegment.LOYAL;
        } else if (id == this.binding.chipNoStatus.getId()) {
            segment = CustomerSegment.TANPA_STATUS;
        } else {
            segment = null;
        }
        List<Customer> filtered = new ArrayList<>();
        // Keeps repository order; with chipVip checked, only customers whose segment is VIP
        // remain, while a null segment keeps them all.
        for (Customer c : this.customers) {
            if (segment != null && c.segment != segment) {
                continue;
            }
            filtered.add(c);
        }
        CustomerListAdapter adapter = this.adapter;
        // filtered is an ArrayList, which the kind-1 casts in the adapter require;
        // notifyDataSetChanged then rebinds every row.
        adapter.payload = filtered;
        adapter.notifyDataSetChanged();
        this.binding.emptyText.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        this.binding.recyclerView.setVisibility(!filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
