package com.teltetia.qeep.client.android.network;

/**
 * Context menu data of the current page, as handed over by the page's script: a title followed
 * by comma separated "label_url" entries.
 */
public class ContextData
{
	private String data;

	public ContextData()
	{
	}

	public String getData()
	{
		return data;
	}

	public void setData(String data)
	{
		this.data = data;
	}
}
