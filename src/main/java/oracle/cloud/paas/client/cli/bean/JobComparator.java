package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.model.Job;

/**
 * Orders jobs by one of the columns that list-jobs prints; missing values come first. DURATION is
 * the time from start to end, missing while the job has not ended.
 */
public class JobComparator implements Comparator<Job> {

    public static enum FIELD {
        JOBID,
        STATUS,
        SERVICEINSTANCE,
        APPLICATION,
        OPERATION,
        STARTTIME,
        ENDTIME,
        DURATION,
        LASTUPDATED
    }

    private final Comparator<Job> comparator;

    public JobComparator(FIELD field, boolean descending) {
        Comparator<Job> c = null;
        switch (field) {
            case STATUS:
                c = Comparator.comparing(Job::getStatus, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case SERVICEINSTANCE:
                c = Comparator.comparing(Job::getInstanceName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case APPLICATION:
                c = Comparator.comparing(Job::getApplicationName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case OPERATION:
                c = Comparator.comparing(Job::getOperation, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case STARTTIME:
                c = Comparator.comparing(Job::getStartedOn, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case ENDTIME:
                c = Comparator.comparing(Job::getEndedOn, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case DURATION:
                c = Comparator.comparing(JobComparator::getDuration, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case LASTUPDATED:
                c = Comparator.comparing(Job::getUpdatedOn, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            default:
                // Numeric ids sort by number: 7 before 10.
                c = Comparator.comparing((Job j) -> j.getJobId() == null ? 0 : j.getJobId().length())
                        .thenComparing(Job::getJobId, Comparator.nullsFirst(Comparator.naturalOrder()));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(Job a, Job b) {
        return comparator.compare(a, b);
    }

    private static Long getDuration(Job job) {
        if (job.getStartedOn() == null || job.getEndedOn() == null) {
            return null;
        }
        return job.getEndedOn().getTime() - job.getStartedOn().getTime();
    }
}
