package oracle.cloud.paas.client.cli.command;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.api.LibraryManagerConnectionFactory;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Job;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.ManagableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class LibraryBaseExecutor extends BaseExecutor {

  LibraryManager libraryManager = null;
  protected Job job = null;

  private boolean onUi = false;

  public static final Map<String, LibraryManager> LIB_MANAGER_CACHE_FOR_LOCAL =
    new HashMap<String, LibraryManager>(1);

  public enum GROUPBY {
    SERVER,
    COMPONENT,
    SERVER_COMPONENT;

    @Override
    public String toString() {
      // These are display labels. SERVER_COMPONENT falls through to "ServerAndComponent".
      if (this == SERVER) { return "Server"; }
      if (this == COMPONENT) { return "Component"; }
      return "ServerAndComponent";
    }

  }

  protected String serviceID = null;
  protected boolean grid = false;
  /**
   * Width used when gridwidth is not given.
   */
  protected int gridWidth = 180;
  protected boolean descending = false;
  protected String sorton = null;
  protected boolean full = false;

  protected Job activeJob;

  @Override
  public void validate() throws CliException {
    super.validate();
    try {
      serviceID = command.getArgValue("serviceinstance");
      grid = command.getValueAsBoolean("grid");
      descending = command.getValueAsBoolean("descending");
      sorton = command.getArgValue("sorton");
      // This only warns. The descending flag keeps its value but has no sort field to apply to.
      if ((sorton == null || sorton.trim().equals("")) && descending) {
        Logger.getDEFAULT().printlnWarning(
          "descending is not applicable when sorton is not specified.");
      }

      String gw = command.getArgValue("gridwidth");
      if (gw != null) {
        try {
          gridWidth = Integer.parseInt(gw);
          // A negative width is rethrown as NumberFormatException, so bad numbers and negative
          // numbers give the same gridwidth message. Zero is accepted.
          if (gridWidth < 0) { throw new NumberFormatException(
            "gridwidth must be a positive integer"); }
        }
        catch (NumberFormatException e) {
          throw new CliException("Please enter valid value for gridwidth", e);
        }
      }

      full = command.getValueAsBoolean("verbose");
    } catch (Exception e) {
      // CliExceptions raised above are wrapped here too, under the generic validation message.
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  @Override
  public void invoke() throws Exception {
    libraryManager =
      LibraryManagerConnectionFactory.createServiceEndpoint("cloud", new URL(
        adminUrl), tenantID, userName, pwd);
    if (libraryManager == null) { throw new Exception(
      "System Error:Could not get Library Manager"); }
    // The manager is prepared to be managed only outside UI mode. setOnUi() must be called before
    // invoke() to skip this step.
    if (ManagableExecutor.class.isAssignableFrom(libraryManager.getClass())
      && onUi == false) {
      ((ManagableExecutor)libraryManager).prepareToBeManaged();
    }

    // The single-argument overload either runs createJob or is replaced by a subclass listing.
    invoke(libraryManager);
  }

  public Job getActiveJob(){
    return activeJob;
  }

  /**
   * On ResourceBusyException the blocking job is kept for getActiveJob() before rethrowing.
   */
  public void invoke(final LibraryManager client) throws Exception {
      try{
          createJob(client);
      }catch(ResourceBusyException rbe){
          this.activeJob = rbe.getActiveJob();
          throw rbe;
      }
  }


  /**
   * No-op default. Subclasses that override invoke(LibraryManager) never reach it.
   */
  public void createJob(LibraryManager client) throws Exception {}

  public void setOnUi() {
    this.onUi = true;
  }

  @Override
  public boolean isOnUi() {
    return onUi;
  }

  public LibraryManager getLibraryManager() {
    return libraryManager;
  }

}
