/*
 * Subscription dialog that lists the products of the current campaign as discount cards, above a
 * pager of feature pages that scrolls on its own. setupLayout runs the base setup and prepares a
 * fade-in. It then attaches the pager to the child fragment manager and adds seven feature pages.
 * It picks the starting page from the dialog data and starts automated scrolling. The fade-in
 * itself runs at the end of page setup. A profile page with a photo is inserted only for the
 * nearby_new_users page. Which index gets selected depends on whether that page was added.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusItem;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusItemFragment;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusProfileItemFragment;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;

import java.util.List;

public class QeepPlusDialogFragment extends DiscountCampaignDialogFragment {

    public static final String QUERY_PARAM_PAGE = "page";
    public static final String QUERY_PARAM_PHOTO_URL = "photo-url";
    /**
     * Passed to startAutomatedScrolling as the delay between automatic page changes.
     */
    private final int SCROLL_DELAY = 5000;
    protected IndicatorViewPager viewPager;
    protected CardView card;
    /**
     * Non-null only when the nearby profile page was added; initQeepPlusFragments uses it to pick
     * which index to select.
     */
    private QeepPlusProfileItemFragment qeepPlusProfileItemFragment;

    public static QeepPlusDialogFragment newInstance(Bundle dialogData) {
        Bundle args = new Bundle();
        // The given bundle is nested under "dialog-data" rather than used as the arguments
        // directly; a null bundle is stored as null.
        args.putBundle("dialog-data", dialogData);

        QeepPlusDialogFragment fragment = new QeepPlusDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        viewPager = v.findViewById(R.id.indicator_view_pager);
        card = v.findViewById(R.id.cardDialog);
    }

    @Override
    protected List<SubscriptionOptionV2Rto> getSubscriptionOptions() {
        // Reads the campaign LiveData's current value once; before a campaign is loaded this
        // returns null, which the discount adapter treats as one option for card width and no rows
        // to fill.
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign().getValue();
        if (campaign != null) {
            return campaign.getProducts();
        }
        return null;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_qeep_plus;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Prepared before the pages are added, with the matching fadeIn only called at the end of
        // initQeepPlusFragments.
        prepareFadeIn();

        // The pager must be attached to the child fragment manager before any pages are added to
        // it.
        viewPager.initWithFragmentManager(getChildFragmentManager());
        initQeepPlusFragments();
        viewPager.startAutomatedScrolling(SCROLL_DELAY);
    }

    /**
     * Wraps the icon, headline and message resources into a QeepPlusItem page and inserts it at
     * the given pager position.
     */
    private void addItemFragment(int position, int icon, int headline, int message) {
        viewPager.addFragment(position,
                QeepPlusItemFragment.newInstance(new QeepPlusItem(
                        icon, headline, message
                ))
        );
    }

    private void initQeepPlusFragments() {
        if (viewPager != null) {
            // Each feature page sits at its QeepPlusPage ordinal minus one, so the page for an
            // ordinal of 3 goes to position 2.
            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.visited_you.toString()) - 1, R.drawable.lst_qeep_plus_feature_unlock_user, R.string.qeep_plus_visitors_title, R.string.qeep_plus_visitors_message);
            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.undo_dislike.toString()) - 1, R.drawable.lst_qeep_plus_feature_undo_dislike, R.string.qeep_plus_undo_swipes_title, R.string.qeep_plus_undo_swipes_message);
            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.unlimited_likes.toString()) - 1, R.drawable.lst_qeep_plus_feature_unlimited_like, R.string.qeep_plus_likes_title, R.string.qeep_plus_likes_message);
            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.no_ads.toString()) - 1, R.drawable.lst_qeep_plus_feature_no_ads, R.string.qeep_plus_ads_title, R.string.qeep_plus_ads_message);

            MeRto meRto = LocalPersistent.getInstance().getMeRto();
            // Female users get a different super-likes message; users of any other gender, or when
            // no profile is stored, get the default one.
            if (meRto != null && meRto.getUserRto().getGender() == Gender.FEMALE) {
                addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.super_likes.toString()) - 1, R.drawable.lst_qeep_plus_feature_super_like, R.string.qeep_plus_super_likes_title, R.string.qeep_plus_super_likes_message_female);
            } else {
                addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.super_likes.toString()) - 1, R.drawable.lst_qeep_plus_feature_super_like, R.string.qeep_plus_super_likes_title, R.string.qeep_plus_super_likes_message);
            }

            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.chat_request.toString()) - 1, R.drawable.lst_qeep_plus_feature_chat_request, R.string.qeep_plus_chat_title, R.string.qeep_plus_chat_message);
            addItemFragment(QeepPlusPage.getOrdinalFrom(QeepPlusPage.unlimited_filters.toString()) - 1, R.drawable.lst_qeep_plus_feature_discovery_advanced_filters, R.string.qeep_plus_unlimited_filters_title, R.string.qeep_plus_unlimited_filters_message);

            // Without a page argument the dialog opens on visited_you; names that
            // QeepPlusPage.contains rejects leave the current item unset.
            String page = getDialogData().getString(QUERY_PARAM_PAGE, QeepPlusPage.visited_you.toString());
            if (page != null && !TextUtils.isEmpty(page) && QeepPlusPage.contains(page)) {
                // handle query params

                // the photo url is only used for the nearby_new_users page
                String photoUrl = getDialogData().getString(QUERY_PARAM_PHOTO_URL, null);

                // set profile pic fragment
                if (photoUrl != null && QeepPlusPage.getOrdinalFrom(page) == QeepPlusPage.nearby_new_users.ordinal()) {
                    // The profile page uses the photo URL in place of an icon and is added at the
                    // page ordinal itself, one above where feature pages go.
                    qeepPlusProfileItemFragment = QeepPlusProfileItemFragment.newInstance(
                            new QeepPlusItem(0, photoUrl, R.string.qeep_plus_nearby_title, R.string.qeep_plus_nearby_description)
                    );

                    viewPager.addFragment(QeepPlusPage.getOrdinalFrom(page), qeepPlusProfileItemFragment);
                }


                // set the page
                if (qeepPlusProfileItemFragment == null)
                    viewPager.setCurrentItem(QeepPlusPage.getOrdinalFrom(page) - 1, false);
                else viewPager.setCurrentItem(QeepPlusPage.getOrdinalFrom(page), false);
            }
        }

        // Runs even when viewPager is null, so the dialog still fades in without any pages.
        fadeIn();
    }

}
