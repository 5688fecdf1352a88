/*
 * Implements the CLI command that uploads certificates from a local file. validate must run first:
 * it parses the alias, path, storepassword and certfiletype arguments and settles the file type.
 * The type comes from the argument, else the file extension, else a guess.
 * invoke(CertificateService) then uploads a single CER file directly, or hands a PEM or keystore
 * file to CertificateServiceExtension. The ServiceManager overload and getServiceClass only throw,
 * so callers must use the CertificateService overload. A run that adds nothing ends in an
 * exception.
 */
package oracle.cloud.paas.client.cli.command.common.certficate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class CommonAddCertificates extends CommonBaseExecutor{

	/**
	 * Null when no alias argument was given. For a CER file, validate guarantees at least one
	 * entry.
	 */
	private List<String> aliases;
	private String path;
	private String storePwd=null;
	private CommonGetCertificates.CERT_TYPE cert_type=null;

	@Override
	public void validate() throws CliException {
		super.validate();
		String alias=command.getArgValue("alias");
		if(alias!=null){
			// Duplicates are removed before the value is split on commas.
			alias=CloudUtil.parseAndRemoveDuplicates(alias, ",");
			aliases=CloudUtil.parseString(alias, ",", true);
		}
		path=command.getArgValue("path");
		storePwd=command.getArgValue("storepassword");
		FileInputStream fis = null;
		try{
			// Opening the file here only confirms it is readable; the stream is closed straight
			// away, and invoke reopens it.
			path=CloudUtil.validateInputFile(path,"path").getAbsolutePath();
			fis = new FileInputStream(path);
		}catch(Exception e){
			throw new CliException("Validation failed.",e);
		}finally{
			if(fis!=null){
				try{fis.close();}catch(Exception io){}
			}
		}
		String type=command.getArgValue("certfiletype");
		if(type==null){
			type=CloudUtil.getFileExtension(path);
		}
		// Without an argument or extension, a single alias suggests one certificate (cer);
		// otherwise a keystore (jks) is assumed, and a warning is printed.
		if(type==null){
		    if(aliases != null && aliases.size()==1){
			      type="cer";
			}else{type="jks";}
			Logger.getDEFAULT().printlnWarning("Assuming input file type:"+type+". If this is not correct, please use -"+"certfiletype");
		}
		try{
		     // Upper-casing lets "pem" or "Pem" match PEM. Any other value produces a localized
		     // message listing the allowed types, wrapped in a validation-failure CliException.
		     try{ cert_type=CommonGetCertificates.CERT_TYPE.valueOf(type.toUpperCase());
		     }catch(Exception e){
		    	throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
		    						  new Object[] {"certfiletype", type,CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(
		    						  CommonGetCertificates.CERT_TYPE.class))}));
		     }
		}catch(Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"),e);
		}
		// A CER file holds one certificate. Without an alias, the file's base name becomes the
		// alias; extra aliases are ignored with a warning, and only the first is used.
		if(cert_type==CommonGetCertificates.CERT_TYPE.CER){
			if(aliases==null || aliases.isEmpty()){
				if(aliases==null){aliases=new ArrayList<String>();}
				aliases.add(CloudUtil.getFileBaseName(new File(path).getName()));
			}
			if(aliases.size()>1){
				Logger.getDEFAULT().printlnWarning("Using the first alias:"+aliases.get(0)+" and ignoring the rest.");
			}
		}
	}


	@Override
	public void invoke(ServiceManager client) throws Exception {
		throw new RuntimeException("Not to be called ...");
	}

	public void invoke(CertificateService c) throws Exception {
		FileInputStream fis = null;
		int count=0;
		try{
			fis = new FileInputStream(path);
			if(cert_type==CommonGetCertificates.CERT_TYPE.CER){
				try{
					 // If the alias exists, only a warning is printed and count stays 0, so the
					 // "No certificates added." exception below follows.
					 c.describeCertificate(aliases.get(0));
					 Logger.getDEFAULT().printlnWarning("Alias "+aliases.get(0)+" already exists.");
				 }catch(UnknownResourceException un){
					 c.addCertificate(fis, aliases.get(0));
					 count=1;
				 }
			}else{
				// An empty list becomes null so the extension's keystore overload takes every
				// alias instead of none.
				if(aliases!=null && (aliases.isEmpty())){aliases=null;}
				CertificateServiceExtension ext=CertificateServiceExtension.getExtensionFor(c);
				if(cert_type==CommonGetCertificates.CERT_TYPE.PEM){
					Reader reader=new InputStreamReader(fis);
					count=ext.addCertificates(reader, aliases);
					if(count==0){
						Logger.getDEFAULT().printlnTip("Certificate file in PEM format must define a header called alias. E.g)\n\n"
								+"-----BEGIN CERTIFICATE-----\n"
								+"alias: myalias\n\n"
								+"MIICGDCCAcKgAwIBAgIQI0tVWdH6Dz/1yCvf7QMqhzANBgkqhkiG9w0BAQQFADB5\n"
								+".....\n"
								+"-----END CERTIFICATE-----\n");
					}
				}else{
					KeyStore keyStore=KeyStore.getInstance(KeyStore.getDefaultType());
					try{
						keyStore.load(fis, storePwd==null?null:storePwd.toCharArray());
					}catch(Exception e){
						Logger.getDEFAULT().printlnInfo("Keystore could not be opened.");
						if(storePwd==null){
							CommandLineArg arg=command.getArgs().get("storepassword");
							arg.prompt();
							storePwd=command.getArgValue("storepassword");
							if(storePwd==null){throw e;}
							// the failed load has consumed the stream, so read the file again
							fis.close();
							fis = new FileInputStream(path);
							keyStore.load(fis,storePwd.toCharArray());
						}
					}
					count=ext.addCertificates(keyStore, aliases);
				}
			}
			// Zero uploads, for example when every alias already exists, is reported as a failure.
			if(count==0){throw new Exception("No certificates added.");}
			Logger.getDEFAULT().printlnInfo(count+" certificate(s) added.");
		}catch(Exception e){
			throw e;
		}finally{
			if(fis != null){
				try{ fis.close();
				}catch(Exception io){}
			}
		}
	}

	@Override
	public Class<? extends Service> getServiceClass() {
		throw new RuntimeException("Not to be called ...");
	}

}
