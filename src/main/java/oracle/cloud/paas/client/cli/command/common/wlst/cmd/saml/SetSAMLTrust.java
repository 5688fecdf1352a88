/*
 * Builds a SAML trust command from the command line. It copies the token type and issuer, rejects
 * one fixed issuer name as read-only, and collects trusted DNs from two sources: comma-separated
 * certificate aliases, each looked up in the domain-level trust store to get its DN, and
 * comma-separated DNs given directly. Alias DNs come first, then the given DNs, and the combined
 * list is passed as a single bracketed, comma-separated "trustedDNs" argument.
 */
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

    @Override
    public void validate() throws CliException {

        CommonUtils.setArg(cmd, "type", command.getArgValue("tokentype"));

        // An issuer equal to this fixed name fails validation before any argument for it is set.
        if ("www.issuer.example".equals(command.getArgValue("issuer"))) {
            throw new CliException("Read-only Issuer name:" + command.getArgValue("issuer"));
        }
        CommonUtils.setArg(cmd, "issuer", command.getArgValue("issuer"));

        String alias = command.getArgValue("alias");
        String dn = command.getArgValue("trustedDN");

        List<String> aliases = null;
        List<String> dns = new ArrayList<String>();

        if (alias != null) {
            try {
                aliases = StringUtils.parseWithQuote(alias, ",");
                KeyStoreManagerService keyStoreManager = shell.getServiceManager()
                        .getService(KeyStoreManagerService.class);
                CertificateService certificateService = keyStoreManager.getDomainLevelTrustService();

                // Aliases are looked up in order; the first failing lookup ends the loop, and DNs
                // found before it are kept.
                for (String aliasItem : aliases) {
                    Certificate cert = certificateService.describeCertificate(aliasItem);
                    Logger.getDEFAULT().printlnDebug("Adding dn:" + cert.getDescription().getDn());
                    dns.add(cert.getDescription().getDn());
                }
            } catch (ServiceException se) {
                // A failed lookup is only a warning, so the command still goes ahead with any DNs
                // resolved so far plus the explicit ones.
                Logger.getDEFAULT().printlnWarning("Unable to resolve aliases into DNs:" + se.getMessage());
                Logger.getDEFAULT().printlnThrowable(se);
            }
        }

        if (dn != null) {
            dns.addAll(StringUtils.parseWithQuote(dn, ","));
        }

        // With neither alias nor trustedDN given, the list is empty and the argument is still set.
        String trustedDNs = CloudUtil.getSeparatedListOfString(dns, "[", "]", true, ",");
        CommonUtils.setArg(cmd, "trustedDNs", trustedDNs);
    }

}
