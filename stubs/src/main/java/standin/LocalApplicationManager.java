// STAND-IN for the hosted Java application service: the in-process application manager of -local.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;

/**
 * STAND-IN for the hosted Java application service's local domain: the ApplicationManager that the
 * client finds with java.util.ServiceLoader for the provider "local" (-local, with this jar on
 * -classpath). It works in this process on the folder named by the system property
 * "standin.folder" (by default the "standin" folder of the current folder), laid out as the
 * stand-in server's: one sub-folder per identity domain, one per service instance inside it, where
 * it keeps the jobs it makes. As a local domain does, it returns when an operation has ended, and
 * reports one that failed by throwing, not by a FAILED job.
 */
public class LocalApplicationManager extends Applications {

	public LocalApplicationManager() {
		super(new LocalService(new File(System.getProperty("standin.folder", "standin")).getAbsoluteFile()));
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
			throw new ManagerException("The " + job.getOperation() + " of " + job.getApplicationName() + " failed: "
					+ service.failure(job));
		}
		return super.done(job);
	}

	/**
	 * The service of the local domain, which keeps its jobs while it runs, across the client's runs:
	 * each job is saved as &lt;instance&gt;/jobs/&lt;id&gt;, numbered on after the last saved.
	 */
	static class LocalService extends Service {

		LocalService(File folder) {
			super(folder);
		}

		@Override
		public synchronized Job newJob(String domain, String instance, String application, String operation) {
			for (File f : saved()) {
				nextJob = Math.max(nextJob, Integer.parseInt(f.getName()) + 1);
			}
			return save(super.newJob(domain, instance, application, operation));
		}

		@Override
		public synchronized Job endJob(Job job, String log, Throwable failure) {
			return save(super.endJob(job, log, failure));
		}

		@Override
		public synchronized Job job(String id) {
			Job job = super.job(id);
			if (job != null) {
				return job;
			}
			for (File f : saved()) {
				if (f.getName().equals(id)) {
					try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
						return (Job) in.readObject();
					} catch (IOException | ClassNotFoundException e) {
						throw new ManagerException(e);
					}
				}
			}
			return null;
		}

		private Job save(Job job) {
			File dir = new File(instance(job.getGroupName(), job.getInstanceName()), "jobs");
			dir.mkdirs();
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, job.getJobId())))) {
				out.writeObject(job);
			} catch (IOException e) {
				throw new ManagerException(e);
			}
			return job;
		}

		/**
		 * The saved jobs of every instance folder.
		 */
		private List<File> saved() {
			List<File> files = new ArrayList<File>();
			File[] domains = folder.listFiles(File::isDirectory);
			for (File domain : domains == null ? new File[0] : domains) {
				for (String instance : instances(domain.getName())) {
					File[] jobs = new File(instance(domain.getName(), instance), "jobs").listFiles();
					files.addAll(Arrays.asList(jobs == null ? new File[0] : jobs));
				}
			}
			return files;
		}
	}
}
