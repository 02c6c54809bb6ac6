/*
 * Converts a push message between its JSON text and fields. UnPack fills the title, content and
 * filter list from a string, and Pack writes them back in the same shape, keeping filters in list
 * order. Both only print JSON errors and never throw them.
 */
package com.galrodex.xgame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A push message: {"title":..., "content":..., "filter":[{"id":..., "value":...}]}.
 */
public class PushMsgData {
	public static class PushFilter {
		public String mFilterId;
		public String mFilterValue;
	}

	public String mTitle;
	public String mContent;
	public List<PushFilter> mListFilter = new ArrayList<PushFilter>();

	public void UnPack(String json) {
		try {
			JSONObject msg = new JSONObject(json);
			// optString gives an empty string for a missing title or content, so a message without
			// them still unpacks.
			mTitle = msg.optString("title");
			mContent = msg.optString("content");
			// Cleared first, so unpacking into a reused object replaces its filters instead of
			// appending to them.
			mListFilter.clear();
			JSONArray filters = msg.optJSONArray("filter");
			// A missing or non-array filter leaves the list empty.
			for (int i = 0; filters != null && i < filters.length(); i++) {
				PushFilter filter = new PushFilter();
				// An entry without id or value throws and ends the loop. Filters added before it
				// stay, later ones are lost, and the title and content are already set.
				filter.mFilterId = filters.getJSONObject(i).getString("id");
				filter.mFilterValue = filters.getJSONObject(i).getString("value");
				mListFilter.add(filter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String Pack() {
		JSONObject msg = new JSONObject();
		try {
			JSONArray filters = new JSONArray();
			for (PushFilter filter : mListFilter) {
				filters.put(new JSONObject().put("id", filter.mFilterId).put("value", filter.mFilterValue));
			}
			// JSONObject.put drops the key for a null value, so a null title or content is left
			// out of the packed text.
			msg.put("title", mTitle).put("content", mContent).put("filter", filters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg.toString();
	}
}
