/*
 * Compares two jobs on the chosen field, mostly through BeanUtils.compare, with two derived cases:
 * the job id is compared by length before text, and DURATION compares the end minus start times
 * computed by getDuration. The sign fixed at construction reverses every case for descending
 * order.
 */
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

    private final FIELD field;
    private final int sign;

    public JobComparator(FIELD field, boolean descending) {
        this.field = field;
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(Job a, Job b) {
        switch (field) {
            case STATUS:
                return sign * BeanUtils.compare(a.getStatus(), b.getStatus());
            case SERVICEINSTANCE:
                return sign * BeanUtils.compare(a.getInstanceName(), b.getInstanceName());
            case APPLICATION:
                return sign * BeanUtils.compare(a.getApplicationName(), b.getApplicationName());
            case OPERATION:
                return sign * BeanUtils.compare(a.getOperation(), b.getOperation());
            case STARTTIME:
                return sign * BeanUtils.compare(a.getStartedOn(), b.getStartedOn());
            case ENDTIME:
                return sign * BeanUtils.compare(a.getEndedOn(), b.getEndedOn());
            case DURATION:
                // Compares the computed Long values, so a job that has not ended is compared as a
                // null duration.
                return sign * BeanUtils.compare(getDuration(a), getDuration(b));
            case LASTUPDATED:
                return sign * BeanUtils.compare(a.getUpdatedOn(), b.getUpdatedOn());
            default:
                // Numeric ids sort by number: 7 before 10.
                String x = a.getJobId(), y = b.getJobId();
                // Shorter ids sort first: "7" against "10" gives 1 - 2 = -1. A null id counts as
                // length 0.
                int result = (x == null ? 0 : x.length()) - (y == null ? 0 : y.length());
                if (result == 0) {
                    // Same length falls back to string order, for example "12" before "19"; a null
                    // here can only meet another null or "", which goes to BeanUtils.compare.
                    result = x == null || y == null ? BeanUtils.compare(x, y) : x.compareTo(y);
                }
                return sign * result;
        }
    }

    /**
     * Milliseconds from start to end, for example started at 1000 and ended at 4500 gives 3500;
     * null when either time is missing.
     */
    private static Long getDuration(Job job) {
        if (job.getStartedOn() == null || job.getEndedOn() == null) {
            return null;
        }
        return job.getEndedOn().getTime() - job.getStartedOn().getTime();
    }
}
