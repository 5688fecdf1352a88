/*
 * Holds job-listing filters in mutable fields and passes them on build() to JobQuery's
 * constructor, which copies both lists, so the builder can keep changing afterwards without
 * touching queries already built. Single-value setters replace the earlier value; status and
 * application append.
 */
package oracle.cloud.paas.api;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.model.JobStatus;

/**
 * Collects the filters of a job listing and builds the JobQuery. Statuses and applications can be
 * given several times; a job matches any of them.
 */
public class JobQueryBuilder {

	/**
	 * Negative by default, which JobQuery reads as no limit; limit(0) has the same effect.
	 */
	private int limit = -1;
	private String identityDomain = null;
	private String service = null;
	private final List<JobStatus> statuses = new ArrayList<JobStatus>();
	private final List<String> applications = new ArrayList<String>();

	private JobQueryBuilder() {
	}

	public static JobQueryBuilder createBuilder() {
		return new JobQueryBuilder();
	}

	public JobQueryBuilder limit(int limit) {
		this.limit = limit;
		return this;
	}

	public JobQueryBuilder identityDomain(String identityDomain) {
		this.identityDomain = identityDomain;
		return this;
	}

	public JobQueryBuilder service(String service) {
		this.service = service;
		return this;
	}

	/**
	 * Skips null and a status already listed, so status(FAILED) twice still yields [FAILED], in
	 * order of first addition; application follows the same rule.
	 */
	public JobQueryBuilder status(JobStatus status) {
		if (status != null && !statuses.contains(status)) {
			statuses.add(status);
		}
		return this;
	}

	public JobQueryBuilder application(String application) {
		if (application != null && !applications.contains(application)) {
			applications.add(application);
		}
		return this;
	}

	public JobQuery build() {
		return new JobQuery(limit, identityDomain, service, statuses, applications);
	}
}
