/*
 * Implements the CLI command that deletes certificates by alias from the service. validate must
 * run first; it parses and de-duplicates the comma-separated alias argument and refuses an empty
 * set. invoke(CertificateService) deletes each alias in turn. Unknown aliases and other errors are
 * logged per alias without stopping the loop. The run fails only when none was deleted.
 */
package oracle.cloud.paas.client.cli.command.common.certficate;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class CommonDeleteCertificates  extends CommonBaseExecutor {

	private List<String> aliases;
	
	@Override
	public void validate() throws CliException {
		super.validate();
		String alias=command.getArgValue("alias");
		if(alias!=null){
			alias=CloudUtil.parseAndRemoveDuplicates(alias, ",");
			aliases=CloudUtil.parseString(alias, ",", true);
		}
		if(aliases==null || aliases.isEmpty()){
			throw new CliException("Missing alias.");
		}
	}


	@Override
	public void invoke(ServiceManager client) throws Exception {
		throw new RuntimeException("Not to be called ...");
	}

	/**
	 * The ServiceManager overload throws, so this overload must be used, after validate has filled
	 * aliases.
	 */
	public void invoke(CertificateService c) throws Exception {
	    int count=0;
		for(String alias:aliases){
			 try{
				 c.deleteCertificate(alias);
				 Logger.getDEFAULT().printlnInfo("Alias "+alias+" deleted.");
				 count++;
			 }catch(UnknownResourceException un){
				 Logger.getDEFAULT().printlnWarning("Alias "+alias+" did not exist.");
			 }catch(Exception e){
				 Logger.getDEFAULT().printlnWarning("Alias "+alias+" could not be deleted."+e.getMessage());
			 }
		}
		// With aliases [a, b] where only a exists, one deletion succeeds and no exception follows.
		if(count==0){throw new Exception("No certificates deleted.");}
	}

	@Override
	public Class<? extends Service> getServiceClass() {
		throw new RuntimeException("Not to be called ...");
	}

}
