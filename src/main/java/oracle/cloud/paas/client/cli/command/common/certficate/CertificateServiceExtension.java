/*
 * Uses a wrapped CertificateService to move certificates in bulk between the service and a Java
 * KeyStore or a PEM stream, in both directions. Both add methods probe each alias with
 * describeCertificate and upload only when that throws UnknownResourceException. Per-alias
 * problems are logged as warnings and skipped, and the number actually added is returned. The
 * download methods describe each alias and collect the raw contents into a JKS keystore or PEM
 * objects. When no aliases are given, they fall back to listAllAliases.
 */
package oracle.cloud.paas.client.cli.command.common.certficate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CertificateDescription;
import oracle.cloudlogic.javaservice.utils.pem.PemFileObject;
import oracle.cloudlogic.javaservice.utils.pem.PemFileReader;
import oracle.cloudlogic.javaservice.utils.pem.PemFileWriter;

public class CertificateServiceExtension {

	 /**
	  * Set only through getExtensionFor, which rejects null, so the methods below call it without
	  * null checks.
	  */
	 CertificateService service=null;

	 private CertificateServiceExtension(CertificateService service){
		 this.service=service;
	 }

	 public static CertificateServiceExtension getExtensionFor(CertificateService service) throws ServiceException{
		 if(service==null){throw new ServiceException("service cannot be null");}
		 return new CertificateServiceExtension(service);
	 }

	 //Not supported
	 public List<CertificateDescription> listCertificateChain(String alias) throws ServiceException{
		 throw new ServiceException("unimplemented");
	 }

	 /**
	  * A null alias list means every alias in the keystore; an empty list adds nothing and returns
	  * 0. For example, aliases [a, b, c] where b already exists on the service gives 2, with a
	  * warning for b.
	  */
	 public int addCertificates(KeyStore keystore,List<String> aliases) throws ServiceException, KeyStoreException, CertificateEncodingException{
		 if(aliases==null){
			 aliases=new ArrayList<String>();
			 Enumeration<String> e=keystore.aliases();
			 while(e.hasMoreElements()){
				 aliases.add(e.nextElement());
			 }
		 }
		 int count=0;
		 for(String certAlias:aliases){
			  try{
				 // Key entries are refused. The plain Exception routes the reason into the shared
				 // catch, so it becomes a warning and the loop moves on.
				 if(!keystore.isCertificateEntry(certAlias)){
					 throw new Exception("is not a certificate entry.");
				 }
				 try{
					 // A successful describe means the alias is taken. Any other ServiceException
					 // from the probe also lands in the outer catch and only skips this alias.
					 service.describeCertificate(certAlias);
					 throw new Exception("already exists.");
				 }catch(UnknownResourceException un){
					 java.security.cert.Certificate c=keystore.getCertificate(certAlias);
					 // The certificate is uploaded in its binary encoding from getEncoded.
					 service.addCertificate(new ByteArrayInputStream(c.getEncoded()), certAlias);
					 count++;
				 }
		   }catch(Exception e){
			   Logger.getDEFAULT().printlnWarning("Alias: "+certAlias+" "+e.getMessage());
		   }
		}
		return count;
	 }

	 /**
	  * Reads PEM objects until readPemObject returns null. Non-certificate objects and
	  * certificates without an alias header are skipped silently, with no warning. A null or empty
	  * alias list accepts every aliased certificate.
	  */
	 public int addCertificates(Reader pem,List<String> aliases) throws ServiceException, IOException{
		 PemFileReader reader=new PemFileReader(pem);
		 PemFileObject obj=reader.readPemObject();
		 String alias;
		 int count=0;
		 while(obj!=null){
			if(obj.isCertificate()){
				 alias=obj.getAliasFromHeader();
				 if(alias!=null){
					 try{
						 if(aliases==null || aliases.isEmpty() || aliases.contains(alias)){
							 try{
								 service.describeCertificate(alias);
								 throw new Exception("already exists.");
							 }catch(UnknownResourceException un){
								 service.addCertificate(new ByteArrayInputStream(obj.getContent()), alias);
								 count++;
							 }
						}
					 }catch(Exception e){
						 Logger.getDEFAULT().printlnWarning("Alias: "+alias+" "+e.getMessage());
					}
				 }
			}
			// Advances outside the per-alias try, so an IOException from the reader is not caught
			// and ends the whole call.
			obj=reader.readPemObject();
		 }
		 return count;
	 }

	 public KeyStore downloadCertificatesAsJKS(List<String> aliases) throws ServiceException, KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException{
		 // Unlike the PEM download, an empty list here also means all aliases.
		 if(aliases==null || aliases.isEmpty()){
			aliases=listAllAliases();
		 }
		 KeyStore keyStore = KeyStore.getInstance("JKS");
		 // Loading with null initialises an empty keystore; setCertificateEntry would throw on an
		 // unloaded one.
		 keyStore.load(null, null);
		 CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
	     for(String certAlias:aliases){
			try {
			    // Only an unknown alias is skipped. Any other service or parsing error aborts the
			    // whole download.
			    oracle.cloudlogic.javaservice.types.Certificate cert = service.describeCertificate(certAlias);
			    X509Certificate x509Cert=(X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(cert.getContents()));
			    keyStore.setCertificateEntry(certAlias, x509Cert);
		    } catch (UnknownResourceException un) {
		    	Logger.getDEFAULT().printlnWarning("Alias: " + certAlias + " does not exist");
			}
	     }
	    return keyStore;
	 }

	 public List<String> listAllAliases() throws ServiceException{
		  List<CertificateDescription> list=service.listCertificates();
		  List<String> ret=new ArrayList<String>();
		  for(CertificateDescription c:list){
			  ret.add(c.getAlias());
		  }
		  return ret;
	 }

	 /**
	  * Only null selects all aliases; an empty list writes nothing and returns 0.
	  */
	 public int downloadCertificatesAsPEM(List<String> aliases,Writer pem) throws ServiceException, IOException{
		 if(aliases==null){
			aliases=listAllAliases();
		 }
		 int count=0;
		 PemFileWriter writer=new PemFileWriter(pem);
		 try{
		     for(String certAlias:aliases){
				try {
				    oracle.cloudlogic.javaservice.types.Certificate cert = service.describeCertificate(certAlias);
				    PemFileObject obj=new PemFileObject(PemFileObject.FILE_TYPE.CERTIFICATE.toString(), cert.getContents());
				    obj.addAliasHeader(certAlias);
				    writer.writeObject(obj);
				    count++;
			    } catch (UnknownResourceException un) {
			    	Logger.getDEFAULT().printlnWarning("Alias: " + certAlias + " does not exist");
				}
		     }
		}finally{
			// Flushes even when a failure stops the loop, so objects already written reach the
			// caller's writer. The writer is not closed and stays owned by the caller.
			writer.flush();
		}
		return count;
	 }


}
