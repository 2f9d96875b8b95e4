/*
 * Snapshots a report builder into an immutable request and turns it into the JSON body that
 * XpReportClient posts. The builder collects named fields in insertion order plus a promoter
 * array. build() copies them, so a builder can be changed or reused after building without
 * touching earlier requests.
 */
package com.umeng.xp.net;

import android.content.Context;

import com.umeng.xp.PromoterInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报内容: the builder's fields and the promoters it names. Made by its builder only.
 */
public class ReportRequest {
	private final String app;
	/**
	 * The map is a read-only view over a private copy, in the order the setters were first called.
	 */
	private final Map<String, Object> fields;
	private final PromoterInfo[] promoters;

	private ReportRequest(ReportRequestBuilder builder) {
		app = builder.context.getPackageName();
		fields = Collections.unmodifiableMap(new LinkedHashMap<String, Object>(builder.fields));
		// A missing array becomes an empty one, so toJson always writes a promoters array,
		// possibly empty. clone copies the array but not the PromoterInfo objects in it.
		promoters = builder.promoters == null ? new PromoterInfo[0] : builder.promoters.clone();
	}

	/** The report as the server takes it. */
	public String toJson() {
		try {
			JSONObject o = new JSONObject();
			o.put("app", app);
			for (Map.Entry<String, Object> e : fields.entrySet()) {
				o.put(e.getKey(), e.getValue());
			}
			JSONArray list = new JSONArray();
			for (PromoterInfo p : promoters) {
				list.put(new JSONObject().put("sourceId", p.sourceId).put("packageName", p.packageName));
			}
			o.put("promoters", list);
			return o.toString();
		} catch (Exception e) {
			// JSONException is checked, so it is rethrown unchecked and callers of toJson need no
			// try block.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Its fields are package-private so that the ReportRequest constructor can read them directly.
	 * They hold mutable state until build() copies them.
	 */
	public static class ReportRequestBuilder {
		final Context context;
		final Map<String, Object> fields = new LinkedHashMap<String, Object>();
		PromoterInfo[] promoters;

		public ReportRequestBuilder(Context context) {
			this.context = context;
		}

		/**
		 * Setting the same name again replaces the value but keeps the key's original position.
		 * For example, setAction(1) then setAction(2) sends action 2 in the first slot.
		 */
		private ReportRequestBuilder set(String name, Object value) {
			fields.put(name, value);
			return this;
		}

		public ReportRequestBuilder setAction(int action) {
			return set("action", action);
		}

		public ReportRequestBuilder setOffset(int offset) {
			return set("offset", offset);
		}

		public ReportRequestBuilder setPosition(int position) {
			return set("position", position);
		}

		public ReportRequestBuilder setLimit(int limit) {
			return set("limit", limit);
		}

		public ReportRequestBuilder setPageSize(int pageSize) {
			return set("page_size", pageSize);
		}

		public ReportRequestBuilder setPageNumber(int pageNumber) {
			return set("page_number", pageNumber);
		}

		public ReportRequestBuilder setReportType(int reportType) {
			return set("report_type", reportType);
		}

		public ReportRequestBuilder setType(int type) {
			return set("type", type);
		}

		public ReportRequestBuilder setDisplayType(int displayType) {
			return set("display_type", displayType);
		}

		public ReportRequestBuilder setAdType(int adType) {
			return set("ad_type", adType);
		}

		public ReportRequestBuilder setEventType(int eventType) {
			return set("event_type", eventType);
		}

		public ReportRequestBuilder setSubType(int subType) {
			return set("sub_type", subType);
		}

		public ReportRequestBuilder setPlatform(int platform) {
			return set("platform", platform);
		}

		public ReportRequestBuilder setLayoutType(int layoutType) {
			return set("layout_type", layoutType);
		}

		public ReportRequestBuilder setTimeConsuming(long timeConsuming) {
			return set("time_consuming", timeConsuming);
		}

		public ReportRequestBuilder setSlotId(String slotId) {
			return set("slot_id", slotId);
		}

		public ReportRequestBuilder setSessionId(String sessionId) {
			return set("session_id", sessionId);
		}

		public ReportRequestBuilder setPromoters(PromoterInfo[] promoters) {
			// Only the reference is kept here. Changes to the array before build() are included,
			// and build() takes the copy.
			this.promoters = promoters;
			return this;
		}

		/**
		 * Can be called more than once. Each call snapshots the builder's state at that moment.
		 */
		public ReportRequest build() {
			return new ReportRequest(this);
		}
	}

	/**
	 * Adds nothing to ReportRequestBuilder. Both names build the same request.
	 */
	public static class Builder extends ReportRequestBuilder {
		public Builder(Context context) {
			super(context);
		}
	}
}
