/*
 * Lists jobs of the identity domain, filtered by optional limit, service instance, applications
 * and statuses, and prints them with a title that spells out the filters. validate parses and
 * checks the limit, status list, application list and sort field; invoke builds the JobQuery,
 * fetches, optionally sorts, and prints. A filter fixed to one value goes into the title and its
 * column is hidden. Running from the CLI against a local domain is refused.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.JobQuery;
import oracle.cloud.paas.api.JobQueryBuilder;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.bean.JobComparator;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class ListJobs extends ServiceBaseGridVerboseExecutor 
{
	List<String> applicationIDs =null;
	List<JobStatus> status = new ArrayList<JobStatus>();
	JobComparator.FIELD sortField=null;

	JobQueryBuilder builder = null;
	/**
	 * -1 means no limit; only values above zero reach the query builder, so 0 or a negative limit
	 * also lists without a cap.
	 */
	int limit = -1;
	
	@Override
	public void validate() throws CliException
	{
		super.validate();
		try
		{		
			//limit
			String lim= command.getArgValue("limit");
			if (lim!=null && !lim.trim().equals(""))
			{
				try
				{
					limit=Integer.parseInt(lim);
				}catch (NumberFormatException e)
				{
					throw new CliException("Please enter valid value for limit",e);
				}
			}
			
			//status
			String allStatus=command.getArgValue("status");
			if (allStatus!=null && !allStatus.trim().equals("")){

				
				List<String> st=null;

				st=CloudUtil.parseString(allStatus, ",");

				if (st!=null)
				{
					for (String s : st)
					{
						// Blank entries are skipped, so "running,,failed" gives two statuses.
						if (s == null || s.trim().equals("")) continue;

						try{
							// Case-insensitive match; duplicates are dropped, so "failed,FAILED"
							// yields one FAILED entry.
							JobStatus sv=JobStatus.valueOf(s.toUpperCase());
							if (!status.contains(sv))
								status.add(sv);
						}catch (Exception e){
							throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[]{"status", s, CloudUtil.getCommaSeparatedListOfString(command.getArgs().get("status").getPossibleEnumValues())}));
						}
					}
				}
			}

			//application
			String applicationIDList=command.getArgValue("application");
			// Stays null when the option is absent, which later means no application filter.
			if (applicationIDList!=null)
				applicationIDs =CloudUtil.parseString(applicationIDList, ",");




			//sort
			if (sorton!=null && !sorton.trim().equals(""))
			{ 
				try{
					// sorton comes from the superclass; an unknown name fails with a message
					// listing every JobComparator.FIELD value.
					sortField=JobComparator.FIELD.valueOf(sorton.toUpperCase());
				}catch (Exception e){
					throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[]{"sorton", sorton, CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(JobComparator.FIELD.class))}));
				}
			}

			
		}catch (Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ApplicationManager client) 
	{
		if (isLocal() && !isOnUi()){
			throw new ManagerException("Un-supported operation from CLI against local domain" );
		}
		
		
		//now invoke
		builder= JobQueryBuilder.createBuilder();
		if (limit>0) builder.limit(limit);
		builder.identityDomain(tenantID);
		String title= "identity domain="+tenantID;
		boolean includeInstance=true;
		boolean includeApplication=true;
		boolean includestatus=true;
		
		// An empty service id is treated as no service filter.
		if ("".equals(serviceID)) serviceID=null;
		if (serviceID!=null) builder.service(serviceID);
		
		//applications
		if (applicationIDs !=null && applicationIDs.isEmpty())
			applicationIDs = null;
		

		
		//status
		for (JobStatus st : status) builder.status(st);

		List<Job> list =null;

		if (serviceID==null)
		{ //list job in space
			// Application filters only apply under a service instance; without one they are warned
			// about and not added to the query.
			if (applicationIDs !=null)
			{
				Logger.getDEFAULT().printlnWarning("Argument \"application\" ignored as " +" serviceinstance, " +" is not specified.");
			}

			title=title+", all service instances, all applications";
		}
		else
		{
			title=title+", service instance="+serviceID;
			includeInstance=false;
			
			if (applicationIDs !=null)
			{
				// With exactly one application it goes into the title and the application column
				// is hidden; with two or more the column stays and each is added to the query.
				if (applicationIDs.size()==1){
					title=title+", application="+applicationIDs.get(0);
					includeApplication=false;
				}
				
				for (String app: applicationIDs)
					builder.application(app);
			}
			else
			{
				title=title+", all applications";			
			}
		}

		
		// As with applications, a single status moves into the title and hides the status column.
		if (status.size()==1) 
		{
			title=title+", status="+status.get(0).toString();
			includestatus=false;
		}

		
		//get all jobs in the space with the above conditions
		JobQuery query=builder.build();
		Logger.getDEFAULT().printlnDebug("JobQuery:"+query.getFilter());
		list = client.listJobs(query);
		
		// Also stays true for an empty list, since the loop never runs; in that case the client is
		// passed to printJobs as well.
		boolean allfailed = true;
		for (Job j : list)
		{
			if (j.getStatus() != JobStatus.FAILED)
			{
				allfailed = false;
				break;
			}
		}
		
		if (this.sortField!=null){
			// Sorts the fetched list in place, ascending unless descending was given.
			Collections.sort(list, new JobComparator(sortField,descending));
		}
		
		
		// The current time is passed for the printout, and the client only when every listed job
		// failed.
		BeanUtils.printJobs(includeInstance, includeApplication, includestatus, title, list, isLocal() && !isOnUi(), grid, gridWidth, full, new Date(), allfailed ? client : null);
	}
}
