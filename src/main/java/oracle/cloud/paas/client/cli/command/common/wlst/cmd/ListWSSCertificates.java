/*
 * Lists the domain-level trust certificates obtained through KeyStoreManagerService. It prints
 * them, or an informational message when the list is empty, and then hands an empty CommandType to
 * the shell's WLST object for execution.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CertificateDescription;
import oracle.cloudlogic.javaservice.types.CommandType;

public class ListWSSCertificates extends AbstractWLSTCommand {
  
  public ListWSSCertificates(WLSTShell wlst) {
    super(wlst);
  }

  public void execute() throws Exception {
    KeyStoreManagerService res = shell.getServiceManager().getService(KeyStoreManagerService.class);      
    CertificateService c = res.getDomainLevelTrustService();
    List<CertificateDescription> list = c.listCertificates();
    // An empty list prints only the NLS_INFO_NO_CERT_FOUND message, not a table.
    if (list.isEmpty()){
      Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_CERT_FOUND");
    } else {
      // The header line names the identity domain and service instance from the shell's tenant and
      // service IDs.
      CommonBeanUtil.printCertificates(list,
                                       false,
                                       "\n[Identity Domain="+shell.getTenantID()+", Service Instance="+shell.getServiceID()+"]", true, 89,"WSS");
    }
    // Runs after either branch, so the empty CommandType is sent whether or not certificates were
    // found.
    shell.getWLST().executeWLSTCommand(new CommandType());
  }

}
