package standin;

import java.io.File;

import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;

/**
 * STAND-IN for the hosted Java application service's local domain: the ApplicationManager that the
 * client finds with java.util.ServiceLoader for the provider "local" (-local, with this jar on
 * -classpath). It works in this process on the folder named by the system property
 * "standin.folder" (by default the "standin" folder of the current folder), laid out as the
 * stand-in server's: one sub-folder per identity domain, one per service instance inside it. As a
 * local domain does, it returns when an operation has ended, and reports one that failed by
 * throwing, not by a FAILED job.
 */
public class LocalApplicationManager extends Applications {

	public LocalApplicationManager() {
		super(new Service(new File(System.getProperty("standin.folder", "standin")).getAbsoluteFile()));
	}

	/**
	 * Restarts as a local domain does: the call returns when the restart has ended.
	 */
	@Override
	public Job restartService(String tenant, String service, boolean force, int timeoutMillis) {
		String id = super.restartService(tenant, service, force, timeoutMillis).getJobId();
		while (this.service.job(id).getStatus() == JobStatus.RUNNING) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new ManagerException(e);
			}
		}
		return done(this.service.job(id));
	}

	@Override
	Job done(Job job) {
		if (job.getStatus() == JobStatus.FAILED) {
			String log = service.jobLog(job.getJobId(), job.getOperation() + "-" + job.getJobId());
			int i = log.indexOf("Failed: ");
			throw new ManagerException("The " + job.getOperation() + " of " + job.getApplicationName() + " failed: "
					+ log.substring(i + "Failed: ".length(), log.indexOf('\n', i)));
		}
		return super.done(job);
	}
}
