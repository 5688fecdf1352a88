package oracle.cloud.paas.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.model.JobStatus;

/**
 * The filters of a job listing, built with JobQueryBuilder. A job matches when it belongs to the
 * identity domain, to the service instance when one is given, has one of the statuses when some
 * are given, and belongs to one of the applications when some are given; at most limit jobs are
 * returned when limit is positive.
 */
public class JobQuery implements Serializable {

	/**
	 * Queries are serialized when listJobs goes through RemoteInvocationHandler, so this value
	 * must match the server's copy of the class.
	 */
	private static final long serialVersionUID = 1L;

	private final int limit;
	private final String identityDomain;
	private final String service;
	private final List<JobStatus> statuses;
	private final List<String> applications;

	/**
	 * Package-private so that queries come from JobQueryBuilder. The lists are copied, so later
	 * builder calls leave an already built query unchanged.
	 */
	JobQuery(int limit, String identityDomain, String service, List<JobStatus> statuses,
			List<String> applications) {
		this.limit = limit;
		this.identityDomain = identityDomain;
		this.service = service;
		this.statuses = new ArrayList<JobStatus>(statuses);
		this.applications = new ArrayList<String>(applications);
	}

	/**
	 * The maximum number of jobs; zero or negative means no limit.
	 */
	public int getLimit() {
		return limit;
	}

	public String getIdentityDomain() {
		return identityDomain;
	}

	/**
	 * The service instance, or null for every instance of the identity domain.
	 */
	public String getService() {
		return service;
	}

	/**
	 * The accepted statuses; empty means any status.
	 */
	public List<JobStatus> getStatuses() {
		// Returns the query's own list, not a copy.
		return statuses;
	}

	/**
	 * The accepted application names; empty means any application.
	 */
	public List<String> getApplications() {
		return applications;
	}

	/**
	 * The filters in readable form, for example
	 * "identitydomain=d1, serviceinstance=s1, status=[FAILED], limit=5".
	 */
	public String getFilter() {
		// The identity domain is always printed, as "identitydomain=null" when it was never set.
		StringBuilder buf = new StringBuilder("identitydomain=" + identityDomain);
		if (service != null) {
			buf.append(", serviceinstance=").append(service);
		}
		if (!statuses.isEmpty()) {
			buf.append(", status=").append(statuses);
		}
		if (!applications.isEmpty()) {
			buf.append(", application=").append(applications);
		}
		// Matches getLimit: zero or negative adds no limit entry.
		if (limit > 0) {
			buf.append(", limit=").append(limit);
		}
		return buf.toString();
	}
}
