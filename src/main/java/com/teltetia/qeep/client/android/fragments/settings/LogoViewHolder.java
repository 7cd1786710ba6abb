/*
 * Settings option row holder that adds nothing to SettingsOptionViewHolder and passes the row view
 * and listener straight through.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;

import com.teltetia.qeep.client.android.fragments.edit.OptionSelectedListener;
import com.teltetia.qeep.client.android.view.adapter.holder.SettingsOptionViewHolder;

public class LogoViewHolder extends SettingsOptionViewHolder {

	public LogoViewHolder(View itemView, OptionSelectedListener listener){
		super(itemView, listener);
	}
	
}
