/*
 * Sets text, an optional click listener and optional non-caps styling on a button, whether the
 * view passed is the Button itself or a container holding one.
 */
package com.teltetia.qeep.client.android.ui;

import android.view.View;
import android.widget.Button;

import com.teltetia.qeep.client.android.R;

public class ButtonHelper {

	
	public static void initButton(View buttonRef, String text, View.OnClickListener onClick, boolean dontUseCaps){
		if(buttonRef instanceof Button){
			((Button)buttonRef).setText(text);
			if(onClick != null){
				buttonRef.setOnClickListener(onClick);
			}
			if(dontUseCaps){
				((Button)buttonRef).setAllCaps(false);
			}
		}
		else{
			// Requires a Button child with the id embeddedButton. A null onClick keeps whatever
			// listener the button already had.
			Button embButton = (Button) buttonRef.findViewById(R.id.embeddedButton);
			embButton.setText(text);
			if(onClick != null){
				embButton.setOnClickListener(onClick);
			}
			if(dontUseCaps){
				embButton.setAllCaps(false);
			}
		}
	}
	
}
