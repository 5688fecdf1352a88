/*
 * Runs the inherited command once per application. validate builds the list either by parsing the
 * application argument with CloudUtil.parseString or, when that yields nothing, by asking
 * ApplicationService for every deployed application's name. execute then sets cmd's application
 * argument to each name in turn and calls the superclass execute. validate must run before
 * execute, because applications is null until then.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.api.service.ApplicationService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.types.ApplicationType;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class AllApplicationsBase extends AbstractWLSTCommand {
  
  
  public AllApplicationsBase(WLSTShell wlst) {
    super(wlst);
  }


  /**
   * After validate succeeds this is never null, but it can be empty if the service lists no
   * applications.
   */
  List<String> applications = null;
  
  public void validate() throws CliException {
    try {
      super.validate();
      String application = command.getArgValue("application");
      if (application!=null){
        applications = CloudUtil.parseString(application);
      }
      // Without given applications, the command runs for all deployed ones
      if (applications==null || applications.isEmpty()){
        applications = new ArrayList<>();
        ApplicationService app = shell.getServiceManager().getService(ApplicationService.class);
        List<ApplicationType> list = app.listApplications();
        for (ApplicationType a : list){
          applications.add(a.getName());
        }
      }
    } catch (Exception e){
      // Any failure, including the service lookup or listing, surfaces as a CliException.
      throw new CliException("Error while validating the input.",e); 
    }
  }

  public void execute() throws Exception {  
    // Empty only when parsing gave nothing and the service also found no applications; the command
    // then fails instead of silently doing nothing.
    if (applications.isEmpty()){
      throw new Exception("No applications found.");
    } else {
      for (String app:applications){
        // The same argument is overwritten on each pass, so every super.execute call sees exactly
        // one application.
        CommonUtils.setArg(cmd, "application", app);
        super.execute();
      }
    }
  }
  
}
