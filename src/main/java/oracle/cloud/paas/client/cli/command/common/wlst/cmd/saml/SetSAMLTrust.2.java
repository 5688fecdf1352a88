package oracle.cloud.paas.client.cli.command.common.wlst.cmd.saml;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.StringUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.Certificate;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class SetSAMLTrust extends AbstractWLSTCommand {
  
  public SetSAMLTrust(WLSTShell wlst) {
    super(wlst);
  }


  public void validate() throws CliException {
    CommonUtils.setArg(cmd, "type", command.getArgValue("tokentype"));
    // This issuer name is rejected before any argument is set, so it cannot be changed through
    // this command.
    if ("www.oracle.com".equals(command.getArgValue("issuer"))){
      throw new CliException("Read-only Issuer name:"+command.getArgValue("issuer"));
    }
    
    CommonUtils.setArg(cmd, "issuer", command.getArgValue("issuer"));
        
    String alias  = command.getArgValue("alias");
    String dn     = command.getArgValue("trustedDN");
    List<String> aliases = null;
    List<String> dns = new ArrayList<>();
    
    // Certificate aliases are resolved into their DNs via the domain trust store
    if (alias!=null){
      try {
        // Aliases are comma-separated and may be quoted. If one lookup fails, the DNs already
        // resolved are kept, later aliases are skipped, and only a warning is logged.
        aliases = StringUtils.parseWithQuote(alias,",");
        KeyStoreManagerService res = (KeyStoreManagerService)shell.getServiceManager().getService(KeyStoreManagerService.class);      
        CertificateService c = res.getDomainLevelTrustService();
        for (String a : aliases){
          Certificate cert = c.describeCertificate(a);
          Logger.getDEFAULT().printlnDebug("Adding dn:"+cert.getDescription().getDn());
          dns.add(cert.getDescription().getDn());
        }
      } catch(ServiceException se){
        Logger.getDEFAULT().printlnWarning("Unable to resolve aliases into DNs:"+se.getMessage());
        Logger.getDEFAULT().printlnThrowable(se);
      }
    }
    
    // Explicit DNs are added after the resolved ones, so alias-derived DNs come first in the list.
    if (dn!=null){
      dns.addAll(StringUtils.parseWithQuote(dn,","));
    }
    // Produces a bracketed, comma-separated list, for example two DNs give "[dn1,dn2]"; with no
    // alias or DN the list is empty.
    String trustedDNs = CloudUtil.getSeparatedListOfString(dns, "[", "]", true, ",");
    CommonUtils.setArg(cmd, "trustedDNs", trustedDNs);
  }
  
}
