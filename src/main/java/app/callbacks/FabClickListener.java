/*
 * Handles clicks for many screens through one listener: the constructor stores a target object and
 * an integer kind, and onClick switches on kind, casts target to the type that branch expects and
 * runs that screen's action. Form branches read their inputs, validate them, show an error and
 * return on the first failure. Several then disable their button and start an asynchronous
 * Firebase Auth or Functions call whose completion goes to a separate callback object. Other
 * branches open a screen, save preferences, toggle a password field, or queue a database write on
 * AppDatabase.executor.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.R;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.ui.auth.ChangePasswordActivity;
import com.velronix.app.ui.auth.DeleteAccountActivity;
import com.velronix.app.ui.auth.ForgotPasswordActivity;
import com.velronix.app.ui.auth.LinkEmailActivity;
import com.velronix.app.ui.auth.RegisterActivity;
import com.velronix.app.ui.customer.AddCustomerActivity;
import com.velronix.app.ui.customer.CustomerListActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.order.AddOrderActivity;
import com.velronix.app.ui.order.OrderBoardActivity;
import com.velronix.app.ui.quickreply.EditTemplateActivity;
import com.velronix.app.ui.reminder.AddReminderActivity;
import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.settings.StoreProfileActivity;
import com.velronix.app.ui.subscription.PaymentSuccessActivity;
import com.velronix.app.ui.subscription.PaymentWebActivity;
import com.velronix.app.ui.subscription.UpgradeActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import app.dispatch.ApiClient;
import app.dispatch.PaymentFailureListener;
import app.dispatch.PromoOrderListener;
import app.util.OrderUtils;
import app.ui.auth.EventScheduleTask;
import app.ui.auth.ResultConsumer;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Template;
import app.order.list.AddOrderCallback;
import app.profile.SwitchRunnable;
import app.repository.MenuRepository;
import app.repository.OrderRepository;
import app.repository.UpdateItemTask;
import app.stats.ChartDataConsumer;
import app.stats.StatsFragment;
import app.tasks.ContactsLoadTask;
import app.ui.referral.ReferralListFragment;
import app.util.AppUtils;
import app.work.AccountHelper;

import java.util.UUID;

public final class FabClickListener implements android.view.View.OnClickListener {

   /**
    * Selects which onClick branch runs; values 0 to 18 each have a case, and any other value falls
    * to the default branch.
    */
   public final int kind;

   /**
    * Object the chosen branch casts and acts on; it must have the type that branch expects, or the
    * cast throws ClassCastException when the view is clicked.
    */
   public final Object target;

   public FabClickListener(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override()
   public final void onClick(final android.view.View view) {
      switch (kind) {
         case 0: {
            // Clears the field's text in place and then lets the controller update; nothing
            // happens when the controller has no input view.
            final InputFieldController controller = (InputFieldController)(target);
            final android.widget.EditText input = controller.input;
            if (input != null) {
                final android.text.Editable text = input.getText();
                if (text != null) {
                    text.clear();
                }
                controller.update();
            }
            return;
         }
         case 1: {
            ((FocusableFieldController)(target)).refresh();
            return;
         }
         case 2: {
            final PasswordToggleController controller = (PasswordToggleController)(target);
            final android.widget.TextView field = controller.field;
            if (field != null) {
                // getSelectionEnd returns -1 when there is no selection, so the position is
                // captured before the transformation is swapped and reapplied only when it is zero
                // or more.
                final int selection = field.getSelectionEnd();
                final android.widget.TextView current = controller.field;
                // A field currently masked by PasswordTransformationMethod is shown as plain text;
                // a field with any other transformation, or none, becomes masked.
                if (current != null && current.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
                    controller.field.setTransformationMethod(null);
                } else {
                    controller.field.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    controller.field.setSelection(selection);
                }
                controller.update();
            }
            return;
         }
         case 3: {
            final ChangePasswordActivity activity = (ChangePasswordActivity)(target);
            final com.google.android.material.textfield.TextInputEditText currentInput = activity.binding.oldPasswordInput;
            final String currentPassword;
            if (currentInput.getText() != null) {
                currentPassword = currentInput.getText().toString();
            } else {
                currentPassword = "";
            }
            final com.google.android.material.textfield.TextInputEditText newInput = activity.binding.newPasswordInput;
            final String newPassword;
            if (newInput.getText() != null) {
                newPassword = newInput.getText().toString();
            } else {
                newPassword = "";
            }
            final com.google.android.material.textfield.TextInputEditText confirmInput = activity.binding.confirmPasswordInput;
            final String confirmPassword;
            if (confirmInput.getText() != null) {
                confirmPassword = confirmInput.getText().toString();
            } else {
                confirmPassword = "";
            }
            // The new-password rules are checked before the current password, so a blank current
            // password is reported only after the new and confirmation values pass; passwordError
            // gives 0 for no error or a string resource id shown in errorText.
            final int error = AppUtils.passwordError(newPassword, confirmPassword);
            if (error != 0) {
                activity.binding.errorText.setText(error);
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            activity.binding.errorText.setVisibility(View.GONE);
            // Without a signed-in user, or without an email on that user, the click returns with
            // no message and the button stays enabled.
            final FirebaseUser user = AppUtils.getAuth().getCurrentUser();
            if (user == null) {
                return;
            }
            if (user.getEmail() == null) {
                return;
            }
            if (currentPassword.isEmpty()) {
                activity.binding.errorText.setText(com.velronix.app.R.string.errorBlankPassword);
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            // The button is disabled before the asynchronous reauthentication starts, so further
            // taps cannot start a second request.
            activity.binding.submitButton.setEnabled(false);
            final String email = user.getEmail();
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(currentPassword);
            Preconditions.checkNotEmpty(email);
            // The email link is always null here; an empty current password was answered above.
            if(TextUtils.isEmpty(currentPassword) && TextUtils.isEmpty((String)(null))) {
               throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
            }
            // Check the current password against the signed-in account first
            final com.google.android.gms.tasks.Task taskApi = user.reauthenticate(EmailAuthProvider.getCredential(email, currentPassword));
            // EventScheduleTask in mode 0 receives the new password and runs when reauthentication
            // completes, whether it succeeded or failed.
            taskApi.addOnCompleteListener(new EventScheduleTask(activity, user, newPassword, 0));
            return;
         }
         case 4: {
            final DeleteAccountActivity activity = (DeleteAccountActivity)(target);
            final com.google.android.material.textfield.TextInputEditText confirmInput = activity.binding.confirmInput;
            final String confirmText;
            if (confirmInput.getText() != null) {
                confirmText = confirmInput.getText().toString();
            } else {
                confirmText = "";
            }
            // The typed text must equal "HAPUS" exactly; case counts, and surrounding spaces count
            // too because the text is not trimmed.
            if (!"HAPUS".equals(confirmText)) {
                android.widget.Toast.makeText((android.content.Context)(activity), R.string.msg_type_hapus, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            activity.binding.deleteButton.setEnabled(false);
            // Calls the deleteUserData callable function with no data; its result, success or
            // failure, goes to ResultCallback in mode 2.
            FirebaseFunctions.getInstance().getHttpsCallable("deleteUserData").call().addOnCompleteListener((OnCompleteListener) new ResultCallback(activity, 2));
            return;
         }
         case 5: {
            final ForgotPasswordActivity activity = (ForgotPasswordActivity)(target);
            final com.google.android.material.textfield.TextInputEditText emailInput = activity.binding.emailInput;
            final String email;
            if (emailInput.getText() != null) {
                email = activity.binding.emailInput.getText().toString().trim();
            } else {
                email = "";
            }
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                activity.binding.errorText.setText(R.string.error_reset_email);
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            activity.binding.errorText.setVisibility(View.GONE);
            activity.binding.submitButton.setEnabled(false);
            final FirebaseAuth firebaseAuth = AppUtils.getAuth();
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(email);
            // The reset email is requested for the trimmed address, and the outcome is passed to
            // ResultCallback in mode 4.
            firebaseAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener((OnCompleteListener) new ResultCallback(activity, 4));
            return;
         }
         case 6: {
            final LinkEmailActivity activity = (LinkEmailActivity)(target);
            final com.google.android.material.textfield.TextInputEditText emailField = activity.binding.emailInput;
            final String email;
            if (emailField.getText() != null) {
                email = activity.binding.emailInput.getText().toString().trim();
            } else {
                email = "";
            }
            final com.google.android.material.textfield.TextInputEditText passwordField = activity.binding.passwordInput;
            final String password;
            if (passwordField.getText() != null) {
                password = passwordField.getText().toString();
            } else {
                password = "";
            }
            // Checks run in the order connectivity, email format, password rules, and only the
            // first failure is shown through showError.
            if (!AppUtils.isOnline(activity)) {
                activity.showError(R.string.error_offline);
                return;
            }
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                activity.showError(R.string.error_email);
                return;
            }
            // The same password is passed as both the password and its confirmation.
            final int passwordError = AppUtils.passwordError(password, password);
            if (passwordError != 0) {
                activity.showError(passwordError);
                return;
            }
            activity.binding.errorText.setVisibility(View.GONE);
            // A missing user returns silently after the error text has been hidden, leaving the
            // button enabled.
            final FirebaseUser user = AppUtils.getAuth().getCurrentUser();
            if (user == null) {
                return;
            }
            // The button is disabled only after a signed-in user is found; the link outcome goes
            // to ResultCallback in mode 5.
            activity.binding.submitButton.setEnabled(false);
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            // The email and password are linked to the signed-in account.
            user.linkWithCredential(EmailAuthProvider.getCredential(email, password))
                    .addOnCompleteListener((OnCompleteListener) new ResultCallback(activity, 5));
            return;
         }
         case 7: {
            final RegisterActivity activity = (RegisterActivity)(target);
            // The store name is read untrimmed and never validated; only the email is trimmed
            // before its format check.
            final String name = RegisterActivity.getTextValue(activity.binding.storeNameInput);
            final String email = RegisterActivity.getTextValue(activity.binding.emailInput).trim();
            final String password = RegisterActivity.getTextValue(activity.binding.passwordInput);
            final String confirmPassword = RegisterActivity.getTextValue(activity.binding.confirmPasswordInput);
            // Email format is checked before the password rules, so a bad email hides any password
            // error until it is fixed.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                activity.binding.errorText.setText(R.string.error_email);
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            final int passwordError = AppUtils.passwordError(password, confirmPassword);
            if (passwordError != 0) {
                activity.binding.errorText.setText(passwordError);
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            activity.binding.errorText.setVisibility(View.GONE);
            // The register button is disabled before account creation starts, so one tap creates
            // at most one request.
            activity.binding.registerButton.setEnabled(false);
            final com.google.android.material.textfield.TextInputEditText cityField = activity.binding.cityInput;
            // The city field is trimmed but not validated, and it is read only after the other
            // checks pass.
            final String city = RegisterActivity.getTextValue(cityField).trim();
            final FirebaseAuth firebaseAuth = AppUtils.getAuth();
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            // The password goes only into this call. The completion listener receives the name and
            // the city.
            firebaseAuth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener((OnCompleteListener) new EventScheduleTask(activity, name, city, 1));
            return;
         }
         case 8: {
            final CustomerListActivity activity = (CustomerListActivity)target;
            // Opens the add-customer screen on top of the list with no extras.
            final android.content.Intent intent = new android.content.Intent((android.content.Context)activity, AddCustomerActivity.class);
            activity.startActivity(intent);
            return;
         }
         case 9: {
            final DashboardActivity activity = (DashboardActivity)target;
            // Opens the add-order screen from the dashboard with no extras.
            final android.content.Intent intent = new android.content.Intent((android.content.Context)activity, AddOrderActivity.class);
            activity.startActivity(intent);
            return;
         }
         case 10: {
            final AddOrderActivity activity = (AddOrderActivity)target;
            // The customer name is kept untrimmed and trimmed only for the empty check, so a name
            // typed as "Shop " matches only a customer whose name is exactly "Shop " in the lookup
            // below.
            String name = ((android.widget.AutoCompleteTextView)(activity.binding.subtitleText)).getText().toString();
            final com.google.android.material.textfield.TextInputEditText itemField = (com.google.android.material.textfield.TextInputEditText)(activity.binding.footerText);
            String item;
            if (itemField.getText() != null) {
                item = itemField.getText().toString();
            } else {
                item = "";
            }
            final com.google.android.material.textfield.TextInputEditText priceField = (com.google.android.material.textfield.TextInputEditText)(activity.binding.headerView);
            String priceText;
            if (priceField.getText() != null) {
                priceText = priceField.getText().toString();
            } else {
                priceText = "";
            }
            ((com.google.android.material.textfield.TextInputLayout)(activity.binding.statusTabs)).setError(null);
            ((com.google.android.material.textfield.TextInputLayout)(activity.binding.toggleGroup)).setError(null);
            ((com.google.android.material.textfield.TextInputLayout)(activity.binding.caption)).setError(null);
            // The three layout errors were cleared just above, and every check below runs even
            // after one fails, so each empty or bad field shows its own error in a single tap.
            boolean valid = true;
            if (name.trim().isEmpty()) {
                ((com.google.android.material.textfield.TextInputLayout)(activity.binding.statusTabs)).setError(activity.getString(R.string.error_required));
                valid = false;
            }
            if (item.trim().isEmpty()) {
                ((com.google.android.material.textfield.TextInputLayout)(activity.binding.toggleGroup)).setError(activity.getString(R.string.error_required));
                valid = false;
            }
            // The price must parse as a whole number after trimming: " 1500 " gives 1500, while
            // "12.5", "1,500", an empty field or a value beyond the long range throw
            // NumberFormatException and leave price null.
            Long price = null;
            try {
                price = Long.parseLong(priceText.trim());
            } catch (java.lang.NumberFormatException ignored) {
            }
            if (price == null) {
                ((com.google.android.material.textfield.TextInputLayout)(activity.binding.caption)).setError(activity.getString(R.string.error_required));
                valid = false;
            }

            // Clearing price whenever any check failed makes a non-null price the single condition
            // for saving below.
            if (!valid) {
                price = null;
            }

            if (price != null) {
                final java.util.Iterator iterator = activity.items.iterator();

                // Match the typed name against the known customers
                Customer customer;
                // Takes the first customer in activity.items whose name equals the typed name
                // exactly, case and spaces included; with no match, customer is null and is passed
                // on as null together with the typed name.
                while(true) {
                    if (!iterator.hasNext()) {
                        customer = null;
                        break;
                    }

                    final Customer candidate = (Customer)iterator.next();
                    if (candidate.name.equals(name)) {
                        customer = candidate;
                        break;
                    }
                }

                // Courier and note are not validated, and an empty note is saved as empty text.
                final String courier = ((android.widget.AutoCompleteTextView)(activity.binding.titleText)).getText().toString();
                final com.google.android.material.textfield.TextInputEditText noteField = (com.google.android.material.textfield.TextInputEditText)(activity.binding.panelLayout);
                final String note;
                if (noteField.getText() != null) {
                    note = noteField.getText().toString();
                } else {
                    note = "";
                }

                // Premium users save through activity.saveOrder; other users queue a
                // SwitchRunnable of kind 17 on AppDatabase.executor carrying the repository and an
                // AddOrderCallback that holds every order value.
                if (OrderUtils.isPremium(activity)) {
                    activity.saveOrder(customer, name, item, price, courier, note);
                } else {
                    final OrderRepository repository = activity.repository;
                    AddOrderCallback callback = new AddOrderCallback(activity, customer, name, item, price, courier, note);
                    AppDatabase.executor.execute(new SwitchRunnable(17, repository, callback));
                }
            }

            return;
         }
         case 11: {
            final OrderBoardActivity activity = (OrderBoardActivity)target;
            // Opens the add-order screen from the order board with no extras.
            final android.content.Intent intent = new android.content.Intent((android.content.Context)activity, AddOrderActivity.class);
            activity.startActivity(intent);
            return;
         }

         case 12: {
            final EditTemplateActivity activity = (EditTemplateActivity)target;
            final com.google.android.material.textfield.TextInputEditText titleField = (com.google.android.material.textfield.TextInputEditText)(activity.binding.titleInput);
            String title;
            if (titleField.getText() != null) {
               title = ((com.google.android.material.textfield.TextInputEditText)(activity.binding.titleInput)).getText().toString();
            } else {
               title = "";
            }
            final String category = ((android.widget.AutoCompleteTextView)(activity.binding.categoryInput)).getText().toString();
            final com.google.android.material.textfield.TextInputEditText contentField = (com.google.android.material.textfield.TextInputEditText)(activity.binding.contentInput);
            String content;
            if (contentField.getText() != null) {
               content = ((com.google.android.material.textfield.TextInputEditText)(activity.binding.contentInput)).getText().toString();
            } else {
               content = "";
            }
            boolean valid = true;

            // Title and content are checked after trimming but stored as typed. The category is
            // never checked.
            if (title.trim().isEmpty()) {
               ((com.google.android.material.textfield.TextInputEditText)(activity.binding.titleInput)).setError(activity.getString(R.string.error_required));
               valid = false;
            }

            if (content.trim().isEmpty()) {
               ((com.google.android.material.textfield.TextInputEditText)(activity.binding.contentInput)).setError(activity.getString(R.string.error_required));
               valid = false;
            }

            // Only a form that passed both checks is saved; here errors are set on the EditText
            // fields themselves rather than on surrounding layouts.
            if (valid) {
               final MenuRepository repository = MenuRepository.getInstance(activity);
               final Template template = activity.template;
               // Update the template being edited, or insert a new one
               if (template != null) {
                  template.title = title;
                  template.category = category;
                  template.body = content;
                  final ContactsLoadTask callback = new ContactsLoadTask(activity, 9);
                  // An edited template keeps its id and user id, with only title, category and
                  // body replaced, and uses UpdateItemTask mode 1; a new template uses mode 0, and
                  // both use a ContactsLoadTask in mode 9 as the callback.
                  AppDatabase.executor.execute(new UpdateItemTask(repository, template, callback, 1));
               } else {
                  final Template newTemplate = new Template();
                  // A new template gets a random UUID as its id and belongs to the signed-in user.
                  newTemplate.id = UUID.randomUUID().toString();
                  newTemplate.userId = AppUtils.getUserId();
                  newTemplate.title = title;
                  newTemplate.category = category;
                  newTemplate.body = content;
                  final ContactsLoadTask callback = new ContactsLoadTask(activity, 9);
                  AppDatabase.executor.execute(new UpdateItemTask(repository, newTemplate, callback, 0));
               }
            }
            return;
         }

         case 13: {
            final ReminderActivity activity = (ReminderActivity)(target);
            // Opens the add-reminder screen with no extras.
            activity.startActivity(new android.content.Intent((android.content.Context)activity, AddReminderActivity.class));
            return;
         }

         case 14: {
            // The summary text is read at click time and handed, with the context, to the
            // ChartDataConsumer set as the picker's callback before the picker is shown through
            // the parent fragment manager.
            final StatsFragment fragment = (StatsFragment)(target);
            Context context = fragment.requireContext();
            FragmentManager fm = fragment.getParentFragmentManager();
            final String summary = fragment.summaryText;
            final ReferralListFragment picker = new ReferralListFragment();
            picker.callback = new ChartDataConsumer(context, summary, 2);
            picker.show(fm, "pilih_pelanggan");
            return;
         }

         case 15: {
            final StoreProfileActivity activity = (StoreProfileActivity) target;
            // Name and city are saved as typed, untrimmed and possibly empty, each through its own
            // edit and apply under the keys storeName and storeCity; the screen then shows a toast
            // and closes.
            final com.google.android.material.textfield.TextInputEditText nameField = activity.binding.nameInput;
            String storeName;
            if (nameField.getText() != null) {
               storeName = activity.binding.nameInput.getText().toString();
            } else {
               storeName = "";
            }
            (AccountHelper.prefs((android.content.Context)(activity)).edit()).putString("storeName", storeName).apply();
            final com.google.android.material.textfield.TextInputEditText cityField = activity.binding.cityInput;
            String city;
            if (cityField.getText() != null) {
               city = activity.binding.cityInput.getText().toString();
            } else {
               city = "";
            }
            (AccountHelper.prefs((android.content.Context)(activity)).edit()).putString("storeCity", city).apply();
            android.widget.Toast.makeText((android.content.Context)(activity), R.string.msg_profile_saved, android.widget.Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
         }

         case 16: {
            final PaymentSuccessActivity activity = (PaymentSuccessActivity)(target);
            final android.content.Intent intent = new android.content.Intent((android.content.Context)(activity), DashboardActivity.class);
            // NEW_TASK with CLEAR_TASK removes the activities already in the task, so the
            // dashboard becomes the only screen and Back does not return to the payment screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;
         }

         // Closes the payment web screen.
         case 17: {
            ((PaymentWebActivity)(target)).finish();
            return;
         }

         case 18: {
            final UpgradeActivity activity = (UpgradeActivity)(target);
            // A plan must be chosen first; the promo code is optional, read untrimmed and may be
            // empty.
            if (activity.selectedPlan == null) {
                android.widget.Toast.makeText((android.content.Context)(activity), R.string.msg_pick_plan, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            final com.google.android.material.textfield.TextInputEditText promoInput = (com.google.android.material.textfield.TextInputEditText)(activity.binding.promoCodeInput);
            String promoCode;
            if (promoInput.getText() != null) {
                promoCode = ((com.google.android.material.textfield.TextInputEditText)(activity.binding.promoCodeInput)).getText().toString();
            } else {
                promoCode = "";
            }
            ((com.google.android.material.button.MaterialButton)(activity.binding.submitButton)).setEnabled(false);
            // The submit button has already been disabled; with no signed-in user, a fixed message
            // is delivered to the ResultConsumer in mode 7 through ApiClient.postToMainThread.
            final ApiClient api = new ApiClient();
            final String plan = activity.selectedPlan;
            final ResultConsumer promoCallback = new ResultConsumer(activity, 7);
            if (AppUtils.getAuth().getCurrentUser() == null) {
                ApiClient.postToMainThread(activity, promoCallback, "Sesi login tidak valid. Silakan login ulang.");
                return;
            }
            // The order id is a fixed prefix plus the current time in milliseconds, so a clock
            // value of 123 gives "TOKOBARU-123".
            final String orderId = "TOKOBARU-" + System.currentTimeMillis();
            final FirebaseUser user = AppUtils.getAuth().getCurrentUser();
            // getIdToken(false) reuses a cached token unless it has expired; on success
            // PromoOrderListener receives the result along with the api client, order id, plan and
            // promo code, and on failure PaymentFailureListener reports through the same
            // ResultConsumer.
            user.getIdToken(false)
                    .addOnSuccessListener(new PromoOrderListener(api, activity, orderId, plan, promoCode, promoCallback))
                    .addOnFailureListener(new PaymentFailureListener(api, activity, promoCallback));
            return;
         }

         default: {
            final com.google.android.material.datepicker.o_2 picker = (com.google.android.material.datepicker.o_2) target;
            picker.M0.setEnabled(picker.W().d());
            picker.K0.toggle();
            int mode = picker.z0;
            // z0 flips on each click: 1 becomes 0, and any other value, 0 included, becomes 1.
            byte nextMode = 1;
            if (mode == 1) {
                nextMode = 0;
            }

            picker.z0 = nextMode;
            picker.d0(picker.K0);
            picker.b0();
         }
      }
   }
}
