/*
 * Bottom sheet that lists customers to pick from. onCreateView inflates the sheet and binds the
 * RecyclerView and the empty-state text into a BindingPair, throwing if either view is missing.
 * onViewCreated then runs a SwitchRunnable on AppDatabase.executor whose result goes to a
 * ReferralStateConsumer of kind 0, which fills the list. onDestroyView clears the binding, so
 * results that arrive later have to check it for null; callback, when set, receives the picked
 * customer.
 */
package app.ui.referral;

import app.profile.SwitchRunnable;
import app.repository.CustomerRepository;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.stats.ChartDataConsumer;
import androidx.viewbinding.ViewBindings;
import com.velronix.app.R;
import com.velronix.app.databinding.BindingPair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronix.app.data.local.AppDatabase;

public class ReferralListFragment extends BottomSheetDialogFragment {
   public BindingPair binding;
   public ChartDataConsumer callback;

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.sheet_pick_customer, container, false);
      // missingId tracks the view being checked, so the exception names the first required view
      // that is not found.
      int missingId = R.id.rv_pick_customers;
      RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_pick_customers);
      if (list != null) {
         missingId = R.id.tv_empty_pick;
         TextView emptyText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_empty_pick);
         if (emptyText != null) {
            LinearLayout root = (LinearLayout)view;
            BindingPair pair = new BindingPair();
            pair.first = list;
            pair.second = emptyText;
            this.binding = pair;
            return root;
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   public final void onViewCreated(View created, android.os.Bundle savedInstanceState) {
      RecyclerView list = (RecyclerView)this.binding.first;
      this.requireContext();
      list.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      CustomerRepository repository = CustomerRepository.getInstance(this.requireContext());
      ReferralStateConsumer consumer = new ReferralStateConsumer(this, 0);
      // The work runs off the main thread; the consumer handles the result and checks the binding
      // before touching views.
      AppDatabase.executor.execute(new SwitchRunnable(8, repository, consumer));
   }
}
