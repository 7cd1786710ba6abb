/*
 * Base for campaign dialogs that show a ticking counter. Subclasses implement onCounterTick and
 * pass new values to updateCounter. updateCounter writes them into a fragment-scoped
 * CountdownViewModel, whose LiveData is observed in setupLayout and rendered into the count
 * TextView. A LoopingHandler built on the first startCounter call is given onCounterTick as its
 * callback and started with getCounterTickRate. onPause stops it, and onResume restarts it only
 * when a subclass turns auto-resume on.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.model.viewmodel.CountdownViewModel;
import com.teltetia.qeep.client.android.utils.LoopingHandler;

public abstract class CountdownCampaignDialogFragment extends BaseCampaignDialogFragment {

    protected Toolbar toolbar;
    protected TextView count;
    protected LoopingHandler handler;

    /**
     * Created in onCreate with ViewModelProvider(this), so it is scoped to this fragment and keeps
     * its counter across configuration changes; setupLayout and updateCounter both assume onCreate
     * has already run.
     */
    CountdownViewModel countdownViewModel;

    @Override
    protected void onCreateStyle() {
        setStyle(STYLE_NORMAL, R.style.Theme_QeepTheme_Dialog_BottomInOut);
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        toolbar = v.findViewById(R.id.toolbar);
        count = v.findViewById(R.id.special_offer_count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-resume is off by default, so unless a subclass overrides isCounterAutoResumeEnabled
        // it must call startCounter itself.
        if(isCounterAutoResumeEnabled()) startCounter();
    }

    @Override
    protected void onCampaignAvailable(CampaignRto campaign) {
        super.onCampaignAvailable(campaign);

        // The layout may lack the counter view, so count can be null here and in onCounterUpdate.
        if (count != null) {
            count.setVisibility(campaign.isShowExpireCampaign() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        countdownViewModel = new ViewModelProvider(this).get(CountdownViewModel.class);
    }

    /**
     * Default formatting is the plain decimal value, for example 42 becomes "42"; subclasses
     * override this for other formats.
     */
    protected String getFormattedCountdownText(long counter) {
        return String.valueOf(counter);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so setText never reaches a stale view.
        countdownViewModel.getCounter().observe(getViewLifecycleOwner(), this::onCounterUpdate);
    }

    private void onCounterUpdate(Long counter) {
        // Negative values are ignored, so the text keeps showing the last non-negative value.
        if(count != null && counter >= 0) {
            count.setText(getFormattedCountdownText(counter));
        }
    }

    protected long getCounterTickRate() {
        return 1000;
    }

    protected boolean isCounterAutoResumeEnabled() {
        return false;
    }

    protected abstract void onCounterTick();
    /**
     * The handler is kept after stopping, so a later startCounter reuses it and skips the
     * immediate tick.
     */
    private void stopCounter() {
        if(handler != null) {
            handler.stop();
        }
    }

    void startCounter() {
        // Only the first start calls onCounterTick at once; restarts after a pause just resume the
        // existing handler.
        if(handler == null) {
            onCounterTick();
            handler = new LoopingHandler(this::onCounterTick);
        }
        handler.start(getCounterTickRate());
    }

    void updateCounter(long counter) {
        countdownViewModel.updateCounter(counter);
    }

    @Override
    public void onPause() {
        // The handler is stopped before the base pause runs, so no ticks arrive while the fragment
        // is paused.
        stopCounter();
        super.onPause();
    }

}
