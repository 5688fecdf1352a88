/*
 * Reads the shared listing options (service instance, grid, sort, grid width, verbose) during
 * validation, then opens a LibraryManager endpoint from the admin URL, tenant and credentials and
 * hands it to invoke(LibraryManager). That method calls createJob, which does nothing here and is
 * meant to be overridden by subclasses. If createJob throws ResourceBusyException, the job it
 * carries is kept in activeJob so callers can read it through getActiveJob after catching the
 * rethrown exception. The onUi flag, set only through setOnUi, decides whether the endpoint is
 * prepared to be managed.
 */
package oracle.cloud.paas.client.cli.command;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.api.LibraryManagerConnectionFactory;
import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Job;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.ManagableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class LibraryBaseExecutor extends BaseExecutor 
{
	LibraryManager libraryManager=null;
	protected Job job = null;

	/**
	 * Starts false, so a plain CLI run makes invoke call prepareToBeManaged; setOnUi flips it and
	 * isOnUi reports this field.
	 */
	private boolean onUi = false;//override BaseExecutor
	
	public static final Map<String, LibraryManager> LIB_MANAGER_CACHE_FOR_LOCAL=new HashMap<String, LibraryManager>(1);


	/**
	 * toString gives display labels; SERVER_COMPONENT and any constant added later fall to the
	 * last branch and print "ServerAndComponent".
	 */
	public static enum GROUPBY 
	{
		SERVER,
		COMPONENT,
		SERVER_COMPONENT;
		@Override
		public String toString(){
			if (this==SERVER) 		         return "Server";
			else if (this==COMPONENT)		 return "Component";
			else							 return "ServerAndComponent";
		}
	}

	protected String serviceID=null;
	protected boolean grid = false;
	protected int gridWidth = ClientConstants.DEF_GRID_WIDTH;
	protected boolean descending=false;
	protected String sorton = null;
	protected boolean full = false;
	protected Job activeJob;
	

	@Override
	public void validate() throws CliException 
	{
		super.validate();
		try {
			// <SERVICEINSTANCE>
			serviceID= command.getArgValue("serviceinstance");

			grid = command.getValueAsBoolean("grid");
			descending=command.getValueAsBoolean("descending");
			sorton = command.getArgValue("sorton");
			// Only a warning: descending without sorton does not fail validation.
			if ((sorton==null || sorton.trim().equals("")) && descending){
				Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
			}

			String gw=command.getArgValue("gridwidth");
			if (gw!=null){
				try{
					gridWidth=Integer.parseInt(gw);
					// Zero passes; a negative value such as "-5" parses, then is rethrown as
					// NumberFormatException so the catch below turns it into the same error as
					// non-numeric input.
					if (gridWidth <0 )
						throw new NumberFormatException("gridwidth must be a positive integer");
				}catch (NumberFormatException e){
					throw new CliException("Please enter valid value for gridwidth",e);
				}

			}



			full=command.getValueAsBoolean("verbose");

		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke() throws Exception 
	{
		//create LibraryManager
		libraryManager=LibraryManagerConnectionFactory.createServiceEndpoint("cloud", new URL(this.adminUrl), this.tenantID, this.userName, this.pwd);
		if (libraryManager==null)
			throw new Exception("System Error:Could not get Library Manager");
		
		// The cast only happens when the returned endpoint implements ManagableExecutor and the
		// command is not running on the UI.
		if (ManagableExecutor.class.isAssignableFrom(libraryManager.getClass()) && !onUi)
		{
			((ManagableExecutor) libraryManager).prepareToBeManaged();
		}
		invoke(libraryManager);
	}
	
	public Job getActiveJob()
	{
		return activeJob;
	}

	public void invoke(LibraryManager client) throws Exception
	{
		try{
			createJob(client);
		}catch (ResourceBusyException rbe)
		{
			// Kept before rethrowing so the caller can still look up the busy job through
			// getActiveJob.
			activeJob= rbe.getActiveJob();
			
			throw rbe;
		}
	}
	
	public void createJob(LibraryManager client) throws Exception
	{
		
	}

	
	public void setOnUi()
	{
		onUi = true;
	}

	@Override
	public boolean isOnUi()
	{
		return onUi;
	}

	
	public LibraryManager getLibraryManager() 
	{
		return libraryManager;
	}	
	

}
