package oracle.cloud.paas.api;

import java.util.Date;
import java.util.List;

/**
 * The search criteria of ApplicationManager.queryServiceInstanceLogs, created by
 * ServiceInstanceLogCriteriaFactory. The setters return this criteria; the getters give the server
 * what to apply. A record is returned when it matches all of: the application filter (systemLogs
 * true: records of no application; otherwise, when applications are given, records of one of
 * them), one of the severities when some are given, every contains token, and the time window
 * after..before (both inclusive, either may be null). With last, only the newest last records are
 * searched; limit then keeps at most that many of the results, the newest ones. Records are
 * returned oldest first.
 */
public interface ServiceInstanceLogCriteria {

	/**
	 * The maximum number of records returned; zero or negative (e.g. -1) clears the limit.
	 */
	public ServiceInstanceLogCriteria limit(int limit);

	/**
	 * True to get only the system records, those of no application.
	 */
	public ServiceInstanceLogCriteria systemLogs(boolean systemLogs);

	/**
	 * Adds an application whose records are wanted. The application filter is not used while
	 * systemLogs is true.
	 */
	public ServiceInstanceLogCriteria application(String application);

	/**
	 * Adds a severity, a name of ApplicationLogRecord.SEVERITY such as "ERROR".
	 */
	public ServiceInstanceLogCriteria severity(String severity);

	/**
	 * Adds a token the record text must contain.
	 */
	public ServiceInstanceLogCriteria contains(String token);

	/**
	 * Searches only the newest records, this many; zero or negative clears it.
	 */
	public ServiceInstanceLogCriteria last(int records);

	/**
	 * Inclusive lower bound of the time window; null removes the bound.
	 */
	public ServiceInstanceLogCriteria after(Date after);

	/**
	 * Inclusive upper bound. With after 10:00 and before 11:00, records stamped exactly 10:00 and
	 * 11:00 are both kept.
	 */
	public ServiceInstanceLogCriteria before(Date before);

	/**
	 * Asks for the records as XML rather than as text.
	 */
	public ServiceInstanceLogCriteria returnXML();

	/**
	 * Zero or negative means no limit.
	 */
	public int getLimit();

	public boolean isSystemLogs();

	public List<String> getApplications();

	public List<String> getSeverities();

	public List<String> getContains();

	/**
	 * With last 100 and limit 10, the newest 100 records are searched and at most the 10 newest
	 * matches come back, oldest first.
	 */
	public int getLast();

	public Date getAfter();

	public Date getBefore();

	public boolean isReturnXML();
}
