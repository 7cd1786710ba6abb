/*
 * Runs a screen where the user picks a reason to report another user, sends the report, and then
 * closes itself. The target user is unwrapped from the USER_DATA argument in setup. setupLayout
 * fetches the reason list asynchronously and adds one radio button per reason, with each button id
 * doubling as the list index. Pressing the primary button hides the form and opens a confirmation
 * dialog, whose answer comes back through onDialogResult. On confirm it posts an AbuseReportRto,
 * and an HTTP 201 reply opens a report-created dialog whose result closes the screen; cancel, a
 * declined confirmation and a failed request also close it through the activity's back press.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AbuseReportConfirmationDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ReportCreatedDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.model.rto.AbuseReasonRto;
import com.teltetia.qeep.client.android.model.rto.AbuseReportRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

public class AbuseReportFragment extends BaseBusFragment implements NoBottomNavigation, NoToolbar, BackStackEntry, OnDialogResultListener {

    /**
     * Argument key under which the target user is stored, wrapped with Parceler; setup reads it
     * back with Parcels.unwrap.
     */
    public static final String USER_DATA = "user_data";

    TextView dialogTitle;
    RadioGroup radioGroup;
    Button btnPrimary;
    private View btnCancel;
    View rootView;

    /**
     * Set only by updateReasons and null until the reason request succeeds; the checked radio
     * button id indexes into this list.
     */
    private List<AbuseReasonRto> reasons;
    private UserRto targetUserRto;

    public static AbuseReportFragment newInstance(final Bundle data) {
        // A null bundle becomes an empty one, so setArguments always receives a Bundle, though the
        // caller still has to put the user under USER_DATA.
        Bundle args = data == null ? new Bundle() : data;

        AbuseReportFragment fragment = new AbuseReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup() {
        super.setup();

        targetUserRto = Parcels.unwrap(arguments().getParcelable(USER_DATA));
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_abuse_report;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        rootView = view.findViewById(R.id.dialog_abuse_report_container);
        radioGroup = (RadioGroup) view.findViewById(R.id.dialog_abuse_report_radio_group);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_abuse_report_title);
        btnPrimary = (Button) view.findViewById(R.id.PrimaryButton);
        btnCancel = view.findViewById(R.id.CancelButton);
    }

    @Override
    protected void setupLayout() {
        // The report button starts disabled and onCheckedChange enables it once any reason is
        // checked; nothing disables it again.
        btnPrimary.setText(R.string.profile_menu_report);
        btnPrimary.setEnabled(false);

        btnPrimary.setOnClickListener(view -> onClickPositive());
        btnCancel.setOnClickListener(view -> onClickCancel());

        // The request returns at once and the radio buttons are added later from its callback, so
        // the group is empty until then.
        loadReasons();

        // This reads targetUserRto.gender, so setup must already have unwrapped a user; any other
        // gender keeps the title set in the layout.
        if (Gender.FEMALE == targetUserRto.gender) {
            dialogTitle.setText(R.string.dialog_abuse_report_title_female);
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onCheckedChange());
    }

    private void loadReasons() {
        Call<List<AbuseReasonRto>> call = QeepApi.getApi().getAbuseList();
        call.enqueue(new ApiCallback<List<AbuseReasonRto>>(this) {
            @Override
            public void onSuccess(Call<List<AbuseReasonRto>> call, Response<List<AbuseReasonRto>> response, Map<String, String> headers, List<AbuseReasonRto> data) {
                // The body is read from the response rather than from the data argument; a null
                // body leaves the group empty, so the report button can never become enabled.
                final List<AbuseReasonRto> body = response.body();
                if (body != null) {
                    updateReasons(body);
                }
            }
        });
    }

    private void updateReasons(final List<AbuseReasonRto> abuseReasons) {
        this.reasons = abuseReasons;
        // Without an attached activity no buttons are inflated, but the container is still made
        // visible below.
        final BaseActivity activity = activity();
        if (activity != null) {
            if (reasons == null) {
                activity.onBackPressed();
                return;
            }

            // each radio button's id is the index of its reason in the list
            for (AbuseReasonRto reason : reasons) {
                // The button is inflated with no parent and then attached with addView, so that
                // the RadioGroup manages its checked state.
                RadioButton button = (RadioButton) activity.getLayoutInflater().inflate(R.layout.radio_button_item, null);
                // For reasons [a, b, c] the ids are 0, 1 and 2, and none of them collides with -1,
                // which getCheckedRadioButtonId returns when nothing is checked.
                button.setId(abuseReasons.indexOf(reason));
                button.setText(reason.getTranslation());
                radioGroup.addView(button);
            }
        }
        rootView.setVisibility(View.VISIBLE);
    }

    private void showConfirmationDialog() {
        AbuseReportConfirmationDialogFragment fragment = AbuseReportConfirmationDialogFragment.newInstance(QeepRequestCodes.RequestCode.ABUSE_REPORT_CONFIRMATION_REQUEST_CODE);
        BaseActivity activity = activity();
        // The dialog is shown only when the host is a FragmentManagerActivity; onDialogResult
        // tells its answer apart by this request code.
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity)activity).showDialogFragment(fragment);
        }
    }

    private void showReportCreatedDialog() {
        // The target user is passed along, and when this dialog reports back, onDialogResult
        // closes the screen.
        ReportCreatedDialogFragment fragment = ReportCreatedDialogFragment.newInstance(QeepRequestCodes.RequestCode.ABUSE_REPORT_CREATED_REQUEST_CODE, targetUserRto);
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity)activity).showDialogFragment(fragment);
        }
    }

    public void onCheckedChange() {
        if (radioGroup.getCheckedRadioButtonId() != -1) {
            btnPrimary.setEnabled(true);
        }
    }

    public void onClickPositive() {
        radioGroup.getCheckedRadioButtonId();

        showConfirmationDialog();
        // The form is hidden rather than removed, so the checked radio button is still there for
        // onDialogResult to read after confirmation.
        rootView.setVisibility(View.GONE);
    }

    public void onClickCancel() {
        closeFragment();
    }

    private void closeFragment() {
        // With no activity attached, closing does nothing.
        final BaseActivity activity = activity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onDialogResult(int dialogId, int whichButton, Bundle extra) {
        if (dialogId == QeepRequestCodes.RequestCode.ABUSE_REPORT_CREATED_REQUEST_CODE) {
            closeFragment();
        } else if (dialogId == QeepRequestCodes.RequestCode.ABUSE_REPORT_CONFIRMATION_REQUEST_CODE)  {
            if (whichButton == Dialog.BUTTON_NEGATIVE) {
                closeFragment();
            } else if (whichButton == Dialog.BUTTON_POSITIVE) {
                // The checked id is the reason's index, so id 1 sends reasons.get(1)'s reason id
                // with the target's uid; the >= 0 check skips sending when nothing is checked.
                final int checkedPosition = radioGroup.getCheckedRadioButtonId();

                if (targetUserRto != null && checkedPosition >= 0) {
                    AbuseReportRto rto = new AbuseReportRto(targetUserRto.uid, reasons.get(checkedPosition).getReasonId());

                    Call<Void> call = QeepApi.getApi().reportAbuse(rto);
                    call.enqueue(new ApiCallback<Void>(activity()) {
                        @Override
                        public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void data) {
                            // Only 201 opens the report-created dialog; any other success code
                            // leaves the screen as it is.
                            if (response.code() == 201) {
                                showReportCreatedDialog();
                            }
                        }

                        @Override
                        public void onFailure(int code, Response<Void> response, Map<String, String> headers) {
                            // The base failure handling runs first, then the screen closes so that
                            // the hidden form is not left open.
                            super.onFailure(code, response, headers);
                            closeFragment();
                        }
                    });
                }
            }
        }
    }
}
