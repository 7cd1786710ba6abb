/*
 * Shows a transparent, non-modal hint dialog built from the swipehint layout. The three shorter
 * show overloads fill in defaults and end in the full overload, which builds, shows and returns
 * the dialog.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.teltetia.qeep.client.android.lib.R;

public class SwipeHint extends Dialog
{

	public static SwipeHint show(	final Context context,
									final CharSequence title,
									final CharSequence message)
	{
		return SwipeHint.show( context, title, message, false );
	}

	public static SwipeHint show(	final Context context,
									final CharSequence title,
									final CharSequence message,
									final boolean indeterminate)
	{
		return SwipeHint.show( 	context,
								title,
								message,
								indeterminate,
								false,
								null );
	}

	public static SwipeHint show(	final Context context,
									final CharSequence title,
									final CharSequence message,
									final boolean indeterminate,
									final boolean cancelable,
									final boolean dummy)
	{
		return SwipeHint.show( 	context,
								title,
								message,
								indeterminate,
								cancelable,
								null );
	}

	public static SwipeHint show(	final Context context,
									final CharSequence title,
									final CharSequence message,
									final boolean indeterminate,
									final boolean cancelable,
									final DialogInterface.OnCancelListener cancelListener)
	{
		final SwipeHint dialog = new SwipeHint( context );
		dialog.setTitle( title );
		// Cancel behaviour and its listener are set before the dialog is shown, so they apply from
		// the moment it appears.
		dialog.setCancelable( cancelable );
		dialog.setOnCancelListener( cancelListener );
		dialog.setContentView( R.layout.swipehint );

		// let touches outside the hint pass through to the windows behind it
		dialog.getWindow().addFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL );

		// show comes last so that the content view and window flag set above are already in place
		// when the dialog first appears.
		dialog.show();

		return dialog;
	}

	public SwipeHint(final Context context)
	{
		// Every show overload constructs through here, so each hint gets the transparentdialog
		// style.
		super( context, R.style.transparentdialog );
	}

}
