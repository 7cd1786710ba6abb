/*
 * A single buy button pane, shown as a child fragment inside the pet detail dialog for users who
 * don't own the pet. The pet travels in the fragment arguments under the same bundle key the
 * dialog uses. The click is forwarded to the parent fragment's clickedBuyButton, which runs the
 * purchase. For that reason the fragment only works when it is added through a
 * PetDetailDialogFragment's child fragment manager.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.BundleKey;

/**
 * Buy pet action pane
 */
public class PetDetailBuyActionFragment extends Fragment {
    private FriendZooPetRto friendZooPetRto;

    private View buyButton;

    /**
     * Stores the pet as a Serializable argument so it is restored with the fragment when the
     * system recreates it.
     */
    public static PetDetailBuyActionFragment newInstance(FriendZooPetRto friendZooPetRto) {
        PetDetailBuyActionFragment actionDialogFragment = new PetDetailBuyActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(BundleKey.friendZooPetRto.name(), friendZooPetRto);
        actionDialogFragment.setArguments(args);
        return actionDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here instead of in newInstance because a recreated fragment gets only its arguments
        // back.
        friendZooPetRto = (FriendZooPetRto) getArguments().getSerializable(BundleKey.friendZooPetRto.name());
        return inflater.inflate(R.layout.friendzoo_fragment_petdetail_buyaction, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // attach buy button
        buyButton = view.findViewById(R.id.buypet_button);
        // The last flag passed to ButtonHelper is true only on API levels below Lollipop.
        ButtonHelper.initButton(buyButton, getActivity().getResources().getString(R.string.friendzoo_buypet_button), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PetDetailDialogFragment) getParentFragment()).clickedBuyButton(view);
            }
        }, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }
}
