/*
 * Callbacks for CustomerListFragment, chosen by the result code. Code 0 takes a loaded List of
 * Customer, stores it and refilters the list, but only while the fragment still has its binding.
 * Any other code takes a Customer and opens CustomerDetailActivity with its id under
 * extra_customer_id.
 */
package app.ui.customer;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velronix.app.ui.customer.CustomerDetailActivity;

import java.util.List;
import java.util.function.Consumer;

import com.velronix.app.data.model.Customer;

public final class ListResultConsumer implements Consumer {
    public final int result;
    public final CustomerListFragment fragment;

    public ListResultConsumer(CustomerListFragment fragment, int result) {
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.result) {
            case 0:
                {
                    // The cast is unchecked, so an element that isn't a Customer fails later, in
                    // the loop inside updateList.
                    List<Customer> list = (List<Customer>) obj;
                    CustomerListFragment fragment = this.fragment;
                    if (fragment.binding != null) {
                        fragment.customers = list;
                        fragment.updateList();
                    }
                    return;
                }
            default:
                {
                    Customer customer = (Customer) obj;
                    Fragment fragment = this.fragment;
                    Intent intent = new Intent(fragment.requireContext(), CustomerDetailActivity.class);
                    intent.putExtra("extra_customer_id", customer.id);
                    fragment.startActivity(intent);
                    return;
                }
        }
    }
}
