/*
 * Wraps a private SharedPreferences file named qeep as a process-wide singleton with typed getters
 * and setters. init always replaces the instance, and get() returns whatever exists, which is null
 * before any init. get(Context) creates the instance lazily, using double-checked locking on the
 * volatile field. Every setter, as well as remove and clear, commits synchronously.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class Registry
{
	private static volatile Registry	registry	= null;

	private SharedPreferences			prefs;
	private boolean						needsCameraHack	= false;

	private Registry(final Context ctx)
	{
		this.prefs = ctx.getSharedPreferences( "qeep", Context.MODE_PRIVATE );
		// True unless the manufacturer string contains SAMSUNG in any letter case. A null
		// manufacturer also yields true.
		setNeedsCameraHack( Build.MANUFACTURER == null || !Build.MANUFACTURER.toUpperCase().contains( "SAMSUNG" ) );
	}

	public static void init(final Context ctx)
	{
		registry = new Registry( ctx );
	}

	public static Registry get()
	{
		return registry;
	}

	public static Registry get(final Context ctx)
	{
		if (registry == null)
		{
			synchronized (Registry.class)
			{
				if (registry == null)
				{
					registry = new Registry( ctx );
				}
			}
		}

		return registry;
	}

	public String get(final String key, final String defaultVal)
	{
		return this.prefs.getString( key, defaultVal );
	}

	public boolean getBoolean(final String key, final boolean defaultVal)
	{
		return this.prefs.getBoolean( key, defaultVal );
	}

	public void set(final String key, final String val)
	{
		final SharedPreferences.Editor edit = this.prefs.edit();
		edit.putString( key, val );
		edit.commit();
	}

	public void set(final String key, final boolean val)
	{
		final SharedPreferences.Editor edit = this.prefs.edit();
		edit.putBoolean( key, val );
		edit.commit();
	}

	public void remove(final String key)
	{
		final SharedPreferences.Editor edit = this.prefs.edit();
		edit.remove( key );
		edit.commit();
	}

	public void clear()
	{
		final SharedPreferences.Editor edit = this.prefs.edit();
		edit.clear();
		edit.commit();
	}

	public String getStartpath()
	{
		String startpath = this.get( "startpath", null );

		if (startpath == null)
		{
			// Without a stored startpath, the default is built from a stored lang. For example,
			// lang en gives /navigation/init/qeep/en, and no lang gives /navigation/init/qeep.
			final StringBuilder sb = new StringBuilder( "/navigation/init/qeep" );

			final String l = this.get( "lang", null );

			if (l != null)
			{
				sb.append( '/' );
				sb.append( l );
			}

			startpath = sb.toString();
		}

		return startpath;
	}

	public boolean isNeedsCameraHack()
	{
		return this.needsCameraHack;
	}

	private void setNeedsCameraHack(final boolean needsCameraHack)
	{
		this.needsCameraHack = needsCameraHack;
	}
}
