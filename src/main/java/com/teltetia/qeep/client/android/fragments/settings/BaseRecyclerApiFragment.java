/*
 * Gives settings screens a shared layout holding a RecyclerView and an empty-state block (image,
 * title, text, button), and binds those views into protected fields once the root view is
 * inflated. Subclasses then only fill the list and decide whether the empty state shows.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseRecyclerApiFragment extends BaseFragment {

	protected RecyclerView recyclerView;
	protected View         emptyView;
	protected SimpleDraweeView emptyViewImage;
	protected TextView         emptyViewTitle;
	protected TextView         emptyViewText;
	protected Button emptyViewButton;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void bindViews(View root) {
        // Base bindings run first. Each lookup below gives null when the id is absent from the
        // inflated layout, so subclasses should null-check these fields before use.
        super.bindViews(root);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.emptyView = root.findViewById(R.id.empty_data_container);
        this.emptyViewImage = root.findViewById(R.id.empty_data_container_image);
        this.emptyViewTitle =  root.findViewById(R.id.empty_data_container_title);
        this.emptyViewText =  root.findViewById(R.id.empty_data_container_text);
        this.emptyViewButton =  root.findViewById(R.id.PrimaryButton);
    }



}
