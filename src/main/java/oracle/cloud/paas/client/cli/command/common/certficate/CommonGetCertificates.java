/*
 * Implements the CLI command that downloads certificates from the service to a local file or
 * directory as CER, PEM or JKS. validate must run first. It resolves the output, creating or
 * checking a directory unless the output names an existing file. It then picks the type from the
 * argument, the output file's extension or a guess, and rejects several CER certificates aimed at
 * one file. invoke(CertificateService) fetches all aliases when none were named. It writes CER
 * files itself and delegates PEM and JKS building to CertificateServiceExtension.
 */
package oracle.cloud.paas.client.cli.command.common.certficate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.KeyStore;
import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.Certificate;

public class CommonGetCertificates  extends CommonBaseExecutor{

	/**
	 * Also used by the add command to parse its certfiletype argument.
	 */
	public static enum CERT_TYPE{CER, PEM, JKS}

	private List<String> aliases;
	private String output;
	private CERT_TYPE cert_type=null;

	@Override
	public void validate() throws CliException {
		super.validate();
		String alias=command.getArgValue("alias");
		if(alias!=null){
			alias=CloudUtil.parseAndRemoveDuplicates(alias, ",");
			aliases=CloudUtil.parseString(alias, ",", true);
		}
		// Defaults to the current directory when no output is given.
		output=command.getArgValue("output", "./");
		String type=command.getArgValue("certfiletype");
		// Anything that is not an existing file is treated as a directory and must validate as
		// one.
		if(!new File(output).isFile()){
			try{
				output=CloudUtil.validateOutputDir(output).getAbsolutePath();
			}catch(Exception e){
				throw new CliException("Unable to create output directory:"+output,e);
			}
		}
		if(type==null && new File(output).isFile()){
			Logger.getDEFAULT().printlnDebug("Trying to make certificate file type from the output.");
			type=CloudUtil.getFileExtension(output);
			// The extension is still used after this warning, so an invalid one later fails the
			// enum lookup.
			if(type ==null || type.length()!=3){
				Logger.getDEFAULT().printlnWarning("The output file extension is not valid.");
			}
		}
		if(type==null){
			if(aliases != null && aliases.size()==1){
			      type="cer";
			}else{type="jks";}
			Logger.getDEFAULT().printlnDebug("Assumed cert file type:"+type);
		}
		try{
		     try{ cert_type=CERT_TYPE.valueOf(type.toUpperCase());
		     }catch(Exception e){
		    	throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
		    						  new Object[] {"certfiletype", type,CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(
		    						  CERT_TYPE.class))}));
		     }
		}catch(Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"),e);
		}
		// Several CER certificates are allowed only when output is a directory, where each goes to
		// its own <alias>.cer file.
		if(cert_type==CERT_TYPE.CER && (aliases == null || aliases.size() != 1)) {
			     if(new File(output).isFile()){
			    	 throw new CliException("Multiple certificates cannot be downloaded into single certificate file. "
			    			                +"Either use "+CERT_TYPE.JKS+" or "+CERT_TYPE.PEM+" as -"+"certfiletype"+" or specify exactly one alias. "
			    				            +"Alternatively, you can also specify a directory instead of a file for the argument -"+"output");
			     }
		}
		if(new File(output).isFile()){
			String ext=CloudUtil.getFileExtension(output);
			// A mismatch between extension and type only warns; the chosen type still decides the
			// format written.
			if(ext != null && !cert_type.toString().equalsIgnoreCase(ext)){
				Logger.getDEFAULT().printlnWarning("The output file extension '"+ext+"'  and the certificate file type '"+cert_type.toString()+"' do not match.");
			}
		}
	}


	@Override
	public void invoke(ServiceManager client) throws Exception {
		throw new RuntimeException("Not to be called ...");
	}

	@Override
	public <T extends Service> Class<T> getServiceClass() {
		throw new RuntimeException("Not to be called ...");
	}


	public void invoke(CertificateService c) throws Exception {
		try{
			// A null or empty alias list means every certificate on the service.
			if(aliases==null || aliases.isEmpty()){aliases=
			CertificateServiceExtension.getExtensionFor(c).listAllAliases();}
			if(cert_type==CERT_TYPE.CER){
				for(String alias:aliases){
					// An unknown alias here propagates and stops the remaining CER downloads,
					// unlike the PEM and JKS paths, which skip it.
					Certificate cert=c.describeCertificate(alias);
					if(new File(output).isFile()){
						// With a single output file there is exactly one alias, because validate
						// rejected any other count.
						CloudUtil.writeToFile(new File(output), cert.getContents());
						Logger.getDEFAULT().printlnInfo("Downloaded at:"+output);
					}else{
					    CloudUtil.writeToFile(new File(output,alias+".cer"), cert.getContents());
					    Logger.getDEFAULT().printlnInfo("Downloaded at:"+new File(output,alias+".cer").getAbsolutePath());
				   }
				}
			}else{
				if(!new File(output).isFile()){
					// For example, output directory ./out with type PEM gives <absolute
					// path>/out/downloaded_certificates.pem.
					output=new File(output,"downloaded_certificates."+cert_type.toString().toLowerCase()).getAbsolutePath();
				}
				output=CloudUtil.validateOutputFile(output, true).getAbsolutePath();
				CertificateServiceExtension ext=CertificateServiceExtension.getExtensionFor(c);
				int count=0;
				if(cert_type==CERT_TYPE.PEM){
					ByteArrayOutputStream out=new ByteArrayOutputStream();
					Writer writer=new OutputStreamWriter(out);
					count=ext.downloadCertificatesAsPEM(aliases,writer);
					// Flushing pushes characters buffered by the OutputStreamWriter into the byte
					// array before it is read.
					writer.flush();
					CloudUtil.writeToFile(new File(output), out.toByteArray());
				}else{
					KeyStore ks=ext.downloadCertificatesAsJKS(aliases);
					// The keystore size counts only aliases that existed, since unknown ones were
					// skipped.
					count=ks.size();
					OutputStream file=null;
					try{
					     file=new FileOutputStream(output);
					     // The keystore is stored with an empty password.
					     ks.store(file, new char[]{});
					     file.flush();
					}finally{
						if(file!=null){file.close();}
					}
				}
				// The output file has already been written when this is thrown.
				if(count==0){throw new Exception("No certificates downloaded.");}
				Logger.getDEFAULT().printlnInfo(count+" certificates downloaded.");
				Logger.getDEFAULT().printlnInfo("Downloaded at:"+output);
			}
		}catch(Exception e){
			throw e;
		}
	}
}
