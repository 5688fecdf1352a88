/*
 * Hands out a new, independent Criteria on each call; every setter mutates that one object and
 * returns it, so calls chain. The adders for applications, severities and tokens drop nulls and
 * repeats, the date setters store copies, and the getters return the fields themselves.
 */
package oracle.cloud.paas.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Creates empty log criteria: no limit, no filter, no time window, text output.
 */
public class ServiceInstanceLogCriteriaFactory {

	public static ServiceInstanceLogCriteria createCriteria() {
		return new Criteria();
	}

	/**
	 * The criteria sent to the server, hence serializable.
	 */
	private static class Criteria implements ServiceInstanceLogCriteria, Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Both limit and last start at -1, the unset value; any zero or negative value set later
		 * means the same.
		 */
		private int limit = -1;
		private boolean systemLogs = false;
		private final List<String> applications = new ArrayList<String>();
		private final List<String> severities = new ArrayList<String>();
		private final List<String> contains = new ArrayList<String>();
		private int last = -1;
		private Date after = null;
		private Date before = null;
		private boolean xml = false;

		@Override
		public ServiceInstanceLogCriteria limit(int limit) {
			this.limit = limit;
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria systemLogs(boolean systemLogs) {
			this.systemLogs = systemLogs;
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria application(String application) {
			// Null and already listed names are ignored, so application("app1") twice keeps one
			// entry and the list keeps first-added order.
			if (application != null && !applications.contains(application)) {
				applications.add(application);
			}
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria severity(String severity) {
			if (severity != null && !severities.contains(severity)) {
				severities.add(severity);
			}
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria contains(String token) {
			if (token != null && !contains.contains(token)) {
				contains.add(token);
			}
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria last(int records) {
			this.last = records;
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria after(Date after) {
			// Stores a copy so later changes to the caller's Date do not move the window; null
			// clears this bound.
			this.after = (after == null ? null : new Date(after.getTime()));
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria before(Date before) {
			this.before = (before == null ? null : new Date(before.getTime()));
			return this;
		}

		@Override
		public ServiceInstanceLogCriteria returnXML() {
			// No method sets this back to false, so after returnXML() these criteria always ask
			// for XML.
			this.xml = true;
			return this;
		}

		@Override
		public int getLimit() {
			return limit;
		}

		@Override
		public boolean isSystemLogs() {
			return systemLogs;
		}

		@Override
		public List<String> getApplications() {
			// The live list is returned, so adding to it changes these criteria without the null
			// and duplicate checks of application().
			return applications;
		}

		@Override
		public List<String> getSeverities() {
			return severities;
		}

		@Override
		public List<String> getContains() {
			return contains;
		}

		@Override
		public int getLast() {
			return last;
		}

		@Override
		public Date getAfter() {
			return after;
		}

		@Override
		public Date getBefore() {
			return before;
		}

		@Override
		public boolean isReturnXML() {
			return xml;
		}
	}
}
