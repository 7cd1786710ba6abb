/*
 * Shows the choices for one profile field as a list. newInstance packs the entry, an ordered
 * key-to-text map of its values and an optional selected key into the arguments. setup unwraps
 * them, snapshots the map keys into an array, and falls back to the value flagged as selected. The
 * adapter shows one row per value and, while skipping is enabled, one extra skip row at the end;
 * that flag comes from the activity-scoped EditProfileViewModel. Tapping a value reports the entry
 * and its key to the registered listener, and tapping the skip row reports VALUE_KEY_SKIP.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.edit.profile.ProfileEditorProgressFragment;
import com.teltetia.qeep.client.android.model.viewmodel.EditProfileViewModel;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class EditProfileEntryFragment extends BaseBusFragment {

	ImageView imageView;
	TextView textView;
	RecyclerView recyclerView;
	int mango;

	private static final String ENTRY_KEY = "entry-key";
	private static final String ENTRY_VALUES = "entry-values";
	private static final String ENTRY_SELECTED = "entry-selected";

	/**
	 * Insertion order matters: keys, and so the adapter positions, follow it.
	 */
	protected Map<String, String> values;

	private String selectedKey;

	/**
	 * keys[i] is the value key shown at adapter position i.
	 */
	private String[] keys;

	/**
	 * Starts true, so the skip row is shown until the view model reports otherwise.
	 */
	private boolean skipEnabled = true;

	protected ProfileEntryV2Rto entry;

	/**
	 * Builds the map in the entry's value order, with no selected key, so setup uses the entry's
	 * own selected flag. A repeated valueKey keeps its first position and takes the later text:
	 * (a,"X"),(b,"Y"),(a,"Z") gives {a:"Z", b:"Y"}.
	 */
	public static EditProfileEntryFragment newInstance(final ProfileEntryV2Rto entry) {
		Bundle args = new Bundle();
		args.putParcelable(ENTRY_KEY, Parcels.wrap(entry));
		List<ProfileValueV2Rto> valueRtos = entry.getValues();
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		for (ProfileValueV2Rto value : valueRtos)
			map.put(value.getValueKey(), value.getValueText());
		return newInstance(entry, map, null);
	}

	/**
	 * setup reads values without a null check, so the argument has to unwrap to a LinkedHashMap.
	 */
	public static EditProfileEntryFragment newInstance(final ProfileEntryV2Rto entry, LinkedHashMap<String, String> values, String selectedValueKey) {
		Bundle args = new Bundle();
		args.putParcelable(ENTRY_KEY, Parcels.wrap(entry));
		args.putParcelable(ENTRY_VALUES, Parcels.wrap(values));
		args.putString(ENTRY_SELECTED, selectedValueKey);
		EditProfileEntryFragment fragment = new EditProfileEntryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);
		imageView = view.findViewById(R.id.icon);
		textView = view.findViewById(R.id.text_view);
		recyclerView = view.findViewById(R.id.recycler_view);
	}

	@Override
	protected void setup() {
		super.setup();

		BaseActivity activity = activity();
		if (activity != null) {
			ViewModelProvider provider = new ViewModelProvider(activity);
			EditProfileViewModel editProfileVm = provider.get(EditProfileViewModel.class);
			// Each emitted flag goes to setSkipEnabled, which refreshes the list only when the
			// flag actually changes.
			editProfileVm.getSkippable().observe(this, this::setSkipEnabled);
		}

		Parcelable entryParcel = arguments().getParcelable(ENTRY_KEY);
		Object entryObj = Parcels.unwrap(entryParcel);
		if (entryObj instanceof ProfileEntryV2Rto)
			entry = (ProfileEntryV2Rto) entryObj;

		String selected = arguments().getString(ENTRY_SELECTED, null);

		Parcelable valuesParcel = arguments().getParcelable(ENTRY_VALUES);
		Object valuesObj = Parcels.unwrap(valuesParcel);
		if (valuesObj instanceof LinkedHashMap)
			values = (LinkedHashMap<String, String>) valuesObj;

		// Snapshot taken once; later changes to values are not reflected in the position-to-key
		// mapping.
		keys = values.keySet().toArray(new String[]{});

		onClickListener = v -> {
			Object tag = v.getTag();
			if (tag instanceof EditProfileAdapter.ProfileEntryViewHolder) {
				int position = ((EditProfileAdapter.ProfileEntryViewHolder) tag).getAdapterPosition();
				// Rejects NO_POSITION (-1), which a holder reports while it is not bound to a
				// position. It also rejects positions past the last value.
				if (position >= 0 && position < keys.length) {
					if (entry != null) {
						if (mListener != null)
							mListener.onValueSelected(entry, keys[position]);
					}
				}
			}
		};

		// try to find the value key of the selected value
		if (selected == null && entry != null) {
			// The first value flagged as selected wins; selected stays null if none is flagged.
			for (ProfileValueV2Rto value : entry.getValues()) {
				if (value.isSelected()) {
					selected = value.getValueKey();
					break;
				}
			}
		}

		selectedKey = selected;
	}

	private EditProfileOnClickListener mListener;

	private View.OnClickListener onClickListener;

	@Override
	protected int layoutRes() {
		return R.layout.view_item_pager_edit_profile_basic;
	}

	@Override
	protected void setupLayout() {
		final BaseActivity activity = activity();
		if (activity != null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(activity));
			recyclerView.setAdapter(new EditProfileAdapter());
			recyclerView.addItemDecoration(new ListPaddingDecoration(activity, 20));

			if (entry != null) {
				String fieldKey = entry.getFieldKey();
				// A result of 0 means no matching drawable, and the layout's own image stays.
				int drawableResBackground = ResourceUtils.getDrawableRes(activity, fieldKey, "mango");
				if (drawableResBackground != 0) {
					imageView.setImageResource(drawableResBackground);
				}
			}
		}

		setSkipEnabled(skipEnabled);

		if (entry != null) {
			textView.setText(entry.getDescription());
		}

	}

	/**
	 * notifyDataSetChanged is needed because toggling the flag adds or removes the trailing skip
	 * row.
	 */
	public void setSkipEnabled(final boolean skipEnabled) {
		if (skipEnabled != this.skipEnabled) {
			this.skipEnabled = skipEnabled;
			RecyclerView.Adapter adapter = recyclerView.getAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getToolbarTitle() {
		// Without an entry, the base title is used.
		if (entry != null)
			return entry.getFieldText();
		return super.getToolbarTitle();
	}

	public void setEditProfileListener(final EditProfileOnClickListener listener) {
		mListener = listener;
	}

	public interface EditProfileOnClickListener {
		void onValueSelected(ProfileEntryV2Rto entry, String valueKey);
	}

	public class EditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private static final int VIEW_TYPE_ENTRY = 0;
		private static final int VIEW_TYPE_BUTTON = 1;

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
			View itemView;
			switch (viewType) {
				case VIEW_TYPE_BUTTON:
					itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_profile_button, parent, false);
					return new ButtonViewHolder(itemView);
				case VIEW_TYPE_ENTRY:
				default:
					itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_profile_entry, parent, false);
					return new ProfileEntryViewHolder(itemView);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
			// With no entry, rows are still counted but left unbound.
			if (entry == null)
				return;

			if (holder instanceof ProfileEntryViewHolder) {
				// Entry rows exist only for positions below values.size(), so keys[position] is in
				// range.
				String value = values.get(keys[position]);
				((ProfileEntryViewHolder) holder).textView.setText(value);
				((ProfileEntryViewHolder) holder).textView.setSelected(selectedKey != null && selectedKey.equals(keys[position]));
			}
			else if (holder instanceof ButtonViewHolder) {
				((ButtonViewHolder) holder).textView.setText(R.string.profile_edit_skip);
			}
		}

		@Override
		public int getItemCount() {
			// With 3 values and skipping on, there are 4 rows: positions 0–2 are values and 3 is
			// the skip row.
			return skipEnabled ? values.size() + 1 : values.size();
		}

		@Override
		public int getItemViewType(final int position) {
			// Any position at or past the value count is the skip row.
			return position >= values.size() ? VIEW_TYPE_BUTTON : VIEW_TYPE_ENTRY;
		}

		class ProfileEntryViewHolder extends RecyclerView.ViewHolder {

			TextView textView;

			ProfileEntryViewHolder(@NonNull final View itemView) {
				super(itemView);
				// The tag lets the shared click listener get this holder back and read its adapter
				// position.
				itemView.setTag(this);
				itemView.setOnClickListener(onClickListener);
				textView = itemView.findViewById(R.id.text_view);
			}
		}

		class ButtonViewHolder extends RecyclerView.ViewHolder {

			TextView textView;

			ButtonViewHolder(@NonNull final View itemView) {
				super(itemView);
				itemView.setTag(this);
				itemView.setOnClickListener(onClickListener);
				// Tapping the skip row reports VALUE_KEY_SKIP for the entry instead of a value
				// key.
				itemView.setOnClickListener(v -> {
					if (mListener != null)
						mListener.onValueSelected(entry, ProfileEditorProgressFragment.VALUE_KEY_SKIP);
				});
				textView = itemView.findViewById(R.id.text_view);
			}
		}
	}
}
