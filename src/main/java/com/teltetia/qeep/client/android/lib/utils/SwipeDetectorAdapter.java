/*
 * Detects horizontal swipes on a View. It remembers where a touch went down and, when the touch
 * lifts, calls one of two hooks. Subclasses override the hooks and return true to consume the
 * event; the default hooks only log and return false.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetectorAdapter implements View.OnTouchListener
{

	private static final Logger	LOGGER								= new Logger(SwipeDetectorAdapter.class);

	private static final int	MIN_X_DISTANCE						= 100;
	private static final int	MIN_SWIPE_ANGLE_IN_DEDGREE			= 30;

	/**
	 * Kept between ACTION_DOWN and ACTION_UP. An UP without a prior DOWN uses whatever values
	 * remain.
	 */
	private float				downX, downY, upX, upY;

	public SwipeDetectorAdapter()
	{
	}

	public boolean onRightToLeftSwipe()
	{
		LOGGER.debug( "onRightToLeftSwipe!" );

		return false;
	}

	public boolean onLeftToRightSwipe()
	{
		LOGGER.debug( "onLeftToRightSwipe!" );

		return false;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		boolean result = false;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			this.downX = event.getX();
			this.downY = event.getY();

			break;
		}
		case MotionEvent.ACTION_UP:
		{
			this.upX = event.getX();
			this.upY = event.getY();

			final double deltaX = this.downX - this.upX;
			final double deltaY = this.downY - this.upY;

			final double xDifference = Math.abs( deltaX );
			final double yDifference = Math.abs( deltaY );

			// Requires more than 100 pixels of sideways travel, which also keeps euDistance above
			// zero for the acos below.
			if (xDifference > SwipeDetectorAdapter.MIN_X_DISTANCE)
			{
				final double a = Math.pow( xDifference, 2 );
				final double b = Math.pow( yDifference, 2 );

				final double euDistance = Math.sqrt( a + b );
				// This is the angle from the horizontal. dx 150 with dy 50 gives about 18 degrees
				// and counts as a swipe; dx 150 with dy 100 gives about 34 degrees and is ignored.
				final double angle = Math.acos( xDifference / euDistance );

				// only mostly horizontal swipes count
				if (Math.toDegrees( angle ) < SwipeDetectorAdapter.MIN_SWIPE_ANGLE_IN_DEDGREE)
				{
					// deltaX is down minus up, so a negative value means the finger moved right.
					if (deltaX < 0)
					{
						result |= onLeftToRightSwipe();
					}

					if (deltaX > 0)
					{
						result |= onRightToLeftSwipe();
					}
				}
			}
			else if(LOGGER.isDebugEnabled())
			{
				LOGGER.debug(	"Swipe was only "
										+ Math.abs( deltaX )
										+ " long, need at least "
										+ SwipeDetectorAdapter.MIN_X_DISTANCE );
			}

			break;
		}
		default:
		break;
		}

		return result;
	}

}
